/*
 * Builds an IconPackLoader from the receiving Koin Scope, resolving Context, CalendarObserver,
 * CoroutineScope and the savesystem Database by class with no qualifier or parameters.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

public final class PageStoreFactory extends Lambda implements Function2 {
    public static final PageStoreFactory INSTANCE = new PageStoreFactory();

    public PageStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // The CoroutineScope comes from the Koin scope rather than being created here, so the
        // loader's work runs in whatever coroutine scope the container provides. Lookups run in
        // argument order, and one that throws prevents construction.
        return new IconPackLoader(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (CalendarObserver) scope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null));
    }
}
