package app.di;

/**
 * Koin single (ConfigProvider): holds the screen payload it is built from. No caller reads it.
 */
public final class ConfigService {
    public final Screen.Payload payload;

    public ConfigService(Screen.Payload payload) {
        this.payload = payload;
    }
}
