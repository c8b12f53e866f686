package app.di;

import android.content.SharedPreferences;

/**
 * Factory-scoped binding: every lookup of PreferencesStorage runs invoke again and yields a new
 * instance, while its seven dependencies come from their own bindings.
 */
public final class PreferencesStorageFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, PreferencesStorage> {
    public static final PreferencesStorageFactory INSTANCE = new PreferencesStorageFactory();

    public PreferencesStorageFactory() {
        super(2);
    }

    @Override
    public final PreferencesStorage invoke(InjectionScope $this$factory, InjectionParameters it) {
        // The casts must match the constructor's parameter order; swapping two lookups of
        // different types fails to compile, but the container only reports a missing binding when
        // this line runs.
        return new PreferencesStorage((SharedPreferences) $this$factory.get(ClassReferences.getOrCreateKotlinClass(SharedPreferences.class), null, null), (ActivityHooks) $this$factory.get(ClassReferences.getOrCreateKotlinClass(ActivityHooks.class), null, null), (ConfigStore) $this$factory.get(ClassReferences.getOrCreateKotlinClass(ConfigStore.class), null, null), (TimeProvider) $this$factory.get(ClassReferences.getOrCreateKotlinClass(TimeProvider.class), null, null), (ResultHandler) $this$factory.get(ClassReferences.getOrCreateKotlinClass(ResultHandler.class), null, null), (ListScreen) $this$factory.get(ClassReferences.getOrCreateKotlinClass(ListScreen.class), null, null), (PopupWidgetPresenter) $this$factory.get(ClassReferences.getOrCreateKotlinClass(PopupWidgetPresenter.class), null, null));
    }
}
