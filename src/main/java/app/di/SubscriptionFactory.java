package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds SubscriptionPrefs over the remote config.
 */
public final class SubscriptionFactory extends Lambda implements Function2 {
    public static final SubscriptionFactory INSTANCE = new SubscriptionFactory();

    public SubscriptionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new SubscriptionPrefs((RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null));
    }
}
