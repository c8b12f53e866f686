package app.di

import android.app.Notification

/**
 * One notification as the batched summary lists it (ItemListSync.snapshot): rows with the same
 * [key], the notification's group, share one header.
 */
class ItemWrapper(@JvmField val item: NotificationItem) {
    @JvmField
    val key: String = item.statusNotification.groupKey

    /** A group summary's sub text becomes the subtitle of its group's header. */
    @JvmField
    val details = Details(item.extras.getCharSequence(Notification.EXTRA_SUB_TEXT))

    class Details(@JvmField val subText: CharSequence?)
}
