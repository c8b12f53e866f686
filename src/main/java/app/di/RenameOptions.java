package app.di;

import kotlinx.coroutines.CoroutineScope;
import dralalio.launcher.savesystem.Database;

/**
 * Koin single (DatabaseServiceFactory), resolved by DatabaseComponentFactory: holds the scope, cache-key
 * mapper, database, analytics, App-row builder and converter scheduler it is built from.
 */
public final class RenameOptions {
    public final CoroutineScope scope;
    public final CacheKeyMapper cacheKeyMapper;
    public final Database database;
    public final Analytics analytics;
    public final BackupTasks backupTasks;
    public final Scheduler scheduler;

    public RenameOptions(CoroutineScope scope, CacheKeyMapper cacheKeyMapper, Database database, Analytics analytics, BackupTasks backupTasks, Scheduler scheduler) {
        this.scope = scope;
        this.cacheKeyMapper = cacheKeyMapper;
        this.database = database;
        this.analytics = analytics;
        this.backupTasks = backupTasks;
        this.scheduler = scheduler;
    }
}
