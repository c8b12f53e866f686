/*
 * Re-syncs saved records with the platform's current activity and shortcut data for one chosen
 * kind of reinitialization, inside a single itemSource.query(6) block whose t receives every
 * rewritten record. Items from the save index are matched to activity infos by a ShortcutRef key
 * and updated per type. For labels or icons, page entries are matched to shortcuts by a (package,
 * id, serial) triple. The reinitialized flag allows one run per instance, and lastUpdatedTime is
 * captured at construction, before execute stores a new time.
 */
package app.di

import android.content.SharedPreferences
import androidx.core.content.edit
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.di.Analytics as DialogProvider
import app.di.CacheKeyMapper as BackupStore
import app.di.LabelFormatter as ImageLoader
import app.di.LaunchTarget as ShortcutRef
import app.di.Scheduler as Clock

/**
 * When startupReinit is true, execute is launched in scope as soon as the instance is built.
 */
class DatabaseReinitializer(
    startupReinit: Boolean,
    private val reinitializationType: ReinitializationType,
    scope: CoroutineScope,
    private val preferences: SharedPreferences,
    private val database: Database,
    private val resourceStore: ImageLoader,
    private val environment: BackupTasks,
    private val launcherUser: AppConfig,
    private val itemSource: BackupStore,
    private val dialogProvider: DialogProvider,
    private val sortPreferences: Clock
) {
    /**
     * Set by execute, so a second call fails the check and throws IllegalStateException.
     */
    private var reinitialized = false

    enum class ReinitializationType {
        ALL_LABELS,
        ALL_ICONS,
        APP_ALL_PROPERTIES
    }

    /**
     * Initializers run in declaration order, so this value is set before the init block can launch
     * execute. It keeps the time from the previous run because execute overwrites the stored key
     * only afterwards.
     */
    private val lastUpdatedTime = readLastUpdatedTime(preferences)

    init {
        if (startupReinit) {
            scope.launch {
                execute()
            }
        }
    }

    companion object {
        /**
         * Returns the stored time. When the key is missing or holds 0, the current time is written
         * and returned instead, so a first launch counts as updated now.
         */
        fun readLastUpdatedTime(preferences: SharedPreferences): Long {
            val lastUpdatedTimeDefaultValue = 0L
            return preferences.getLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", lastUpdatedTimeDefaultValue).takeIf {
                it != lastUpdatedTimeDefaultValue
            } ?: System.currentTimeMillis().also { now ->
                preferences.edit {
                    putLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", now)
                }
            }
        }
    }

    suspend fun execute() {
        check(!reinitialized)
        reinitialized = true
        AppLog.log("execute: reinitializationType=$reinitializationType)")
        // Stores this run's time, which the next instance will read as its lastUpdatedTime.
        System.currentTimeMillis().let { now ->
            preferences.edit {
                putLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", now)
            }
        }
        itemSource.query(6) { t ->
            val saveIndex = database.getSaveIndex()
            // With associateBy, if two infos produce equal keys, the later one wins.
            val launcherInfos = dialogProvider.getAllActivityInfos().associateBy { info ->
                ShortcutRef(info)
            }
            val items = saveIndex.getAllPurchases()
            val itemFactory = environment.create(lastUpdatedTime)

            items.forEachIndexed { index, item ->
                val launcherInfo = launcherInfos[ShortcutRef(launcherUser, item)] ?: return@forEachIndexed
                when (reinitializationType) {
                    ReinitializationType.APP_ALL_PROPERTIES -> {
                        // Only this branch replaces the list element. The other branches mutate
                        // the item in place.
                        items[index] = itemFactory.createOrUpdateItem(launcherInfo, item, true)
                    }

                    ReinitializationType.ALL_LABELS -> {
                        itemFactory.applyLabel(launcherInfo, item)
                        // Once downloadedBytes reaches the factory's staleThreshold, the deadline
                        // is moved to the factory's lastUpdateTime.
                        if (item.downloadedBytes >= itemFactory.staleThreshold) {
                            item.deadline = itemFactory.lastUpdateTime
                        }
                    }

                    ReinitializationType.ALL_ICONS -> {
                        itemFactory.clampLastUpdated(launcherInfo, item)
                    }
                }
            }
            items.forEach { item ->
                t.createAppShortcut(item)
            }

            if (reinitializationType == ReinitializationType.ALL_LABELS ||
                reinitializationType == ReinitializationType.ALL_ICONS
            ) {
                val logEntries = database.getPageDao().getAllPages()
                val sortedItems = sortPreferences.createConverter()
                // Shortcuts are queried only on API 25 or later with host permission. Otherwise
                // the map is empty and every lookup below misses.
                val shortcutItems = (if (AndroidVersions.isAtLeastNougatMr1 && dialogProvider.hasShortcutHostPermission())
                    dialogProvider.getAllShortcuts().associateBy { item -> Triple(item.packageName, item.id(), launcherUser.getSerialNumber(item.user)) }
                else
                    emptyMap()
                        )
                logEntries.forEach { logEntry ->
                    val shortcutItem = shortcutItems[Triple(logEntry.packageName, logEntry.shortcutId, logEntry.user)]
                    val isDeleted = logEntry.type == 0
                    // An entry of type 0 with no matching shortcut gets its timeStamp reset to 0.
                    if (isDeleted && shortcutItem == null) {
                        logEntry.timeStamp = 0L
                    }
                    when (reinitializationType) {
                        ReinitializationType.APP_ALL_PROPERTIES -> {
                            // This case cannot occur, because the enclosing if admits only
                            // ALL_LABELS and ALL_ICONS.
                            throw SwitchCaseException(reinitializationType)
                        }

                        ReinitializationType.ALL_ICONS -> {
                            if (isDeleted) {
                                if (shortcutItem != null) {
                                    sortedItems.loadIconFor(logEntry, shortcutItem)
                                }
                            } else {
                                sortedItems.resolveDrawable(logEntry)
                            }
                        }

                        ReinitializationType.ALL_LABELS -> {
                            if (shortcutItem != null) {
                                // A shortcut that matches an entry whose type is not 0 throws
                                // IllegalArgumentException.
                                require(isDeleted)
                                val flagsMask = 0x80
                                (logEntry.flags and flagsMask == flagsMask).takeIf { it }?.let {
                                    logEntry.originalLabel = shortcutItem.shortLabel?.toString()
                                } ?: run {
                                    logEntry.label = shortcutItem.shortLabel?.toString()
                                }
                                val timestamp = shortcutItem.longLabel?.toString()
                                // longLabel is written only when it differs from shortLabel;
                                // otherwise the stored value is kept.
                                if (shortcutItem.shortLabel?.toString() != timestamp) {
                                    logEntry.longLabel = timestamp
                                }
                            }
                            // Runs for every entry, matched or not, using whichever label is now
                            // set.
                            logEntry.normalizedLabel = resourceStore.format(logEntry.label)
                        }
                    }
                    // Each page entry is written back, whether or not it was changed.
                    t.createShortcutItem(logEntry)
                }
            }

            if (reinitializationType == ReinitializationType.ALL_LABELS) {
                // Widget tiles get their normalized label recomputed from their label before being
                // written.
                itemSource.getWidgetTiles().map { it.toParams() }.forEach { params ->
                    params.normalizedLabel = resourceStore.format(params.label)
                    t.createWidgetTile(params)
                }
            }

            if (reinitializationType == ReinitializationType.ALL_ICONS) {
                // Each id in this fixed list is passed to createQuickAction in the order shown.
                listOf(1, 2, 3, 4, 6, 7, 16, 17, 20, 24, 21, 90, 100, 18).forEach {
                    t.createQuickAction(it)
                }
            }
            // Gives the query block an explicit Unit result.
            Unit
        }
    }
}
