/*
 * Groups a coroutine scope, a backup store, a database and backup tasks into one holder set at
 * construction.
 */
package app.di;

import dralalio.launcher.savesystem.Database;

public final class SaveContext {
    public final CoroutineScope primary;
    public final BackupStore secondary;
    public final Database database;
    public final BackupTasks tertiary;

    public SaveContext(CoroutineScope coroutineScope, BackupStore backupStore, Database database, BackupTasks backupTasks) {
        this.primary = coroutineScope;
        this.secondary = backupStore;
        this.database = database;
        this.tertiary = backupTasks;
    }
}
