package app.di

import android.view.View
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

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
) : ListItem2(32, notification.item.keyHash.toLong()), KoinComponent {

    fun toggled(): BatchedNotificationHsi = BatchedNotificationHsi(
        notification, position, onExpandedChanged, !isExpanded, titleColor, textColor, accentColor, backgroundColor)

    override fun onUpdate(item: TileViewHolder) {
        item.itemView.setBackgroundColor(backgroundColor)
        val holder = item as ExpandedViewHolder
        val n = notification.item
        // Bound as a pop-up's notification row is (ActionItem): collapsed it shows the sender and
        // title, expanded the whole text with its actions.
        n.bindPopupView(get(), get(), get(), n.getOrCreateCache(), holder, false, false, isExpanded, isExpanded)
        holder.headerView.setTextColor(textColor)
        holder.titleView.setTextColor(titleColor)
        holder.textView.setTextColor(textColor)
    }

    override fun onClick(actionContext: LauncherComponent, item: TileViewHolder, view: View) {
        onExpandedChanged(this)
    }
}
