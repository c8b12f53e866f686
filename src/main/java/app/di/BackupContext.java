/*
 * Bundles a coroutine scope, a CacheKeyMapper, the save-system Database and a BackupTasks object
 * into one object whose final fields are set once in the constructor.
 */
package app.di;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

public final class BackupContext {
    public final CoroutineScope scope;
    public final CacheKeyMapper store;
    public final Database database;
    public final BackupTasks tasks;

    public BackupContext(CoroutineScope coroutineScope, CacheKeyMapper cacheKeyMapper, Database database2, BackupTasks eventStore) {
        this.scope = coroutineScope;
        this.store = cacheKeyMapper;
        this.database = database2;
        this.tasks = eventStore;
    }
}
