package app.di

/**
 * The home widget's feed (FeedRepository's groupFeed, id 5: at most one widget, shown on home).
 * WidgetManager places a widget there without the pop-up rules; any other target is an item's
 * pop-up. (addWidget's target is a single-item feed, which the Favorites feed, id 4, is not.)
 */
fun FeedRepository.itemList(): SortedItemList = groupFeed
