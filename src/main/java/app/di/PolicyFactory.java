package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the activity hub bound as ActivityHooks: a HomeActivityManager, which needs no
 * dependencies.
 */
public final class PolicyFactory extends Lambda implements Function2 {
    public static final PolicyFactory INSTANCE = new PolicyFactory();

    public PolicyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The hub holds its own flows and listeners, so nothing is resolved from the scope.
        return new HomeActivityManager();
    }
}
