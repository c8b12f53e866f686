/*
 * Koin definition body that resolves seven dependencies from the scope, each by Kotlin class with
 * null qualifier and null parameters, and passes them in constructor order to a new
 * DefaultLauncherPresenter on every call.
 */
package app.di;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a DefaultLauncherPresenter from dependencies resolved in the scope.
public final class ContextServiceFactory3 extends Lambda implements Function2 {
    /**
     * Single reusable instance; invoke keeps no state between calls.
     */
    public static final ContextServiceFactory3 INSTANCE = new ContextServiceFactory3();

    public ContextServiceFactory3() {
        // Arity 2 covers the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // Java evaluates arguments left to right, so Context is resolved first and DialogHelper
        // last; each cast must match the constructor parameter in its slot, and any lookup that
        // throws stops construction before it starts.
        return new DefaultLauncherPresenter((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null));
    }
}
