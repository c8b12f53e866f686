/*
 * Koin definition body that returns a new LabelFormatter, reading nothing from the scope or
 * parameters.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
// Two-argument factory that builds a LabelFormatter without any dependencies.
public final class NoArgFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance.
     */
    public static final NoArgFactory INSTANCE = new NoArgFactory();

    public NoArgFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // No lookups happen, so this call cannot fail on a missing definition.
        return new LabelFormatter();
    }
}
