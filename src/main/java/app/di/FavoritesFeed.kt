package app.di

/**
 * The home widget feed (FeedRepository's group feed, id 5), which the favourites screen shows above
 * the favourites. WidgetManager places a widget there without the pop-up rules (no Pro, no pop-up
 * flags); any other target is an item's pop-up. The home widget alone may be swapped with the clock
 * or fill the screen (AppOptionsSheetAdapter offers that only for widgets without the pop-up flag 128).
 */
fun FeedRepository.itemList(): SortedItemList = groupFeed
