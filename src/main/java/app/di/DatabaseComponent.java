package app.di;

import kotlinx.coroutines.CoroutineScope;
import dralalio.launcher.savesystem.Database;

/**
 * Koin single (DatabaseComponentFactory): holds the analytics, database, logger, scope and rename
 * options it is built from. No caller reads it.
 */
public final class DatabaseComponent {
    public final Analytics analytics;
    public final Database database;
    public final AnalyticsLogger logger;
    public final CoroutineScope scope;
    public final RenameOptions renameOptions;

    public DatabaseComponent(Analytics analytics, Database database, AnalyticsLogger logger, CoroutineScope scope, RenameOptions renameOptions) {
        this.analytics = analytics;
        this.database = database;
        this.logger = logger;
        this.scope = scope;
        this.renameOptions = renameOptions;
    }
}
