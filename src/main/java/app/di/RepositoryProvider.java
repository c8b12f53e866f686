/*
 * Builds a RepositoryService from seven dependencies resolved out of the Koin scope, among them a
 * CoroutineScope and several managers. Each lookup uses the class passed to
 * getOrCreateKotlinClass, a null qualifier and no parameters, and the result is cast to the
 * constructor's parameter type.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates the repository with its data source dependencies.
 */
public final class RepositoryProvider extends Lambda implements Function2 {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    public RepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        // Lookup is by the requested class, not the cast type, so the fifth argument comes from
        // the definition registered for PermissionManager2 and must be assignable to
        // PermissionManager or the cast throws.
        return new RepositoryService(
                (CalendarObserver) it.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (CoroutineScope) it.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (ContentIndex) it.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null),
                (ActivityHooks) it.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
                (PermissionManager) it.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null),
                (WeatherManager) it.get(Reflection.getOrCreateKotlinClass(WeatherManager.class), null, null),
                (FeaturePreviewManager) it.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null)
        );
    }
}
