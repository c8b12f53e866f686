/*
 * Builds a DataSourceService from twelve dependencies pulled out of the Koin scope by type. Among
 * them are a CoroutineScope and SharedPreferences, which other providers also request without a
 * qualifier, so they draw on the same definitions. The stateless singleton is invoked by Koin with
 * the scope and the definition parameters.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

/**
 * Creates the data source service with its dependencies from the scope.
 */
public final class DataSourceProvider extends Lambda implements Function2 {
    public static final DataSourceProvider INSTANCE = new DataSourceProvider();

    public DataSourceProvider() {
        // Arity 2 matches Function2: the scope comes first, then the definition parameters.
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        // Arguments are evaluated left to right, so dependencies resolve in this order, and a
        // missing definition stops at that argument without creating the service. Any reordering
        // must follow the constructor's parameter types, since each cast only checks the object
        // the scope returns.
        return new DataSourceService(
                (CoroutineScope) it.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (SharedPreferences) it.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (RemoteConfig) it.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null),
                (Analytics) it.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null),
                (FeedRepository) it.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (AnalyticsLogger) it.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null),
                (WallpaperController) it.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null),
                (Dispatcher) it.get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null),
                (ComponentScope.FeatureFlags) it.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null),
                (DockLayout) it.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null),
                (ServiceComponents) it.get(Reflection.getOrCreateKotlinClass(ServiceComponents.class), null, null),
                (Reporter) it.get(Reflection.getOrCreateKotlinClass(Reporter.class), null, null)
        );
    }
}
