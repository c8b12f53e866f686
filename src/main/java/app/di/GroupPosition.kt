package app.di

/** Where a notification row stands in its group: [first] is the notification the group's header shows. */
class GroupPosition(@JvmField val first: NotificationItem, @JvmField val item: NotificationItem) {
    val isFirst: Boolean get() = first === item
}
