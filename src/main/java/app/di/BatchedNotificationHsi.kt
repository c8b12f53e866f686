package app.di

import android.view.View
import android.widget.TextView

/**
 * One batched notification in the summary sheet (an expandable notification row, view type 32).
 * A tap expands or collapses it through [onExpandedChanged]; [toggled] is the same row with the other
 * state. The colours are the sheet's (ListenerHub.entry).
 */
class BatchedNotificationHsi(
    @JvmField val notification: ItemWrapper,
    @JvmField val position: GroupPosition,
    private val onExpandedChanged: (BatchedNotificationHsi) -> Unit,
    @JvmField val isExpanded: Boolean,
    @JvmField val titleColor: Int,
    @JvmField val textColor: Int,
    @JvmField val accentColor: Int,
    @JvmField val backgroundColor: Int,
) : ListItem2(32, notification.item.keyHash.toLong()) {

    fun toggled(): BatchedNotificationHsi = BatchedNotificationHsi(
        notification, position, onExpandedChanged, !isExpanded, titleColor, textColor, accentColor, backgroundColor)

    override fun onUpdate(item: TileViewHolder) {
        item.itemView.setBackgroundColor(backgroundColor)
        val view = item.itemView as? TextView ?: return
        val state = notification.item.viewState
        view.setTextColor(textColor)
        view.text = if (isExpanded) state.text ?: state.title else state.title ?: state.text
    }

    override fun onClick(actionContext: LauncherComponent, item: TileViewHolder, view: View) {
        onExpandedChanged(this)
    }
}
