/*
 * Koin definition body that resolves the scope's unqualified Context and wraps it in a new
 * ContextService each time it is invoked.
 */
package app.di;

import android.content.Context;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a ContextService from the scope's Context.
public final class ContextFactory extends Lambda implements Function2 {
    /**
     * Shared instance; the class holds no fields, so one object can serve every resolution.
     */
    public static final ContextFactory INSTANCE = new ContextFactory();

    public ContextFactory() {
        // Arity 2 matches the scope and parameters arguments that Function2 receives.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        return new ContextService((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
