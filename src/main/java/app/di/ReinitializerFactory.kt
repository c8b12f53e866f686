package app.di

import android.content.SharedPreferences
import app.di.Analytics as DialogProvider
import app.di.CacheKeyMapper as BackupStore
import app.di.LabelFormatter as ImageLoader
import app.di.Scheduler as Clock
import app.di.DatabaseReinitializer.ReinitializationType
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope

/**
 * Makes [DatabaseReinitializer]s (re-reading labels, icons or all properties of the stored apps)
 * from the launcher's bound services; the preference migration asks for one per migrated version.
 */
class ReinitializerFactory(
    private val scope: CoroutineScope,
    private val preferences: SharedPreferences,
    private val database: Database,
    private val resourceStore: ImageLoader,
    private val environment: BackupTasks,
    private val launcherUser: AppConfig,
    private val itemSource: BackupStore,
    private val dialogProvider: DialogProvider,
    private val sortPreferences: Clock,
) {
    /** With [startupReinit] the new reinitializer starts its run on [scope] at once. */
    fun createReinitializer(startupReinit: Boolean, type: ReinitializationType): DatabaseReinitializer =
        DatabaseReinitializer(
            startupReinit, type, scope, preferences, database, resourceStore, environment,
            launcherUser, itemSource, dialogProvider, sortPreferences,
        )
}
