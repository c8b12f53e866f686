package app.di

/** Tells whether two items are the same notification (same key; NotificationItem.isSameNotification). */
object ItemMatcher {
    @JvmStatic
    fun isSame(item: NotificationItem, other: NotificationItem?): Boolean =
        other != null && item.isSameNotification(other)
}
