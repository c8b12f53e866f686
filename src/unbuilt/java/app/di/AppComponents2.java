package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Plain holder of constructor-supplied dependencies; field names do not match the types they hold.
 */
public final class AppComponents2 {
    public final CoroutineScope config;
    public final UserResolver cache;
    public final Database database;
    public final EventStore logger;
    public final CacheKeyMapper settings;

    public AppComponents2(CoroutineScope coroutineScope, CacheKeyMapper cacheKeyMapper, Database database, UserResolver userResolver, EventStore eventStore) {
        this.config = coroutineScope;
        this.settings = cacheKeyMapper;
        this.database = database;
        this.cache = userResolver;
        this.logger = eventStore;
    }
}
