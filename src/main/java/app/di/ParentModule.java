package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * What the launcher's storage load yields (LauncherServiceLoader): the opened save-system
 * Database, read by LauncherComponent.DependencyContext.
 */
public final class ParentModule {
    public final Database database;

    public ParentModule(Database database) {
        this.database = database;
    }
}
