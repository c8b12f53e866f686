package app.di

/**
 * What a group header of the summary sheet stands for: the group's first notification [item];
 * [kind] 1 is a notification group (the only kind the sheet builds).
 */
class HeaderTarget(@JvmField val kind: Int, @JvmField val item: NotificationItem) {
    /** The header's row id: the same group (the notifications' group key) keeps it across rebuilds. */
    val id: Long get() = (kind.toLong() shl 32) or (item.statusNotification.groupKey.hashCode().toLong() and 0xffffffffL)
}
