package app.di

import android.content.ComponentName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import dralalio.launcher.savesystem.Database
import dralalio.launcher.widget.WidgetEntity

/**
 * The rows AppRepository loads into memory, read from the database at once: the App rows
 * ([slots], by id up to [maxId]), the listed shortcuts (flag 0x2) and the widgets.
 */
class LayoutSnapshot(database: Database) {
    val slots: List<DownloadRecord> = database.saveIndex.allPurchases.toList()

    val maxId: Int = slots.maxOfOrNull { it.rowId } ?: 0

    val shortcuts: List<ShortcutSummary> = database.pageDao.listEntries()

    val widgets: List<WidgetEntity> = database.saveEntries.getAll()

    companion object {
        /** Reads the snapshot on the IO dispatcher: Room refuses queries on the main thread. */
        @JvmStatic
        fun load(database: Database): LayoutSnapshot =
            runBlocking(Dispatchers.IO) { LayoutSnapshot(database) }
    }
}

/** The time source of AppRepository's rate limiter. */
class ShortcutCreator {
    /** The system clock. */
    @JvmField
    val create = RateLimiter.Clock { System.currentTimeMillis() }
}

/**
 * Budget of AppRepository's change notifications: per key, at most [maxCount] within
 * [windowMillis]; AppRepository walks [entries] itself.
 */
class RateLimiter(@JvmField val clock: Clock, @JvmField val maxCount: Int, @JvmField val windowMillis: Long) {
    fun interface Clock {
        fun now(): Long
    }

    class Entry(@JvmField val key: Int, @JvmField val expiresAt: Long, @JvmField var remaining: Int)

    @JvmField
    val entries = mutableListOf<Entry>()
}

/** The orders AppRepository keeps its widgets and shortcuts in. */
object ItemComparators {
    /** Priority first (LauncherItem's smart order); only the same item compares equal. */
    @JvmField
    val byPriority: Comparator<LauncherItem> = LauncherItem.smartSortComparator
}

/** Component names with a meaning of their own in the App table. */
object ComponentNames {
    /**
     * The launcher's own app (its HOME and LAUNCHER activity): its row is left out of the lists of
     * apps, and the look screen's preview shows its icon (CacheKeyMapper.getRecord).
     */
    @JvmField
    val EMPTY = ComponentName("dralalio.launcher", "dralalio.launcher.ui.HomeActivity")
}
