/*
 * Launcher list item backed by a widget tile; binding sets the row height to the tile's minSizePx.
 */
package app.di

import androidx.core.view.updateLayoutParams

class HeightItem(item: LauncherItem, @JvmField val model: WidgetTile, i: Int, folderCreator: FolderCreator) : BaseItem(item, model, i, true, 23, 1, folderCreator) {
    override fun getSpanSize(): Int {
        return 0
    }

    override fun bind(holder: TileViewHolder) {
        // Width and other layout params are left unchanged.
        holder.itemView.updateLayoutParams { height = model.minSizePx }
    }

    override fun getModel(): LauncherItem {
        return model
    }
}
