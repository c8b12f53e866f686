/*
 * Koin definition that builds a LockScreenController from six dependencies resolved by type from
 * the calling scope, including a CoroutineScope, a Context and SharedPreferences.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class ServicesFactory extends Lambda implements Function2 {
    public static final ServicesFactory INSTANCE = new ServicesFactory();
    /**
     * Arity 2 lets Koin pass its scope and parameter holder.
     */
    public ServicesFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope scope = (Scope) arg0;
        ParametersHolder params = (ParametersHolder) arg1;
        // Arguments are resolved left to right in constructor order. The SharedPreferences comes
        // from whichever registration exists for that type, because no qualifier is given.
        return new LockScreenController(
            (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
            (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
            (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (IconFetcher) scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null),
            (DockLayout) scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null),
            (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null)
        );
    }
}
