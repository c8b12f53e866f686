/*
 * Keeps a fixed table of feeds, per-item feeds and cached group feeds, fills them from a snapshot,
 * and relays change events between the item source, the feeds and registered listeners. The
 * constructor places snapshot shortcuts into fixed feeds by position, groups the sorted shortcuts
 * into per-item feeds, and only then registers with the source. Source changes reach the fixed,
 * per-item and cached feeds and then the listeners. Changes to a single feed go to listeners
 * newest-first and are then written to the store on the IO dispatcher, unless saving is skipped or
 * the feed is a RecentFeed.
 */
package app.di

import android.content.SharedPreferences
import app.di.AppShortcut as AppItemData
import app.di.FeedEntity as ShortcutRef
import app.di.LauncherItem as AppItem
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedManager(
    val scope: CoroutineScope,
    private val store: PurchaseDao2,
    private val source: CacheKeyMapper,
    snapshot: FeedSnapshot,
    sharedPreferences: SharedPreferences,
) : PairCallback, FeedContainer, FeedUpdater, FeedRepository {

    /**
     * Indexed by feedId, so a fixed feed's id must lie in 0..13; slots with no fixed feed stay
     * null and are skipped wherever the array is walked.
     */
    private val fixedFeeds = arrayOfNulls<FeedList>(14)
    /**
     * Per-item feeds keyed by the packed key id; insertion order is kept, so allFeeds lists feeds
     * in creation order.
     */
    private val feedsById = LinkedHashMap<Int, FeedList>()

    /**
     * Cached group feeds are kept by key while the manager lives; every read and copy of the map
     * is synchronized on it.
     */
    private val feedCache = HashMap<FeedCacheKey, FeedList>()

    /**
     * Notified in reverse order, so the most recently added listener hears a feed change first.
     */
    private val listeners = ArrayList<FeedUpdater>()

    private val pairListeners = ArrayList<PairCallback>()

    override val preferenceStore = ItemFilter(
        this,
        source,
        sharedPreferences
    )

    /**
     * Fixed feeds use kind 0, per-item feeds kind 1 and cached group feeds kind 3.
     */
    override val rootFeed = FeedList(this, 4, 0)
    override val defaultFeed = FeedList(this, 6, 0)
    override val savedFeed = FeedList(this, 7, 0)

    override val topFeed = FeedList(this, 1, 0)

    override val recentFeed = FeedList(this, 8, 0)

    override val refreshFeed = FeedList(this, 3, 0)

    override val groupFeed: GroupFeed =
        GroupFeed(this, this, 5, 0)

    override val unreadPages: SortedItemList =
        SortedItemList(this, this, 10, 0)

    override val readPages: SortedItemList =
        SortedItemList(this, this, 11, 0)

    override val trashFeed: SortedItemList =
        SortedItemList(this, this, 12, 0)

    override val archiveFeed: SortedItemList =
        SortedItemList(this, this, 13, 0)

    /**
     * A live view of the per-item feeds only; the fixed feeds are not included.
     */
    override val allFeeds: Collection<FeedList>
        get() = feedsById.values

    init {
        for (feed in listOf(
            preferenceStore,
            defaultFeed,
            topFeed,
            rootFeed,
            recentFeed,
            refreshFeed,
            savedFeed,
            groupFeed,
            unreadPages,
            readPages,
            trashFeed,
            archiveFeed
        )) {
            // Each fixed feed takes the slot of its own id, for example topFeed (id 1) goes into
            // slot 1.
            fixedFeeds[feed.id] = feed
        }
        // These assignments set subFeeds through the windowBounds alias; preferenceStore's list is
        // mutable, while the others are read-only.
        topFeed.windowBounds = listOf(savedFeed, preferenceStore)
        rootFeed.windowBounds = listOf(savedFeed)
        savedFeed.windowBounds = listOf(
            topFeed,
            rootFeed,
            preferenceStore
        )
        preferenceStore.windowBounds = mutableListOf(defaultFeed)
        // One bucket per fixed slot, created only when some shortcut targets it.
        val temporary = arrayOfNulls<MutableList<AppItem>>(14)

        for (shortcut in snapshot.shortcuts) {
            // Positions of 14 or more have no fixed slot and are ignored here.
            if (shortcut.position >= temporary.size) continue
            // Shortcuts whose item the source cannot resolve are dropped.
            val item = source.itemById(shortcut.id) ?: continue
            val bucket = temporary[shortcut.position] ?: mutableListOf<AppItem>().also {
                temporary[shortcut.position] = it
            }
            bucket.add(item)
        }
        for (i in temporary.indices) {
            val items = temporary[i] ?: continue
            val feed = fixedFeeds[i] ?: continue
            val comparator = feed.comparator
            // With a comparator, items gets a sorted copy while currentItems keeps the bucket in
            // snapshot order; without one, both hold the same list.
            feed.items = if (comparator == null) {
                items
            } else {
                items.sortedWith(comparator)
            }
            feed.currentItems.set(items)
        }
        // Consecutive shortcuts with the same position form one feed
        val sortedShortcuts = snapshot.sortedShortcuts
        // Groups the shortcuts by runs of equal position. For positions [20, 20, 21], the first
        // two items form feed 20 and, when 21 appears, that feed is stored and a new run starts;
        // the trailing run is stored after the loop. If none of the first run's items resolve,
        // that first position still gets an empty feed.
        var id = sortedShortcuts.firstOrNull()?.position ?: -1
        var items: MutableList<AppItem> = mutableListOf()
        for (shortcut in sortedShortcuts) {
            val item = source.itemById(shortcut.id) ?: continue
            if (shortcut.position != id) {
                feedsById[id] = FeedList(this, id, 1, items)
                items = mutableListOf()
                id = shortcut.position
            }
            items.add(item)
        }
        if (items.isNotEmpty()) {
            feedsById[id] = FeedList(this, id, 1, items)
        }
        // Registration happens only after every feed has been filled.
        source.addListener(this)
    }

    override fun flush() {
        store.flush()
    }

    override suspend fun loadRecent(): RecentFeed =
        withContext(Dispatchers.IO) {
            // Newest first; both arguments are cast, and the sequence only passes items that are
            // AppItemData.
            val comparator = Comparator<AppItem> { o1, o2 ->
                (o2 as AppItemData).lastUpdateTime
                    .compareTo((o1 as AppItemData).lastUpdateTime)
            }
            val sorted = preferenceStore.allItems()
                .asSequence()
                .filterIsInstance<AppItemData>()
                .sortedWith(comparator)
            // Items updated within the last 14 days
            val time14 = System.currentTimeMillis() - 1209600L * 1000L
            val items = sorted
                .filter { it.lastUpdateTime >= time14 }
                .toList()
            // If at least 8 items fall inside the window, all of them are kept; otherwise the 8
            // newest are kept regardless of age. For example, 5 recent items out of 20 give the 8
            // newest.
            RecentFeed(
                this@FeedManager,
                if (items.size >= 8) items else sorted.take(8)
                    .toList()
            )
        }

    override fun addListener(listener: FeedUpdater) {
        listeners.add(listener)
    }

    override fun removeListener(listener: FeedUpdater) {
        listeners.remove(listener)
    }

    /**
     * Clears the source's merged list and reloads it off the main thread, then reports every
     * loaded item as changed through onChildrenChanged.
     */
    override fun refreshFeeds() {
        scope.launch {
            val others = withContext(Dispatchers.Default) {
                source.refresh()
                source.loadAll().toSet()
            }
            onItemsChanged(emptySet(), others, emptySet())
        }
    }

    override fun syncFeeds() {
        scope.launch {
            withContext(Dispatchers.IO) {
                // 3 is the id of refreshFeed
                store.markReady(3)
            }
        }
    }

    override fun addPairCallback(callback: PairCallback) {
        pairListeners.add(callback)
    }

    override fun removePairCallback(callback: PairCallback) {
        pairListeners.remove(callback)
    }

    override fun scheduledBetween(from: Long, to: Long): List<ShortcutRef> {
        return store.scheduledBetween(from, to)
    }

    override fun removeScheduled(time: Long) {
        store.removeScheduled(time)
    }

    /**
     * Listeners hear the change first, then the feed is saved.
     */
    override fun onItemsChanged(
        feed: FeedList,
        list: List<AppItem>,
        insertBefore: List<AppItem>,
        insertAfter: Collection<AppItem>,
        collection: Collection<AppItem>,
        internal: Boolean,
        skipSave: Boolean,
    ) {
        AppLog.instance.log("onFeedChanged: ${feed}")
        if (listeners.isNotEmpty()) {
            for (i in listeners.indices.reversed()) {
                listeners[i].onFeedChanged(
                    feed,
                    list,
                    insertBefore,
                    insertAfter,
                    collection,
                    internal,
                    skipSave
                )
            }
        }
        // A RecentFeed is built on demand by loadRecent and is never stored.
        if (skipSave || feed is RecentFeed) return
        // Read now, so reassigning feed.items later does not alter what the IO job writes.
        val savedItems = feed.items
        AppLog.instance.log("Saving $feed")
        scope.launch(Dispatchers.IO) {
            saveFeed(savedItems, this@FeedManager, feed)
        }
    }

    override fun refresh(item: ShortcutItem): ShortcutItem? = source.itemById(item.key) as? ShortcutItem

    /**
     * Restorable when the store counts at least one row between the key's subId and type.
     */
    override fun isRestorable(item: AppItem): Boolean {
        return store.countBetween(
            item.key.start,
            item.key.end
        ) != 0
    }

    /**
     * With checkContents, this only returns an existing feed that has items and never creates one.
     * Otherwise it returns the existing feed, or creates an empty kind-1 feed and registers it so
     * that allFeeds includes it.
     */
    override fun getFeedFor(
        item: AppItem,
        checkContents: Boolean,
    ): FeedList? {
        if (!item.hasValidIcon()) return null
        val id = item.key.id()
        val feed = feedsById[id]
        if (checkContents && (feed == null || !feed.hasItems())) return null
        feed?.let { return it }
        val newFeed = FeedList(
            this, id, 1
        )
        feedsById[id] = newFeed
        return newFeed
    }

    /**
     * The order is fixed feeds, then removal of per-item feeds whose id matches a removed item,
     * then the remaining per-item feeds, then cached feeds, then listeners. A dropped feed
     * therefore gets no callback.
     */
    override fun onChildrenChanged(
        added: Set<AppItem>,
        changed: Set<AppItem>,
        removed: Set<AppItem>,
    ) {
        val removedIterator: Iterator<AppItem>

        val cachedFeeds: Collection<FeedList>
        for (feed in fixedFeeds) {
            feed?.onItemsChanged(added, changed, removed)
        }
        if (feedsById.isNotEmpty()) {
            removedIterator = removed.iterator()

            while (removedIterator.hasNext()) {
                feedsById.remove(removedIterator.next().key.id())
            }
        }

        feedsById.values.forEach { fl -> fl.onItemsChanged(added, changed, removed) }

        synchronized(feedCache) {
            // The callbacks run on a copy, so the lock is not held while feeds react.
            cachedFeeds = ArrayList(feedCache.values)
        }
        val cachedIterator: Iterator<*> = cachedFeeds.iterator()
        while (cachedIterator.hasNext()) {
            val fl = cachedIterator.next() as FeedList
            fl.onItemsChanged(added, changed, removed)
        }

        ErrorLogger.forEachReversed(listeners) { fl -> fl.onItemsChanged(added, changed, removed) }
    }

    /**
     * Forwards the pair event to every pair callback, through ErrorLogger.forEachReversed.
     */
    override fun apply(feed: FeedList, item: AppItem?, otherItem: AppItem?) {
        ErrorLogger.forEachReversed(pairListeners) { fl -> fl.apply(feed, item, otherItem) }
    }

    override fun getGroupFeed(item: AppItem): GroupFeed? {
        if (!item.hasValidIcon()) return null
        val id = item.key.id()
        val cacheKey = FeedCacheKey(id, 3)
        synchronized(feedCache) {
            feedCache[cacheKey]?.let {
                return it as GroupFeed
            }
        }
        // The load runs outside the lock. If another thread stored a feed under the same key
        // meanwhile, getOrPut keeps that feed and this list is discarded.
        val shortcuts = store.shortcutsFor(id, 3)
        val groupItems = source.itemsFor(shortcuts, true)
        synchronized(feedCache) {
            return feedCache.getOrPut(cacheKey) {
                GroupFeed(
                    this,
                    this,
                    id,
                    3,
                    groupItems.toMutableList()
                )
            } as GroupFeed
        }
    }

    /** The batched-apps feed is the fixed feed 3 (the one syncFeeds marks). */
    override fun loadFeed(): FeedList = refreshFeed

    /**
     * Clears the item of each cached feed that is a SortedItemList and deletes kind-3 feeds from
     * the store; the cache entries themselves stay.
     */
    override fun removePopupWidgets() {
        val cachedFeeds = synchronized(feedCache) { ArrayList(feedCache.values) }
        for (feed in cachedFeeds) {
            (feed as? SortedItemList)?.setItem(null)
        }
        scope.launch(Dispatchers.IO) {
            store.deleteFeedsOfType(3)
        }
    }

    override fun clearAll() {
        store.clearAll()
    }

    /** Writes [items] as the rows of [feed], in list order. */
    private fun saveFeed(items: List<AppItem>, manager: FeedManager, feed: FeedList) {
        // Replaces the stored rows of the feed with the item keys, stamped with the current time.
        store.replaceFeed(feed.feedId, feed.feedKind, items.map { it.key }, System.currentTimeMillis())
    }

    companion object
}

// Joins of the first-commit names onto the tree's classes.

private fun FeedList(updater: FeedUpdater, id: Int, kind: Int, items: List<AppItem> = emptyList()) =
    FeedList(updater, id, kind, items, null)

/**
 * Fills the two trailing constructor arguments with null.
 */
private fun SortedItemList(updater: FeedUpdater, callback: PairCallback, id: Int, kind: Int) =
    SortedItemList(updater, callback, id, kind, null, null)

private val FeedList.id: Int get() = feedId

private var FeedList.windowBounds: List<FeedList>?
    get() = subFeeds
    set(value) {
        subFeeds = value
    }

/** The packed key: the id of the item's own feeds. */
private fun RestoreRequest.id(): Int = computeHash()

/**
 * The lower bound that isRestorable passes to countBetween.
 */
private val RestoreRequest.start: Int get() = subId

/**
 * The upper bound that isRestorable passes to countBetween.
 */
private val RestoreRequest.end: Int get() = type

/**
 * Lets the listener loop use the name onFeedChanged for the seven-argument onItemsChanged.
 */
private fun FeedUpdater.onFeedChanged(
    feed: FeedList,
    list: List<AppItem>,
    insertBefore: List<AppItem>,
    insertAfter: Collection<AppItem>,
    collection: Collection<AppItem>,
    internal: Boolean,
    skipSave: Boolean,
) = onItemsChanged(feed, list, insertBefore, insertAfter, collection, internal, skipSave)

/**
 * Three-set form used by refreshFeeds and the fixed-feed loop; it routes to onChildrenChanged.
 */
private fun FeedContainer.onItemsChanged(added: Set<AppItem>, changed: Set<AppItem>, removed: Set<AppItem>) =
    onChildrenChanged(added, changed, removed)

/**
 * Resolves a key to its item, or null when the source has none.
 */
private fun CacheKeyMapper.itemById(request: RestoreRequest): AppItem? = getItemByRequest(request)

private fun CacheKeyMapper.itemsFor(requests: List<RestoreRequest>, warnWhenNotFound: Boolean) =
    getItemsFor(requests, warnWhenNotFound)

/**
 * Registers the container for the source's change callbacks.
 */
private fun CacheKeyMapper.addListener(container: FeedContainer) = registerContainer(container)

/** Drops the merged item list, so the next read rebuilds it from the store. */
private fun CacheKeyMapper.refresh() = clearCache()
