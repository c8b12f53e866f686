package app.di;

/**
 * Creates the sync services with their dependencies from the scope.
 */
public final class SyncServicesProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Stateless shared instance; safe to reuse as it holds no per-call data.
     */
    public static final SyncServicesProvider INSTANCE = new SyncServicesProvider();

    public SyncServicesProvider() {
        // Arity 2 matches the two arguments of create.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        // The injection parameters are cast but never read; every value comes from the scope.
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // Seven dependencies resolved by type only; a missing definition for any of them makes
        // this creation fail. Order follows the SyncServices constructor.
        return new SyncServices(
                (WallpaperController) it.get(ClassReflection.getOrCreateKotlinClass(WallpaperController.class), null, null),
                (IconPackViewModel) it.get(ClassReflection.getOrCreateKotlinClass(IconPackViewModel.class), null, null),
                (Delayable) it.get(ClassReflection.getOrCreateKotlinClass(Delayable.class), null, null),
                (EventLogger) it.get(ClassReflection.getOrCreateKotlinClass(EventLogger.class), null, null),
                (IconAssistantSettings) it.get(ClassReflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, null),
                (IconShapeManager) it.get(ClassReflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (Cache) it.get(ClassReflection.getOrCreateKotlinClass(Cache.class), null, null)
        );
    }
}
