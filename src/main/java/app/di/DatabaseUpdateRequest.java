package app.di;

import dralalio.launcher.savesystem.Database;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * A batch of packages whose stored apps are gone from a running profile (ActionRouter's
 * REMOVE_DELETE): their app rows leave the app list, as for a removed package.
 */
public final class DatabaseUpdateRequest extends StoreUpdateRequest {
    public DatabaseUpdateRequest(List<PackageInfo> packages, CoroutineScope scope, CacheKeyMapper mapper, Database database, BackupTasks tasks) {
        super(packages, scope, mapper, database, tasks);
    }
}
