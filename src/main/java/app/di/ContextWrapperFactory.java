/*
 * Koin definition body that returns a new SystemEventReceiver built around the scope's Context on
 * every call.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import android.content.Context;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a SystemEventReceiver from the scope's Context.
public final class ContextWrapperFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance.
     */
    public static final ContextWrapperFactory INSTANCE = new ContextWrapperFactory();

    public ContextWrapperFactory() {
        // Arity 2 matches Function2's scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // Context is fetched unqualified, so the scope's default Context definition is used.
        return new SystemEventReceiver((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
