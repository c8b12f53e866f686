package app.di;

import kotlinx.coroutines.CoroutineScope;
import dralalio.launcher.savesystem.Database;

/**
 * Koin single (DatabaseTripleFactory): a cache store over the launcher database, holding the scope,
 * the cache-key mapper and the database it is built from. No caller reads it.
 */
public final class ScopedCacheStore {
    public final CoroutineScope scope;
    public final CacheKeyMapper cacheKeyMapper;
    public final Database database;

    public ScopedCacheStore(CoroutineScope scope, CacheKeyMapper cacheKeyMapper, Database database) {
        this.scope = scope;
        this.cacheKeyMapper = cacheKeyMapper;
        this.database = database;
    }
}
