package app.di

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.UserHandle
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The shortcut repository bound as [ItemFactory] (SettingsManagerFactory builds it). It follows
 * the first-commit b/ShortcutManager (src/unbuilt) on the names this tree has: shortcut rows are
 * the Shortcut table ([PageDao], written through [CacheKeyMapper] transactions), the launcher-apps
 * service is [Analytics], favorites are the Favorites feed of [FeedRepository]. Its Sesame, N-shortcut
 * sync, install-shortcut broadcast and folder-suggestion parts wait with b/ShortcutManager.
 */
class AppCoordinator(
    val context: Context,
    val scope: CoroutineScope,
    val userHelper: AppConfig,
    itemRepositoryLazy: Lazy<FeedRepository>,
    val preferences: SharedPreferences,
    val launcherApps: Analytics,
    itemDatabaseLazy: Lazy<CacheKeyMapper>,
    val shortcutDao: PageDao,
    /** What a shortcut item is built from: item dependencies, context service (ShortcutItem's ctor). */
    val itemParts: ComponentTriple,
    val labelFormatter: LabelFormatter
) : ItemFactory, FeedUpdater {

    /** Both are looked up on first use: FeedManager and AppRepository take this class themselves. */
    val itemRepository: FeedRepository by itemRepositoryLazy
    val itemDatabase: CacheKeyMapper by itemDatabaseLazy

    init {
        scope.launch { itemRepository.addListener(this@AppCoordinator) }
    }

    override fun pin(item: ShortcutItem) {
        setPinned(item, true)
    }

    override fun unpin(item: ShortcutItem) {
        setPinned(item, false)
    }

    override fun hasShortcutPermission(): Boolean = launcherApps.hasShortcutHostPermission()

    override fun startShortcut(packageName: String, shortcutId: String, sourceBounds: Rect?, options: Bundle?, user: UserHandle): Boolean =
        launcherApps.startShortcut(packageName, shortcutId, sourceBounds, options, user)

    override suspend fun createFolder(): ShortcutItem? {
        val label = context.getString(R.string.pop_up_folder_default_name)
        // The counter is read and incremented for every folder made (b/ShortcutManager).
        val createdCount = preferences.getInt("dralalio.launcher.key.CREATED_FOLDER_COUNT", 0)
        preferences.edit().putInt("dralalio.launcher.key.CREATED_FOLDER_COUNT", createdCount + 1).apply()
        val row = ShortcutEntity(0, "", "", userHelper.getMySerialNumber(), "", "", "", label, null,
            labelFormatter.format(label), 0, null, System.currentTimeMillis(), 2, 0, 0, 0, null, null, 0, null)
        return itemDatabase.query<ShortcutItem?>(12, { transaction ->
            try {
                transaction.createShortcutItem(row)
            } catch (e: android.database.SQLException) {
                // A failed insert leaves the folder null, the caller gets null.
                null
            }
        })
    }

    override fun getShortcuts(app: LauncherItem, preview: Boolean, flaggedOnly: Boolean): List<LauncherItem> {
        if (app !is AppShortcut) {
            return emptyList()
        }
        val component = app.packageTarget.component
        return try {
            var records: List<ShortcutEntity> = shortcutDao.findPages(component.packageName, component.className,
                userHelper.getSerialNumber(app.itemInfo.user)).toMutableList()
            if (flaggedOnly) {
                // Only records with the 0x10 flag bit set remain when flaggedOnly is true.
                records = records.filter { (it.flags and 0x10) == 16 }
            }
            // The app's own order (its shortcut rank).
            records = records.sortedBy { it.rank }
            // Keep five shortcuts, letting up to three flagged ones past the fifth replace kept
            // entries from the end backwards.
            if (records.size > 5) {
                val limited = ArrayList<ShortcutEntity>(5)
                var flaggedCount = 0
                for (record in records) {
                    val limitedSize = limited.size
                    val flagged = (record.flags and 0x10) == 16
                    if (limitedSize < 5) {
                        limited.add(record)
                        if (flagged) {
                            flaggedCount++
                        }
                    } else if (flagged && flaggedCount < 3) {
                        flaggedCount++
                        limited.removeAt(limitedSize - flaggedCount)
                        limited.add(record)
                    }
                }
                records = limited
            }
            records.map { create(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    override suspend fun setFavorite(item: ShortcutItem, favorite: Boolean): ShortcutItem {
        val favorites = itemRepository.rootFeed
        // An unchanged favorite state changes nothing.
        if (favorites.getCurrentItems().contains(item) == favorite) {
            return item
        }
        withContext(Dispatchers.Main) {
            if (favorite) favorites.addItem(item) else favorites.removeItem(item)
        }
        return item
    }

    override suspend fun getSubItems(item: LauncherItem): List<LauncherItem> {
        if (item !is AppShortcut) {
            // Shortcuts only expose the items of their own container.
            if (item is ShortcutItem) {
                return itemRepository.getFeedFor(item, true)?.getCurrentItems() ?: emptyList()
            }
            return emptyList()
        }
        // App sub-items list container items first, then the app's shortcuts, loaded off the main thread.
        val shortcuts = withContext(Dispatchers.IO) { getShortcuts(item, false) }
        val container = itemRepository.getFeedFor(item, true)
        return (container?.getCurrentItems() ?: emptyList()) + shortcuts
    }

    override suspend fun createShortcut(item: LauncherItem, container: ItemContainer?): ShortcutItem? {
        // Unsupported item types throw instead of returning null.
        val shortcut = when (item) {
            is ShortcutItem -> item
            else -> throw SwitchCaseException(item.toString())
        }
        container?.add(shortcut)
        return shortcut
    }

    override fun create(row: ShortcutEntity): ShortcutItem = create(ShortcutSummary(row.id, row.packageName, row.className,
        row.user, row.shortcutId, row.launchIntents, row.label, row.normalizedLabel, row.flags, row.type, row.usage, row.customIconId))

    override fun create(row: ShortcutSummary): ShortcutItem = ShortcutItem(row, itemParts.key, itemParts.target)

    fun setPinned(item: ShortcutItem, pinned: Boolean) {
        // A no-op when the pinned state already matches, so no coroutine is launched.
        if (item.isPinned == pinned) {
            return
        }
        val shortcutId = item.shortcutId ?: return
        scope.launch {
            launcherApps.setShortcutPinned(item.itemInfo, shortcutId, pinned)
        }
    }

    override fun onItemsChanged(feed: FeedList, items: List<LauncherItem>, previousItems: List<LauncherItem>,
                                added: Collection<LauncherItem>, removed: Collection<LauncherItem>,
                                silent: Boolean, animate: Boolean) {
        // Shortcuts added to a feed are pinned; silent changes never trigger pinning
        // (b/ShortcutManager.onItemsChanged; FeedList passes added 4th, removed 5th).
        if (silent) {
            return
        }
        for (item in added) {
            if (item is ShortcutItem && !item.isPinned) {
                setPinned(item, true)
            }
        }
    }

    override fun onChildrenChanged(all: Set<LauncherItem>, removed: Set<LauncherItem>, added: Set<LauncherItem>) {
        // A favorite shortcut that is not pinned yet gets pinned.
        for (item in added) {
            if (item is ShortcutItem && itemRepository.rootFeed.getCurrentItems().contains(item) && !item.isPinned) {
                setPinned(item, true)
            }
        }
    }
}
