package app.di

import android.os.Handler
import android.os.Looper

/**
 * The notifications one package (and user) shows, as EventBatcher keeps them under [key]. After a
 * change [flush] tells the batcher's listener that the package's rows are to be redrawn; while no
 * listener is set the update waits in [needsUpdate]/[updateFlag] and is replayed by
 * EventBatcher.setListener.
 */
class MediaRecordSet(
    item: NotificationItem,
    @JvmField val key: ShortcutTarget,
    private val handler: Handler,
    private val batcher: EventBatcher,
) {
    @JvmField
    val items: MutableList<NotificationItem> = ArrayList()

    /** The item ranked first (NotificationItem's order: layout type, level, importance, newest). */
    @JvmField
    var record: NotificationItem? = null

    /** The group summary among the items, if one was posted. */
    @JvmField
    var summary: NotificationItem? = null

    @JvmField
    var needsUpdate = false

    @JvmField
    var updateFlag = false

    init {
        add(item)
    }

    /** Adds [item], replacing the one posted earlier under the same key. */
    fun add(item: NotificationItem) {
        val index = items.indexOf(item)
        if (index >= 0) items[index] = item else items.add(item)
        flush()
    }

    fun flush() {
        record = items.minOrNull()
        summary = items.firstOrNull { it.isGroupSummary }
        // Every flush follows a change of the items, posted or removed, so the listeners redraw
        // the package's rows (DockLayout.onEntryUpdated refreshes them only for a change). They are
        // told on the main thread.
        if (Looper.myLooper() == handler.looper) deliver(true) else handler.post { deliver(true) }
    }

    private fun deliver(changed: Boolean) {
        val listener = batcher.listener
        if (listener == null) {
            needsUpdate = true
            updateFlag = changed
        } else {
            listener.onEntryUpdated(key, changed)
        }
    }
}
