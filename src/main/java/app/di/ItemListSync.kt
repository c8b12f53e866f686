package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.BatchedNotificationHsi as Timer

class ItemListSync(
    private val host: BatchSummaryManager,
    private val callback: (() -> Unit)? = null,
    private val config: Config,
) : AbstractController(), BatchSummaryManager.BatchListener {

    interface Listener {
        fun onItemAdded(item: NotificationItem)
        fun onItemRemoved(item: NotificationItem)
        fun onRefreshed()
    }

    var items: List<NotificationItem> = emptyList()
    var pendingItems: List<NotificationItem> = emptyList()
    var snapshot: List<ItemWrapper> = emptyList()
    var listener: Listener? = null

    /** The summary manager this sync reads from; confirming the sheet rebatches through it. */
    val batch: BatchSummaryManager get() = host

    var timer: Timer? = null

    init {
        // Registering replaces any listener the host already held.
        host.listener = this
    }

    /** The summary sheet was dismissed: the caller's callback runs once and the sync stops listening. */
    override fun notifyCallback() {
        callback?.invoke()
        // Unregistering here means later host add or remove events no longer reach listener, so
        // callback fires once per registration.
        host.listener = null
    }

    override fun onBatchPosted(item: NotificationItem) {
        listener?.onItemAdded(item)
    }

    override fun onBatchRemoved(item: NotificationItem) {
        listener?.onItemRemoved(item)
    }

    override suspend fun createPresenter(presenterHost: PresenterHost): ComponentScope<out AbstractController> {
        return NotificationSummaryPresenter(
            presenterHost, this,
            config.flags,
            config.policy,
            config.batchListener,
            config.component,
            config.urlResolver,
            config.networkStatus,
        )
    }

    suspend fun refreshItems() {
        // Captured before switching threads so the comparison runs against one fixed list.
        val current = items
        val newItems = withContext(Dispatchers.IO) {
            val split = host.loadActiveNotifications()
            // The pending ones are what confirming the summary folds into the batch.
            pendingItems = split.pending
            val raw = split.active
            // Nothing to publish when every loaded item matches the current one at its position
            val same = raw.size == current.size && raw.zip(current)
                .all { (a, b) -> a.isSameContent(b) }
            // A null result makes the elvis below return early, so listener is not notified.
            if (same) return@withContext null
            raw to raw.map(::ItemWrapper)
        } ?: return
        // Both lists are assigned before notifying, so onRefreshed sees items and snapshot
        // consistent.
        items = newItems.first
        snapshot = newItems.second
        listener?.onRefreshed()
    }
}
