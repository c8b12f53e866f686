package app.di;

import android.util.LruCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** SesameIntegration's cache of the search rows of Sesame's shortcuts (its first-commit name, CacheFactory, is the Koin factory's in RegistrarBindings). */
public final class ShortcutCacheFactory extends Lambda<LruCache<String, SearchQuery>> implements Function0<LruCache<String, SearchQuery>> {
    public static final ShortcutCacheFactory INSTANCE = new ShortcutCacheFactory();

    public ShortcutCacheFactory() {
        super(0);
    }

    @Override
    public LruCache<String, SearchQuery> invoke() {
        // Holds at most 64 shortcut items; the least recently used ones are dropped first.
        return new LruCache<>(64);
    }
}
