package app.di;

/**
 * Creates the repository with its data source dependencies.
 */
public final class RepositoryProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Shared instance; no state is kept between resolutions.
     */
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    public RepositoryProvider() {
        // Arity 2 matches the two arguments create receives.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        // Injection parameters are cast but not read.
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // Seven dependencies are resolved by type only; the argument order must stay aligned with
        // the RepositoryService constructor, and a missing definition for any type makes creation
        // fail.
        return new RepositoryService(
                (CalendarObserver) it.get(ClassReflection.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (AppScope) it.get(ClassReflection.getOrCreateKotlinClass(AppScope.class), null, null),
                (ContentIndex) it.get(ClassReflection.getOrCreateKotlinClass(ContentIndex.class), null, null),
                (ActivityHooks) it.get(ClassReflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
                (PermissionManager) it.get(ClassReflection.getOrCreateKotlinClass(PermissionManager.class), null, null),
                (WeatherManager) it.get(ClassReflection.getOrCreateKotlinClass(WeatherManager.class), null, null),
                (FeaturePreviewManager) it.get(ClassReflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null)
        );
    }
}
