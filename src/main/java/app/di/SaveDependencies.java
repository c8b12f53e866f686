/*
 * Groups six save-system collaborators (a database, a coroutine scope, a scheduler, analytics, an
 * app config and a cache-key mapper) into one object with public final fields. It performs no work
 * of its own.
 */
package app.di;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/**
 * Dependencies of the save system.
 */
public final class SaveDependencies {
    public final Database database;
    public final CoroutineScope repository;
    public final Scheduler settings;
    public final Analytics exporter;
    public final AppConfig cache;
    public final CacheKeyMapper listener;

    public SaveDependencies(
            final Database database,
            final CoroutineScope repository,
            final Scheduler settings,
            final Analytics exporter,
            final AppConfig cache,
            final CacheKeyMapper listener
    ) {
        // Each argument is stored as given without null checks, so a null only fails later when a
        // consumer uses that field.
        this.database = database;
        this.repository = repository;
        this.settings = settings;
        this.exporter = exporter;
        this.cache = cache;
        this.listener = listener;
    }
}
