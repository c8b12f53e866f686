/*
 * Koin factory that resolves an unqualified SubscriptionPrefs from the scope and passes it to a
 * new OverlayConfigHolder; the ParametersHolder argument is cast but ignored.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
public final class SingleDependencyFactoryB extends Lambda implements Function2 {
    public static final SingleDependencyFactoryB INSTANCE = new SingleDependencyFactoryB();

    public SingleDependencyFactoryB() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // Creation fails here if no SubscriptionPrefs binding is reachable from the scope.
        return new OverlayConfigHolder((SubscriptionPrefs)scope.get(Reflection.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null));
    }
}
