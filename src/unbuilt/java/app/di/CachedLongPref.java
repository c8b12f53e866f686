/*
 * Wraps one long preference. The first read loads it, falling back to defaultValue, and later
 * reads come from memory. Each write updates both storage and the cached copy.
 */
package app.di;

import android.content.SharedPreferences;

public final class CachedLongPref {
    public CachedLongPref(PreferencesProvider preferences, String key, long defaultVal) {
        super();
        this.preferences = preferences;
        CommonUtilsKt.checkNotEmptyString(key);
        this.key = key;
        this.defaultValue = defaultVal;
    }

    public final void setCachedValue(long value) {
        SharedPreferences.Editor edit = preferences.getPreferences().edit();
        edit.putLong(this.key, value);
        edit.apply();
        // loaded is left unchanged here, so if no read has happened yet, the next getCachedValue
        // still reads preferences once.
        this.cachedValue = value;
    }

    // Reads the stored value only on first access, then serves it from memory.
    public final long getCachedValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.preferences.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final PreferencesProvider preferences;

    /**
     * Stays false until the first getCachedValue; after that, reads skip SharedPreferences.
     */
    public boolean loaded;

    public final String key;

    public final long defaultValue;

    public long cachedValue;
}
