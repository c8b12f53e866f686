package app.di;

import android.content.SharedPreferences;

/** Resolves its dependencies from the scope and creates {@link PreferenceStore}. */
public final class PreferenceStoreDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final PreferenceStoreDefinition INSTANCE = new PreferenceStoreDefinition();

    public PreferenceStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Scope2, otherwise the cast throws ClassCastException.
        Scope2 $this$factoryOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // SharedPreferences is resolved by class with no qualifier, so only one SharedPreferences
        // binding can be told apart; the other five follow constructor order.
        return new PreferenceStore(
                (SharedPreferences) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (CacheKeyMapper) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(CacheKeyMapper.class), null, null),
                (CoinFlipSettings) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(CoinFlipSettings.class), null, null),
                (IconShapeManager) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (Analytics) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(Analytics.class), null, null),
                (WallpaperController) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(WallpaperController.class), null, null)
        );
    }
}
