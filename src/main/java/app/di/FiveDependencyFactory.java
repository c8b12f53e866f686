/*
 * Koin factory function that resolves five unqualified dependencies from the passed Scope and
 * builds a StartupServices from them. Koin calls invoke with the scope and a ParametersHolder; the
 * holder is cast but never read, so caller-supplied parameters have no effect on the result.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class FiveDependencyFactory extends Lambda implements Function2 {
    public static final FiveDependencyFactory INSTANCE = new FiveDependencyFactory();

    public FiveDependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // Lookups run left to right in constructor order, and the first type without a binding
        // stops creation.
        return new StartupServices((Migrations)scope.get(Reflection.getOrCreateKotlinClass(Migrations.class), null, null), (RemoteConfig)scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (FeaturePreviewManager)scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (AppDrawerList.Dependencies)scope.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null), (WidgetManagerService)scope.get(Reflection.getOrCreateKotlinClass(WidgetManagerService.class), null, null));
    }
}
