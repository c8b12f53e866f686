package app.di;

/**
 * Remote configuration values looked up by key; a key the configuration does not hold answers null.
 */
public interface RemoteConfig {
    Boolean getBoolean(String key);
}
