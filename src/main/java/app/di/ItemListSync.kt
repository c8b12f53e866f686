package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
    var snapshot: List<ItemWrapper> = emptyList()
    var listener: Listener? = null

    var timer: Timer? = null

    init {
        // Registering replaces any listener the host already held.
        host.listener = this
    }

    override fun onRefreshed() {
        callback?.invoke()
        // Unregistering here means later host add or remove events no longer reach listener, so
        // callback fires once per registration.
        host.listener = null
    }

    override fun onItemAdded(item: NotificationItem) {
        listener?.onItemAdded(item)
    }

    override fun onItemRemoved(item: NotificationItem) {
        listener?.onItemRemoved(item)
    }

    override suspend fun createPresenter(presenterHost: PresenterHost): ComponentScope<out AbstractController> {
        return NotificationSummaryPresenter(
            presenterHost, this,
            config.titleStyle,
            config.bodyStyle,
            config.iconRes,
            config.accentColor,
            config.maxLines,
            config.textSize,
        )
    }

    suspend fun refreshItems() {
        // Captured before switching threads so the comparison runs against one fixed list.
        val current = items
        val newItems = withContext(Dispatchers.IO) {
            val raw = host.loadActiveNotifications().notifications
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
