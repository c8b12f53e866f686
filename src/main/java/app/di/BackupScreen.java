package app.di;

import kotlinx.coroutines.CoroutineScope;
import dralalio.launcher.savesystem.Database;

/**
 * Koin single (BackupDefinition): holds what a backup needs (scope, cache-key mapper, database,
 * user resolver, the App-row builder), in the factory's order. No caller reads it.
 */
public final class BackupScreen {
    public final CoroutineScope scope;
    public final CacheKeyMapper cacheKeyMapper;
    public final Database database;
    public final UserResolver userResolver;
    public final BackupTasks backupTasks;

    public BackupScreen(CoroutineScope scope, CacheKeyMapper cacheKeyMapper, Database database, UserResolver userResolver, BackupTasks backupTasks) {
        this.scope = scope;
        this.cacheKeyMapper = cacheKeyMapper;
        this.database = database;
        this.userResolver = userResolver;
        this.backupTasks = backupTasks;
    }
}
