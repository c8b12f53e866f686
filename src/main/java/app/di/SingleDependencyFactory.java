/*
 * Koin definition body that resolves one SingleServiceDependency from the scope and wraps it in a
 * new SingleDependencyService on each call.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a SingleDependencyService from a dependency resolved in the scope.
public final class SingleDependencyFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance.
     */
    public static final SingleDependencyFactory INSTANCE = new SingleDependencyFactory();

    public SingleDependencyFactory() {
        // Arity 2: scope and parameters.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // The lookup is unqualified, so the default definition is used; without one Koin throws
        // and no service is built.
        return new SingleDependencyService((SingleServiceDependency) scope.get(Reflection.getOrCreateKotlinClass(SingleServiceDependency.class), null, null));
    }
}
