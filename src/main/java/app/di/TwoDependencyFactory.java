/*
 * Koin factory that builds an ItemLaunchHolder from two unqualified lookups,
 * LauncherItem.Dependencies and then ContextService, in the constructor's argument order.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class TwoDependencyFactory extends Lambda implements Function2 {
    public static final TwoDependencyFactory INSTANCE = new TwoDependencyFactory();

    public TwoDependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // The nested Dependencies type is looked up by its own class, so it needs a binding
        // registered under LauncherItem.Dependencies itself.
        return new ItemLaunchHolder((LauncherItem.Dependencies)scope.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null), (ContextService)scope.get(Reflection.getOrCreateKotlinClass(ContextService.class), null, null));
    }
}
