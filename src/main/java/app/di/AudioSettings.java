package app.di;

/**
 * Koin single (AudioSettingsFactory): holds the item dependencies it is built from. No caller reads it;
 * what it does with them is not known.
 */
public final class AudioSettings {
    public final LauncherItem.Dependencies dependencies;

    public AudioSettings(LauncherItem.Dependencies dependencies) {
        this.dependencies = dependencies;
    }
}
