/*
 * Shows a dialog list of notifications grouped by key, with a close row first and then, per group,
 * a header row and its notification rows. The model, the calendar observer and the swipe helper
 * all feed into it: model and time callbacks call model.refreshItems, and onRefreshed rebuilds
 * every row and passes them to updateItems. The one expanded row is kept in model.timer. Listeners
 * added in init are removed in onDetached.
 */
package app.di

import android.view.View
import app.di.ComponentScope as ControllerOptions
import app.di.ListItem2 as ListItem
import androidx.recyclerview.widget.ItemTouchHelper
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationSummaryPresenter(host : PresenterHost, val model : ItemListSync, flags : ControllerOptions.FeatureFlags, policy : ListenerHub, val batchListener : CalendarObserver, component : LauncherComponent, urlResolver : UrlResolver, networkStatus : NetworkStatus) : BaseDialogController<ItemListSync>(host, model, flags, dralalio.launcher.R.string.notification_summary_arrived), CalendarObserver.Listener, ItemListSync.Listener {
    val batchPolicy = policy
    val adapter = ItemType(component, urlResolver)
    /**
     * Marks the batch checked, adds each pending item back with the flag true, sets the batch
     * listener from ListenerState, rebatches everything, then dismisses the dialog.
     */
    val closeItem = CloseItem(context, dralalio.launcher.R.string.notification_summary_close_and_schedule) { _ : View ->
        val batch = model.batch
        val pending = model.pendingItems
        batch.markBatchChecked()
        pending.forEach { batch.addToBatch(it, true) }
        batch.notificationListener = ListenerState.notificationListener
        batch.rebatchAll()
        dismiss()
    }
    init {
        // The rows are filled before the adapter is attached. The listeners registered below are
        // removed again in onDetached.
        adapter.items.setItems(buildItems())
        val swipeCallback = SwipeCallback(adapter, networkStatus)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        batchListener.addListener(this)
        model.listener = this
    }
    override fun onRefreshed() {
        // Cancels running children of updateJob before the full row list is replaced.
        updateJob.cancelChildren(null)
        adapter.items.updateItems(buildItems())
    }
    override fun onItemAdded(item: NotificationItem) {
        scope.launch {
            // Additions wait one second before refreshing, while removals refresh at once.
            delay(1000)
            model.refreshItems()
        }
    }
    override fun onItemRemoved(item: NotificationItem) {
        scope.launch { model.refreshItems() }
    }
    override fun onTimeChanged(time: Long) {
        timeoutScope.launch { model.refreshItems() }
    }
    fun buildItems() : List<ListItem> {
        val result = ArrayList<ListItem>()
        val snapshot = model.snapshot
        val groups = snapshot.groupBy {it.key}
        val expanded = model.timer
        result.add(closeItem)
        // each group yields a header row followed by its notifications
        groups.forEach { (_, group) ->
            val onExpandedChanged = ::onNotificationExpandedStateChanged
            val entry = batchPolicy.entry
            val items = group.toMutableList()
            // The group is sorted before first is taken, and summaries are removed only
            // afterwards, so the header can come from a summary entry.
            items.sortWith(NotificationComparator())
            val first = items.first()
            items.removeAll { it.item.isGroupSummary }
            // A summary is looked up only when the count of non-summary items is not one. For one
            // summary and one child, the summary is null, there is no subtitle, and the title is
            // just the app label.
            val summary = group.takeIf { items.size != 1 }?.firstOrNull { it.item.isGroupSummary }
            val rows = ArrayList<ListItem>(items.size + 1)
            // A group made only of summaries adds no rows.
            if (items.isNotEmpty()) {
                var title : CharSequence? = first.item.appInfo().label
                val details = summary?.details
                var subtitle : CharSequence? = details?.subText
                if (summary == null || details == null || subtitle == null) {
                    // If there are three children and no summary subText, the subtitle becomes "3"
                    // and the title becomes "Label • 3".
                    subtitle = if (items.size != 1) {
                        "${items.size}"
                    } else {
                        null
                    }
                }
                if (!subtitle.isNullOrEmpty()) {
                    title = if (title.isNullOrEmpty()) {
                        subtitle
                    } else {
                        "$title • $subtitle"
                    }
                }
                title = title ?: ""
                val target = HeaderTarget(1, first.item)
                val header = GroupHeader(title, target)
                rows.add(header)
                items.forEach {
                    val position = GroupPosition(first.item, it.item)
                    // A row is expanded when it matches the notification held in model.timer.
                    val isExpanded = ItemMatcher.isSame(it.item, expanded?.notification?.item)
                    val row = BatchedNotificationHsi(it, position, onExpandedChanged, isExpanded, entry.titleColor, entry.textColor, entry.accentColor, entry.backgroundColor)
                    rows.add(row)
                }
            }
            result += rows
        }
        return result
    }
    private fun onNotificationExpandedStateChanged(notification : BatchedNotificationHsi) {
        val items = adapter.items
        val toggled = notification.toggled()
        // The batch covers both the collapse of the previously expanded row and the update of the
        // toggled row. model.timer is set only after the batch ends, to the toggled row or to
        // null.
        items.beginBatch()
        updateJob.cancelChildren(null)
        if (toggled.isExpanded) {
            model.timer?.let { items.updateItem(it.toggled()) }
        }
        items.updateItem(toggled)
        items.endBatch()
        model.timer = if (toggled.isExpanded) toggled else null
    }
    override fun onDetached() {
        // Listeners are removed before super.onDetached runs.
        batchListener.removeListener(this)
        model.listener = null
        super.onDetached()
    }
}
