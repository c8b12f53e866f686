package app.di;

import android.content.SharedPreferences;
import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/**
 * Koin product of PreferencesAndDatabaseFactory: holds the background scope, the item
 * repository, the database, the preferences and the feeds it is built with; nothing reads it yet.
 */
public final class BackupRepository {
    public final CoroutineScope scope;
    public final CacheKeyMapper repository;
    public final Database database;
    public final SharedPreferences preferences;
    public final FeedRepository feeds;

    public BackupRepository(CoroutineScope scope, CacheKeyMapper repository, Database database, SharedPreferences preferences, FeedRepository feeds) {
        this.scope = scope;
        this.repository = repository;
        this.database = database;
        this.preferences = preferences;
        this.feeds = feeds;
    }
}
