package app.di;

import android.util.LruCache;

public final class CacheFactory extends LambdaBase implements ZeroArgFunction<LruCache<String, SearchQuery>> {
    public static final CacheFactory INSTANCE = new CacheFactory();

    public CacheFactory() {
        super(0);
    }

    @Override
    public LruCache<String, SearchQuery> create() {
        // Holds at most 64 shortcut items; the least recently used ones are dropped first.
        return new LruCache<>(64);
    }
}
