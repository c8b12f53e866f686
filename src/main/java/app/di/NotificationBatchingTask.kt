package app.di

/**
 * The pick list of the apps whose notifications are batched (FeedRepository.loadFeed, the fixed
 * feed 3), which the home list switches to once batching is turned on (NotificationBatchingToggle);
 * the apps picked there are batched once the list is left.
 */
class NotificationBatchingTask(navigator: ScreenNavigator) :
    AppDrawerList(navigator.widgetConfig.loadFeed(), dependencies = navigator.panel.listeners.first)
