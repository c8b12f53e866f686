package app.di;

/**
 * Remote configuration values looked up by key; a key the configuration does not hold answers null.
 */
public interface RemoteConfig {
    Boolean getBoolean(String key);

    /** A whole-number value (e.g. a start date in epoch milliseconds). */
    Long getLong(String key);
}
