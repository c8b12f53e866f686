package app.di;

/**
 * Creates the core services with their dependencies from the scope.
 */
public final class CoreServicesProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Single stateless instance reused for every resolution of the core services.
     */
    public static final CoreServicesProvider INSTANCE = new CoreServicesProvider();

    public CoreServicesProvider() {
        // Arity 2 matches the scope and parameter arguments of create.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        // The casts fail with ClassCastException if the caller passes arguments of other types.
        DiScope it = (DiScope) _this$;
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // Each dependency is resolved by class alone, with null qualifier and parameters, so only
        // one unnamed definition per type is looked up. Argument order must follow the
        // CoreServices constructor.
        return new CoreServices(
                (PayloadHolder.Payload) it.get(ClassReflection.getOrCreateKotlinClass(PayloadHolder.Payload.class), null, null),
                (UsageTracker) it.get(ClassReflection.getOrCreateKotlinClass(UsageTracker.class), null, null),
                (ThemeManager) it.get(ClassReflection.getOrCreateKotlinClass(ThemeManager.class), null, null),
                (LocaleManager) it.get(ClassReflection.getOrCreateKotlinClass(LocaleManager.class), null, null),
                (NotificationHelper) it.get(ClassReflection.getOrCreateKotlinClass(NotificationHelper.class), null, null),
                (GestureScreen) it.get(ClassReflection.getOrCreateKotlinClass(GestureScreen.class), null, null),
                (SignInValidator) it.get(ClassReflection.getOrCreateKotlinClass(SignInValidator.class), null, null),
                (UsageStatsLoader) it.get(ClassReflection.getOrCreateKotlinClass(UsageStatsLoader.class), null, null)
        );
    }
}
