package app.di;

/**
 * Single binding, so one AudioSettings is shared and wraps one resolved LauncherItem.ItemInfo.
 */
public final class AudioSettingsFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, AudioSettings> {
    public static final AudioSettingsFactory INSTANCE = new AudioSettingsFactory();

    public AudioSettingsFactory() {
        super(2);
    }

    @Override
    public final AudioSettings invoke(InjectionScope $this$single, InjectionParameters it) {
        // Resolution fails here if LauncherItem.ItemInfo has no binding.
        return new AudioSettings((LauncherItem.ItemInfo) $this$single.get(ClassReferences.getOrCreateKotlinClass(LauncherItem.ItemInfo.class), null, null));
    }
}
