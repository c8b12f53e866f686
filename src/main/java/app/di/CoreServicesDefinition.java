/*
 * Builds a ScreenNavigator for Koin from the scope's DockLayout and Tracker.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class CoreServicesDefinition extends Lambda implements Function2 {
    public static final CoreServicesDefinition INSTANCE = new CoreServicesDefinition();

    public CoreServicesDefinition() {
        // Arity 2 matches the Scope and ParametersHolder pair Koin hands to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The casts throw ClassCastException if the caller passes anything other than a
        // Scope and ParametersHolder.
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Both lookups take the unqualified binding and run before the constructor, so a missing
        // binding fails without creating a ScreenNavigator.
        return new ScreenNavigator((DockLayout) receiver$0.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null), (Tracker) receiver$0.get(Reflection.getOrCreateKotlinClass(Tracker.class), null, null));
    }
}
