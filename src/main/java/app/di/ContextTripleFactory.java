/*
 * Koin definition body that builds a new PermissionManager on each call from the scope's Context,
 * ActivityHooks and DialogHelper.
 */
package app.di;

import android.content.Context;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a PermissionManager from dependencies resolved in the scope.
public final class ContextTripleFactory extends Lambda implements Function2 {
    /**
     * One instance reused for every resolution.
     */
    public static final ContextTripleFactory INSTANCE = new ContextTripleFactory();

    public ContextTripleFactory() {
        // Arity 2: scope and parameters.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // Each lookup passes a null qualifier and null parameters, so the default definition of
        // each type is used; a failed lookup throws before the constructor runs.
        return new PermissionManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null));
    }
}
