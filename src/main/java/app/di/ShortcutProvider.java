package app.di;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holder of what ActionRouter hands each package-added batch's RenameRequest (its constructor
 * arguments after the package list, in that order).
 */
public final class ShortcutProvider {
    public final Analytics analytics;
    public final CoroutineScope scope;
    public final CacheKeyMapper cacheKeyMapper;
    public final Database database;
    public final UserResolver users;
    public final BackupTasks tasks;
    public final Scheduler scheduler;

    public ShortcutProvider(Analytics analytics, CoroutineScope scope, CacheKeyMapper cacheKeyMapper, Database database, UserResolver users, BackupTasks tasks, Scheduler scheduler) {
        this.analytics = analytics;
        this.scope = scope;
        this.cacheKeyMapper = cacheKeyMapper;
        this.database = database;
        this.users = users;
        this.tasks = tasks;
        this.scheduler = scheduler;
    }
}
