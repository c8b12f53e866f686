package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Stateless factory for the ManagedProfileListener (the binding first named ActionHandler); the shared INSTANCE can be reused for every definition
 * that needs one.
 */
public final class ServiceFactoryA extends Lambda implements Function2 {
    public static final ServiceFactoryA INSTANCE = new ServiceFactoryA();

    public ServiceFactoryA() {
        // The value 2 is passed to the superclass unchanged; every factory in this package passes
        // the same value.
        super(2);
    }

    // Builds an ActionHandler from dependencies resolved in the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        // The definition parameters are cast but never read, so a call passing any params object
        // builds the same handler.
        ParametersHolder definitionParams = (ParametersHolder) params;
        // Both dependencies are resolved with null for the other two arguments, so each comes from
        // the default binding of its class.
        return new ManagedProfileListener(
                (SystemEventReceiver) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(SystemEventReceiver.class),
                        null, null
                ),
                (AppComponents2) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(AppComponents2.class),
                        null,
                        null
                )
        );
    }
}
