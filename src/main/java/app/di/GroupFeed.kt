package app.di

/**
 * A feed that holds at most one widget: an item's pop-up widget (kind 3, FeedRepository.getGroupFeed)
 * and the home widget feed (id 5). Built by the first-commit FeedManager; the widget picker
 * (WidgetSelectItem) lists widgets for it and places the chosen one in it.
 */
class GroupFeed(
    updater: FeedUpdater,
    callback: PairCallback,
    feedId: Int,
    kind: Int,
    items: List<LauncherItem> = emptyList(),
) : SortedItemList(updater, callback, feedId, kind, items.firstOrNull(), null) {

    /** The widget the feed holds, or null. */
    fun getTile(): WidgetTile? = currentItem as? WidgetTile
}
