package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Produces a StateHolder from the LaunchInfo registered in the scope passed as the first argument.
 */
public final class StateHolderFactory extends Lambda implements Function2 {
    public static final StateHolderFactory INSTANCE = new StateHolderFactory();

    public StateHolderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // The two null arguments ask for the unqualified binding with no extra parameters.
        return new StateHolder((LauncherItem.Dependencies)scope.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null));
    }
}
