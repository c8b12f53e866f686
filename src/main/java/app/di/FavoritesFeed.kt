package app.di

/**
 * The favourites list (FeedRepository's Favorites feed, id 4). WidgetManager places a widget there
 * without the pop-up rules; any other target is an item's pop-up.
 */
fun FeedRepository.itemList(): FeedList = rootFeed
