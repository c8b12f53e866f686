package app.di;

/**
 * Remote configuration values looked up by key; a key the configuration does not hold answers null.
 */
public interface RemoteConfig {
    /** The value under key, of the type the configuration gives it (e.g. Boolean). */
    Object get(String key);

    Boolean getBoolean(String key);

    Double getDouble(String key);

    /** A whole-number value (e.g. a start date in epoch milliseconds). */
    Long getLong(String key);

    /**
     * The comma-separated value under key as a list, defaultValue when the key is unset; null when
     * both are missing (RemoteConfigProvider's form).
     */
    java.util.List<String> getStringList(String key, String defaultValue);

    /** getStringList without a default: null when the key is unset. */
    default java.util.List<String> getStringList(String key) {
        return getStringList(key, null);
    }

    /** The text value under key; null when the key is unset or holds no text. */
    default String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    /** Starts a fetch of newer values (the first-commit RemoteConfigProvider's refresh). */
    void refresh();

    /** The start-up call (AppStartupCoroutine's graph.settings.initialize()): a refresh. */
    default void initialize() {
        refresh();
    }

    /** Registers listener to be told (refresh()) when newer values have been fetched. */
    void addListener(Refreshable listener);
}
