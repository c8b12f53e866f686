/*
 * Routes package-list change notifications from Analytics to one of four request kinds, chosen by
 * the change type. The constructor registers the router as the listener, so onChanged calls can
 * arrive as soon as it is built. Each call builds one request from the list plus dependencies
 * taken from the matching context object, and keeps no reference to it.
 */
package app.di;

import java.util.List;

public final class ActionRouter implements Analytics.ChangeListener {
    public final ShortcutProvider settings;
    public final BackupContext store;
    public final BackupContext database;
    public final ScopedCacheStore sync;

    public ActionRouter(ShortcutProvider settings, BackupContext store, BackupContext database, ScopedCacheStore sync, Analytics analytics) {
        this.settings = settings;
        this.store = store;
        this.database = database;
        this.sync = sync;
        analytics.setChangeListener(this);
    }

    @Override
    public void onChanged(List<PackageInfo> list, Analytics.ChangeType c) {
        // Routing depends on the ordinal order of ChangeType: 0 builds a rename request, 1 a store
        // update, 2 a database update and 3 a location id collector. Any other ordinal matches no
        // case and does nothing.
        switch (c.ordinal()) {
            case 0:
                ShortcutProvider settings = this.settings;
                // The new request is never stored, so any effect can only come from its
                // constructor.
                new RenameRequest(list, settings.analytics, settings.scope, settings.cacheKeyMapper, settings.database, settings.users, settings.tasks, settings.scheduler);
                break;
            case 1:
                BackupContext store = this.store;
                new StoreUpdateRequest(list, store.scope, store.store, store.database, store.tasks);
                break;
            case 2:
                BackupContext database = this.database;
                new DatabaseUpdateRequest(list, database.scope, database.store, database.database, database.tasks);
                break;
            case 3:
                ScopedCacheStore sync = this.sync;
                new LocationIdCollector(list, sync.scope, sync.cacheKeyMapper, sync.database);
                break;
        }
    }
}
