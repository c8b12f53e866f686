package app.di

/**
 * Holds the child lists (feeds) of launcher items such as folders, and the launcher's fixed
 * feeds. Bound in Koin as the service the first commit calls `Clock` in most files; the
 * implementation is the first-commit FeedManager.
 */
interface FeedRepository {

    /** The filter of hidden apps. */
    val preferenceStore: FeedList

    /** The Favorites feed (id 4). */
    val rootFeed: FeedList

    /** The home widget feed (id 5): at most one widget (FeedManager builds it as a GroupFeed). */
    val groupFeed: GroupFeed

    /** The item of the FAB tap action (id 10), at most one. */
    val unreadPages: SortedItemList

    /** The item of the FAB swipe action (id 11), at most one. */
    val readPages: SortedItemList

    /**
     * The feed of [item], created on first request; null when the item can have none, or, with
     * [checkContents], when it has none yet or it is empty.
     */
    fun getFeedFor(item: LauncherItem, checkContents: Boolean): FeedList?

    /** Tells [listener] of every feed change until it is removed. */
    fun addListener(listener: FeedUpdater)

    fun removeListener(listener: FeedUpdater)

    /** Tells [callback] when a single-item feed swaps its item. */
    fun addPairCallback(callback: PairCallback)

    /** The Feed rows uploaded between [from] and [to]. */
    fun scheduledBetween(from: Long, to: Long): List<FeedEntity>

    /** Deletes the Feed rows up to [time] (the worker calls it once they are uploaded). */
    fun removeScheduled(time: Long)

    /**
     * The pop-up widget feed of [item] (kind 3), read from the store (call it off the main thread);
     * null when the item can have none.
     */
    fun getGroupFeed(item: LauncherItem): GroupFeed?

    /**
     * The feed of the apps whose notifications are batched (BatchSummaryManager reads its items'
     * keys; NotificationListener turns batching on while it has items).
     */
    fun loadFeed(): FeedList

    /**
     * Removes every item's pop-up widget (empties the kind-3 feeds); the "removepopupwidgets"
     * debug command calls it.
     */
    fun removePopupWidgets()

    // The rest of the first-commit FeedManager's members.

    /** The most-used apps feed (id 6). */
    val defaultFeed: FeedList

    /** The apps kept out of the most-used feed (id 7). */
    val savedFeed: FeedList

    /** The media apps feed (id 1). */
    val topFeed: FeedList

    /** The leisure apps feed (id 8). */
    val recentFeed: FeedList

    /** The fixed feed 3: the apps whose notifications are batched ([loadFeed]). */
    val refreshFeed: FeedList

    /** Single-item fixed feeds 12 and 13. */
    val trashFeed: SortedItemList

    val archiveFeed: SortedItemList

    /** The items' own feeds (kind 1) loaded so far. */
    val allFeeds: Collection<FeedList>

    /** Writes the store through to its file. */
    fun flush()

    /** The apps updated in the last 14 days (at least the 8 last updated), newest first; never stored. */
    suspend fun loadRecent(): FeedList

    /** Reloads the items and passes every one to the feeds as changed. */
    fun refreshFeeds()

    fun syncFeeds()

    fun removePairCallback(callback: PairCallback)

    /** Deletes every stored feed row (the item store's full rebuild renumbers the items). */
    fun clearAll()

    /** Whether any feed holds [item]. */
    fun isRestorable(item: LauncherItem): Boolean

    /** [item] as the item store now holds it (after a change to its row), or null when it holds none. */
    fun refresh(item: ShortcutItem): ShortcutItem?
}
