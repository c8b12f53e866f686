package app.di

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of row nodes (ListItem2) shown in the TileViewHolder each node's view type makes, the list
 * diffed by [differ]. A row's click goes to its node with the launcher component, a long click with
 * the model controller (the pop-up list, BindableItemListAdapter, builds on it).
 */
abstract class BaseListAdapter(
    @JvmField val launcherComponent: LauncherComponent,
    @JvmField val modelController: UrlResolver,
) : RecyclerView.Adapter<TileViewHolder>(), TransitionListener {

    @JvmField
    val differ = AsyncListDiffer(this, NodeDiff)

    init {
        setHasStableIds(true)
    }

    /** The node bound to the holder, or null when the holder has no valid position. */
    fun getItem(holder: RecyclerView.ViewHolder): ListItem2? {
        val position = holder.bindingAdapterPosition
        val list = differ.currentList
        return if (position != RecyclerView.NO_POSITION && position < list.size) list[position] else null
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemId(position: Int): Long = differ.currentList[position].nodeId

    override fun getItemViewType(position: Int): Int = differ.currentList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder =
        TileViewHolder.Companion.createViewHolder(this, parent, viewType, launcherComponent.themeManager)

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        differ.currentList[position].applyVisibility(holder)
    }

    override fun bindClick(p: TileViewHolder, view: View) {
        view.setOnClickListener { v -> getItem(p)?.onClick(launcherComponent, p, v) }
    }

    override fun bindLongClick(p: TileViewHolder, view: View) {
        view.setOnLongClickListener { v -> getItem(p)?.onLongClick(modelController, p, v) ?: false }
    }

    /** The same comparison as the home list's (ItemListAdapter.ItemDiffCallback). */
    object NodeDiff : DiffUtil.ItemCallback<ListItem2>() {
        override fun areItemsTheSame(oldItem: ListItem2, newItem: ListItem2): Boolean = oldItem.isSameView(newItem)

        override fun areContentsTheSame(oldItem: ListItem2, newItem: ListItem2): Boolean = oldItem.hasSameId(newItem)
    }
}
