package app.di;

import android.content.Context;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

/**
 * Koin start block. It registers the given Context first, then loads the core and data modules
 * with the start options.
 */
public final class ContextInitializer extends Lambda implements Function1 {
    public final Context appContext;

    public ContextInitializer(Context context) {
        super(1);
        this.appContext = context;
    }

    @Override
    public Object invoke(Object obj) {
        KoinApplication startContext = (KoinApplication) obj;
        Context context = this.appContext;
        // An Application is registered as both Context and Application; any other Context as a
        // single Context-typed instance in the root scope.
        KoinExtKt.androidContext(startContext, context);
        List listOf = CollectionsKt.listOf(new Module[]{CoreModule.coreModule, DataModule.dataModule});
        // modules() times the load and logs the definition count when INFO logging is on.
        startContext.modules(listOf);
        return Unit.INSTANCE;
    }
}
