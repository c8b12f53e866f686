package app.di;

import android.database.SQLException;

import dralalio.launcher.savesystem.Database;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * A batch of packages gone for their user (ActionRouter's REMOVE_HIDE: a removed package or a
 * profile that no longer exists): their app rows leave the app list. Pinned shortcuts and widgets
 * stay. Starts on construction, as ActionRouter discards it.
 */
public class StoreUpdateRequest extends PageLoader {
    public final List<PackageInfo> packages;

    public StoreUpdateRequest(List<PackageInfo> packages, CoroutineScope scope, CacheKeyMapper mapper, Database database, BackupTasks tasks) {
        super(true, scope, mapper, database, 1);
        this.packages = packages;
    }

    @Override
    public Object fetchPage(CacheKeyMapper.Factory factory) {
        for (PackageInfo packageUser : this.packages) {
            try {
                for (int id : getDatabase().getSaveIndex().findIds(packageUser.getPackageName(), packageUser.getUserId())) {
                    factory.destroy(new RestoreRequest(id, 0));
                }
            } catch (SQLException e) {
                ExceptionLogger.instance.reportException(e, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
