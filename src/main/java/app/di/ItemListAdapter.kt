/*
 * Backs a RecyclerView of layout nodes held in the mutable items list, which every position
 * lookup, bind, swipe and click reads. A new list reaches the screen in two steps. setItems only
 * computes a DiffUtil result on a background dispatcher from a snapshot of the current list.
 * applyDiffResult then swaps in the list and dispatches the changes, so the diff must be built
 * against the list still in place when it is applied. Binding delegates to the node at each
 * position, and swipes, moves and clicks are forwarded to the node or the list screen.
 */
package app.di

import app.di.ListItem2 as LayoutNode
import app.di.DockLayout as ListScreen
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemListAdapter(
    val launcher: LauncherComponent,
    private val networkStatus: NetworkStatus,
    private val listScreen: ListScreen,
    private val popupPresenter: PopupWidgetPresenter,
    private val urlResolver: UrlResolver,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SwipeHelper, TransitionListener {

    var items: List<LayoutNode> = emptyList()
    init {
        // Stable ids come from each node's nodeId through getItemId, so those ids must be unique
        // within a list.
        setHasStableIds(true)
    }

    suspend fun setItems(items: List<LayoutNode>): DiffUtil.DiffResult{
        // The current list is copied before switching threads, so the diff compares against a
        // fixed old list even if items changes meanwhile. Nothing is applied here.
        val oldList = ArrayList(this.items)
        return withContext(Dispatchers.Default){
            DiffUtil.calculateDiff(ItemDiffCallback(oldList, items))
        }
    }

    fun applyDiffResult(items: List<LayoutNode>, diff: DiffUtil.DiffResult) {
        // Items must be replaced before dispatching, so the adapter's count and positions already
        // match the new list when RecyclerView receives the notifications.
        this.items = items
        diff.dispatchUpdatesTo(this)
    }


    override fun getItem(n: RecyclerView.ViewHolder): LayoutNode? {
        // Returns null for a holder with no bound position or a stale one past the end, e.g.
        // position 5 when items holds 5 entries.
        return if (n.bindingAdapterPosition != RecyclerView.NO_POSITION && n.bindingAdapterPosition < items.size) items[n.bindingAdapterPosition] else null
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return TileViewHolder.Companion.createViewHolder(this, viewGroup, i, launcher.themeManager)
    }

    override fun onBindViewHolder(n: RecyclerView.ViewHolder, i: Int) {
        val p = n as TileViewHolder
        items[i].applyVisibility(p)
    }

    /**
     * An empty payload list means a full rebind. Otherwise each non-null payload triggers a
     * partial update: 1 refreshes an ItemEvents node's checkbox, 3 rebinds an OptionsItem's
     * options, and 2 calls a MediaControlsPresenter's onUpdate. Other values and other node types
     * do nothing.
     */
    override fun onBindViewHolder(n: RecyclerView.ViewHolder, i: Int, list: List<Any?>) {
        val p = n as TileViewHolder
        if (list.isEmpty()) {
            items[i].applyVisibility(p)
        } else {
            val na = items[i]
            for (o in list) {
                if (o != null){
                    when {
                        o == 1 -> {
                            (na as? ItemEvents)?.updateCheckbox((p as ToggleItemHolder))
                        }

                        o == 3 -> {
                            (na as? OptionsItem)?.let {
                                val j = p as OptionsHolder
                                it.options.bind(j)
                            }
                        }

                        o == 2 -> {
                            (na as? MediaControlsPresenter)?.onUpdate(p)
                        }
                    }
                }
            }
        }
    }

    override fun getItemId(i: Int): Long {
        return items[i].nodeId
    }

    override fun getItemViewType(i: Int): Int {
        return items[i].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun isDraggable(n: LayoutNode): Boolean {
        // Only ToggleItem nodes with showHandle set can be dragged.
        if (n is ToggleItem && n.showHandle) return true
        return false
    }

    override fun onDragStarted(n: TileViewHolder) {
        popupPresenter.closePopup()
    }



    /**
     * Returns whether the node accepts the swipe. If it rejects it on a widget tile, the node
     * leaves items at once and PostedUpdate is posted to the main looper with both lists and the
     * position. A rejected swipe on any other tile just redraws that row.
     */
    override fun onItemSwipe(p: TileViewHolder, i: Int): Boolean {
        val i1 = p.bindingAdapterPosition
        if (i1 == RecyclerView.NO_POSITION) return false

        val n = items[i1]
        val supported = n.isSupported(i1, i)
        if (!supported) {
            if (p.isWidgetTile()) {
                val oldList = items
                // minus drops the first element equal to this node, which is the one at i1 only if
                // no earlier equal node exists.
                val newList = oldList.minus(oldList[i1])
                items = newList
                notifyItemRemoved(i1)
                Handler(Looper.getMainLooper()).post(PostedUpdate(this, newList, oldList, i1))
            } else {
                notifyItemChanged(i1)
            }


        }
        return supported
    }

    override fun onItemMove(i: Int, i1: Int): Boolean {
        // A move onto the same position is rejected without asking the list screen.
        return i != i1 && listScreen.onItemMove(i, i1)
    }

    override fun bindClick(p: TileViewHolder, view: View) {
        view.setOnClickListener(ClickListener(p, this, 1))
    }


    override fun bindLongClick(p: TileViewHolder, view: View) {
        view.setOnLongClickListener(LongClickListener(this, p))
    }


    override fun bindIcon(p: TileViewHolder, z: Boolean) {
        val hsi = getItem(p)
        val vh = p as? MessageHolder ?: return
        // The popup is tried only for a ParentNode whose priority2 has bit 4 set; e.g. 6 passes
        // and 3 fails. Network status refreshes only if tryShow reports success. A holder that is
        // not a MessageHolder returns before any check.
        if (hsi != null && (hsi.priority2 and 4) == 4 && hsi is ParentNode) {
            if (popupPresenter.tryShow(hsi.parentId, hsi, vh.iconImageView)) networkStatus.refresh()
        } else if (hsi == null) {
            ErrorLogger.logExceptionWithoutContext(RuntimeException("hsi == null || viewHolder.iconImageView == null"), null, 1)
        }
    }



    override fun onViewRecycled(n: RecyclerView.ViewHolder) {

    }

    /**
     * Attaching a holder at a valid position requests a rebind of that row.
     */
    override fun onViewAttached(p: TileViewHolder) {
        val itId = p.bindingAdapterPosition
        if (itId != RecyclerView.NO_POSITION) {
            notifyItemChanged(itId)
        }

    }

    override fun clearAnimation(n: RecyclerView.ViewHolder) {
        (n as TileViewHolder).itemView.clearAnimation()
    }

    class ItemDiffCallback(
        val oldList: List<LayoutNode>,
        val newList: List<LayoutNode>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * isSameView decides identity and hasSameId decides content, so a pair passing both gets
         * no change notification.
         */
        override fun areItemsTheSame(i: Int, i2: Int): Boolean {
            return oldList[i].isSameView(newList[i2])
        }

        override fun areContentsTheSame(i: Int, i2: Int): Boolean {
            return oldList[i].hasSameId(newList[i2])
        }
    }

    /** A tile's click goes to its row node (as in BaseListAdapter); [kind] is the case of the shared click lambda, 1 here. */
    private class ClickListener(val holder: TileViewHolder, val adapter: ItemListAdapter, val kind: Int) : View.OnClickListener {
        /**
         * The node is looked up at click time, not at bind time, so a holder that moved acts on
         * its current row.
         */
        override fun onClick(v: View) {
            adapter.getItem(holder)?.onClick(adapter.launcher, holder, v)
        }
    }

    /** A tile's long click goes to its row node; false when the holder has no row. */
    private class LongClickListener(val adapter: ItemListAdapter, val holder: TileViewHolder) : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            return adapter.getItem(holder)?.onLongClick(adapter.urlResolver, holder, v) ?: false
        }
    }

    companion object
}
