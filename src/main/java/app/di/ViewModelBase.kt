package app.di

/**
 * A feed listener that hears only the feeds whose ids it is built with (UsageAnalyticsManager listens
 * to feed 9): their item changes arrive as [onUsageDataChanged], a change of the installed packages as
 * [onUsageStatsRefreshed].
 */
abstract class ViewModelBase(private val feedIds: IntArray) : FeedUpdater {

    abstract fun onUsageStatsRefreshed()

    abstract fun onUsageDataChanged(
        feed: FeedList?,
        items: List<LauncherItem>,
        otherItems: List<LauncherItem>,
        removed: Collection<LauncherItem>,
        added: Collection<LauncherItem>,
        createFolder: Boolean,
    )

    override fun onItemsChanged(
        feed: FeedList,
        restoreRequests: List<LauncherItem>?,
        restoredItems: List<LauncherItem>?,
        removedItems: Collection<LauncherItem>?,
        addedItems: Collection<LauncherItem>?,
        createFolder: Boolean,
        addRemovedToUnused: Boolean,
    ) {
        if (feed.feedId !in feedIds) return
        onUsageDataChanged(feed, restoreRequests.orEmpty(), restoredItems.orEmpty(), removedItems.orEmpty(),
            addedItems.orEmpty(), createFolder)
    }

    override fun onChildrenChanged(all: Set<LauncherItem>, removed: Set<LauncherItem>, added: Set<LauncherItem>) {
        onUsageStatsRefreshed()
    }
}
