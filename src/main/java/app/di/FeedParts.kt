package app.di

import android.content.SharedPreferences

/**
 * The hidden-apps feed (fixed feed 9, "Blacklist"): FeedManager's preferenceStore. Its items are the
 * hidden ones; [allItems] is what the filter lets through.
 */
class ItemFilter(
    updater: FeedUpdater,
    private val source: CacheKeyMapper,
    @Suppress("unused") private val preferences: SharedPreferences,
) : FeedList(updater, 9, 0, emptyList<LauncherItem>(), null) {

    /** Every item of the store that is not hidden. */
    fun allItems(): List<LauncherItem> {
        val hidden = items.toHashSet()
        return source.getChildren().filter { it !in hidden }
    }
}

/**
 * The Feed table as read once at start: the rows of the fixed feeds (kind 0) and of the items' own
 * feeds (kind 1), each in its stored order.
 */
class FeedSnapshot(store: PurchaseDao2) {
    /** One row: the item [id] placed in the feed whose id is [position]. */
    class Entry(@JvmField val position: Int, @JvmField val id: RestoreRequest)

    private val rows = store.getAll()

    val shortcuts: List<Entry> = rows.filter { it.packageName == 0 }.map { Entry(it.className, it.key) }

    /** The kind-1 rows grouped by feed id (the rows of one feed stay in their stored order). */
    val sortedShortcuts: List<Entry> =
        rows.filter { it.packageName == 1 }.sortedBy { it.className }.map { Entry(it.className, it.key) }
}

/** The key of a cached feed: its id and kind. */
data class FeedCacheKey(val id: Int, val kind: Int)

/** A feed built on request from other feeds' items (FeedManager.loadRecent); never stored. */
class RecentFeed(updater: FeedUpdater, items: List<LauncherItem>) :
    FeedList(updater, -1, 0, items, null)
