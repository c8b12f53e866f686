package app.di;

import java.util.List;

/**
 * Registers itself with the analytics source on construction, so each instance receives every
 * change batch until that source drops it.
 */
public final class ActionRouter implements Analytics.ChangeListener {
    public final SettingsConfig settings;
    public final StoreConfig store;
    public final DatabaseConfig database;
    public final SyncConfig sync;

    public ActionRouter(SettingsConfig settings, StoreConfig store, DatabaseConfig database, SyncConfig sync, Analytics analytics) {
        this.settings = settings;
        this.store = store;
        this.database = database;
        this.sync = sync;
        analytics.addChangeListener(this);
    }

    @Override
    public void dispatch(List<PackageInfo2> list, Analytics.ChangeType c) {
        // Branches on the enum's declaration order, so reordering Analytics.ChangeType constants
        // silently routes batches to the wrong request; ordinals past 3 are ignored.
        switch (c.ordinal()) {
            case 0:
                SettingsConfig settings = this.settings;
                // The request is built and discarded; any work must happen in its constructor.
                new RenameRequest(list, settings.primary, settings.secondary, settings.database, settings.quaternary, settings.locations, settings.listener, settings.callback);
                break;
            case 1:
                StoreConfig store = this.store;
                new StoreUpdateRequest(list, store.primary, store.secondary, store.tertiary, store.quaternary);
                break;
            case 2:
                DatabaseConfig database = this.database;
                new DatabaseUpdateRequest(list, database.primary, database.secondary, database.database, database.quaternary);
                break;
            case 3:
                SyncConfig sync = this.sync;
                new LocationIdCollector(list, sync.settings, sync.store, sync.database);
                break;
        }
    }
}
