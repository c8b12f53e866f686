package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The horizontal row of icon tiles in the Change icon sheet (TileSheetAdapter's scroller): first
 * the sections ([items]: the app's own icon, a spacer, an error), then the tiles ([adapter]'s:
 * the pack icons the assistant suggests, or one action tile). Icons load on [scope].
 */
class TileController(
    private val context: Context,
    private val scope: CoroutineScope,
    private val iconShapeManager: IconShapeManager,
) {
    @JvmField
    val adapter = TileAdapter()

    /** The sections before the tiles. */
    @JvmField
    val items = SectionList()

    inner class SectionList {
        /** The id the next section takes (the error's, after the app's and the spacer). */
        val onClick: Int get() = adapter.sections.size

        fun setItems(sections: List<BaseTile>) {
            adapter.sections = sections
            adapter.indexOffset = sections.size
            adapter.notifyDataSetChanged()
        }

        fun addItem(section: BaseTile) = setItems(adapter.sections + section)
    }

    inner class TileAdapter : RecyclerView.Adapter<TileHolder>() {
        var sections: List<BaseTile> = emptyList()
        private var tiles: List<BaseTile> = emptyList()

        /** Where the tiles start: after the sections. */
        @JvmField
        var indexOffset = 0

        fun setItems(list: List<BaseTile>) {
            tiles = list
            notifyDataSetChanged()
        }

        fun addItem(tile: BaseTile) = setItems(tiles + tile)

        /** Shows the row again (the error tile's retry). */
        fun setTiles() = notifyDataSetChanged()

        private fun tile(position: Int) = if (position < sections.size) sections[position] else tiles[position - sections.size]

        override fun getItemCount() = sections.size + tiles.size

        override fun getItemViewType(position: Int) = if (tile(position) is Section.Spacer) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
            val view = if (viewType == 1) View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.medium_icon_size) / 2, 1) }
            else LayoutInflater.from(parent.context).inflate(R.layout.dialog_sheet_tile_icon, parent, false)
            return TileHolder(view)
        }

        override fun onBindViewHolder(holder: TileHolder, position: Int) {
            val tile = tile(position)
            holder.text?.text = tile.title(context)
            holder.itemView.setOnClickListener { tile.onClick() }
            holder.icon?.setImageDrawable(null)
            holder.job?.cancel()
            holder.job = scope.launch { holder.icon?.setImageDrawable(tile.loadIcon(context)) }
        }
    }

    class TileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView? = view.findViewById(R.id.icon_image_view)
        val text: TextView? = view.findViewById(R.id.header_text_view)
        var job: Job? = null
    }

    /** One tile: its [id] (its place in the row), text, icon and tap. */
    abstract class BaseTile(@JvmField val id: Int) {
        open fun title(context: Context): CharSequence? = null
        open suspend fun loadIcon(context: Context): Drawable? = null
        open fun onClick() {}
    }

    /** A pack icon; a tap hands it to [onTileClick]. */
    class PinnedTile(
        private val pinnedItem: PinnedItem,
        position: Int,
        private val onTileClick: (PinnedItem) -> Unit,
        private val iconShapeManager: IconShapeManager,
    ) : BaseTile(position) {
        override fun title(context: Context): CharSequence = pinnedItem.iconName
        override suspend fun loadIcon(context: Context): Drawable? = iconShapeManager.loadPackIcon(pinnedItem)
        override fun onClick() = onTileClick(pinnedItem)
    }

    /** An [icon] whose tap runs [click] (none: the tile does nothing). */
    class ActionTile(id: Int, private val icon: Drawable, private val click: (() -> Unit)?) : BaseTile(id) {
        override suspend fun loadIcon(context: Context): Drawable = icon
        override fun onClick() {
            click?.invoke()
        }
    }

    /** The sections before the tiles. */
    sealed class Section(id: Int) : BaseTile(id) {
        /** The app [item] with its icon as it is ([size] wide); a tap runs [onClick] (its own icon again). */
        class AppSection(id: Int, @JvmField val size: Int, private val item: LauncherItem, private val click: () -> Unit) : Section(id) {
            override fun title(context: Context): CharSequence = item.title
            override suspend fun loadIcon(context: Context): Drawable? = item.loadIcon(context)
            override fun onClick() = click()
        }

        /** A gap between the app and the suggestions. */
        class Spacer(id: Int) : Section(id)

        /** The suggestions could not be loaded: [icon]; a tap runs [retry]. */
        class Error(id: Int, private val icon: Drawable, private val retry: () -> Unit) : Section(id) {
            override suspend fun loadIcon(context: Context): Drawable = icon
            override fun onClick() = retry()
        }
    }
}
