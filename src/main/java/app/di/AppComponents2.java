/*
 * Immutable holder for five dependencies, each stored once by the constructor: a coroutine scope,
 * a CacheKeyMapper, a Database, a UserResolver and a BackupTasks. The constructor's parameter
 * order differs from the field declaration order, so callers must pass arguments by the parameter
 * list.
 */
package app.di;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

public final class AppComponents2 {
    public final CoroutineScope config;
    public final UserResolver cache;
    public final Database database;
    public final BackupTasks logger;
    public final CacheKeyMapper settings;

    public AppComponents2(CoroutineScope coroutineScope, CacheKeyMapper cacheKeyMapper, Database database, UserResolver userResolver, BackupTasks eventStore) {
        this.config = coroutineScope;
        this.settings = cacheKeyMapper;
        this.database = database;
        this.cache = userResolver;
        this.logger = eventStore;
    }
}
