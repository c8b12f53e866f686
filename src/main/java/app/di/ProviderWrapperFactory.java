/*
 * Koin factory that resolves one unqualified NotificationBundle from the scope and wraps it in a
 * new ListenerHub on each invoke.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ProviderWrapperFactory extends Lambda implements Function2 {
    public static final ProviderWrapperFactory INSTANCE = new ProviderWrapperFactory();

    public ProviderWrapperFactory() {
        // Arity 2 reflects the scope and parameters arguments that invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        // A first argument that is not a Scope throws ClassCastException before any lookup
        // happens.
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // The cast of param2 still runs, so a non-ParametersHolder value would throw here.
        return new ListenerHub((NotificationBundle)scope.get(Reflection.getOrCreateKotlinClass(NotificationBundle.class), null, null));
    }
}
