package app.di

import android.view.HapticFeedbackConstants
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.notification.NotificationListener

/**
 * Swiping a notification row of the summary sheet sideways dismisses that notification (with a
 * haptic tick when haptics are on); other rows do not move.
 */
class SwipeCallback(
    private val adapter: ItemType,
    private val haptics: NetworkStatus,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (adapter.getItem(viewHolder) is BatchedNotificationHsi) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val row = adapter.getItem(viewHolder) as? BatchedNotificationHsi ?: return
        if (haptics.isEnabled()) {
            viewHolder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
        NotificationListener.getInstance()?.cancelNotification(row.notification.item.key)
    }
}
