package app.di;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the AtAGlanceSettings AtAGlanceTile resolves (the Kustom apps' package listeners). */
public final class AtAGlanceSettingsFactory extends Lambda implements Function2 {
    public static final AtAGlanceSettingsFactory INSTANCE = new AtAGlanceSettingsFactory();

    public AtAGlanceSettingsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new AtAGlanceSettings(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SevenDependencyService) scope.get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null));
    }
}
