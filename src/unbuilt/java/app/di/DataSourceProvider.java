package app.di;

import android.content.SharedPreferences;

/**
 * Creates the data source service with its dependencies from the scope.
 */
public final class DataSourceProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Shared stateless instance reused for every resolution.
     */
    public static final DataSourceProvider INSTANCE = new DataSourceProvider();

    public DataSourceProvider() {
        // Arity 2 matches the scope and parameter arguments.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        // The parameters are ignored; every dependency comes from the scope.
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // Twelve dependencies, all resolved by class with null qualifier and parameters. Because
        // the casts are unchecked at compile time, reordering these lines without changing the
        // DataSourceService constructor would only fail at run time. AppScope, EventLogger and
        // WallpaperController are the same unnamed definitions other providers use.
        return new DataSourceService(
                (AppScope) it.get(ClassReflection.getOrCreateKotlinClass(AppScope.class), null, null),
                (SharedPreferences) it.get(ClassReflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (FeatureConfig) it.get(ClassReflection.getOrCreateKotlinClass(FeatureConfig.class), null, null),
                (Analytics) it.get(ClassReflection.getOrCreateKotlinClass(Analytics.class), null, null),
                (Clock) it.get(ClassReflection.getOrCreateKotlinClass(Clock.class), null, null),
                (EventLogger) it.get(ClassReflection.getOrCreateKotlinClass(EventLogger.class), null, null),
                (WallpaperController) it.get(ClassReflection.getOrCreateKotlinClass(WallpaperController.class), null, null),
                (Dispatcher) it.get(ClassReflection.getOrCreateKotlinClass(Dispatcher.class), null, null),
                (FeatureFlagsHolder.FeatureFlags) it.get(ClassReflection.getOrCreateKotlinClass(FeatureFlagsHolder.FeatureFlags.class), null, null),
                (ListScreen) it.get(ClassReflection.getOrCreateKotlinClass(ListScreen.class), null, null),
                (ServiceComponents) it.get(ClassReflection.getOrCreateKotlinClass(ServiceComponents.class), null, null),
                (Reporter) it.get(ClassReflection.getOrCreateKotlinClass(Reporter.class), null, null)
        );
    }
}
