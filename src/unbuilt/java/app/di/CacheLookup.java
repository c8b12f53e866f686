/*
 * Looks up cached icon values by string key in a ConfigSource and refreshes each entry before
 * reading it. load checks the key, makes sure the source is open, and then either touches an entry
 * already held in entries or loads it. It then reads the value from a copy of the lock's map.
 */
package app.di;

import java.util.LinkedHashMap;

public final class CacheLookup extends CloseableExecutor {
    public final ConfigSource cache;

    public CacheLookup(final ConfigSource cache) {
        super(20);
        this.cache = cache;
    }

    // Refreshes the key in the backing source and returns its value, or null when the source lacks the key.
    @Override
    public final Object load(final Object o) {
        final String key = (String) o;
        CommonUtilsKt.checkNotEmptyString(key);
        final ConfigSource cache = this.cache;
        cache.ensureOpen();
        CommonUtilsKt.checkNotEmptyString(key);
        CachedIcon value;
        if (!cache.exists(key)) {
            value = null;
        } else {
            // A key that maps to null in entries is loaded again rather than touched.
            if (cache.entries.containsKey(key) && cache.entries.get(key) != null) {
                cache.touch(key, (CacheEntry) cache.entries.get(key));
            } else {
                cache.loadEntry(key);
            }
            // The map is copied while the lock's monitor is held. The lookup then runs on the
            // copy, outside the lock.
            final CloseableExecutor lock = cache.lock;
            LinkedHashMap map;
            synchronized (lock) {
                map = new LinkedHashMap<>(lock.map);
            }
            // A stored value of any other type fails this cast with ClassCastException.
            value = (CachedIcon) map.get(key);
        }
        return value;
    }
}
