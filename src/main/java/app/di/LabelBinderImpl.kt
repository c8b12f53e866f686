package app.di

import android.graphics.drawable.Drawable

/**
 * The look screen's preview tile (ThemePreviewScreen): [item]'s label beside [icon] in an icon row
 * holder. Pinned, it hides the label, as home's rows do with HIDE_DESKTOP_LABELS.
 */
class LabelBinderImpl(private val item: LauncherItem, private val icon: Drawable?) : ListItem2(0, IdGenerator.nextId()) {
    override fun onUpdate(holder: TileViewHolder) {
        holder as MessageHolder
        holder.showDrawable(icon, false)
        holder.headerTextView.text = if (getFlags() and 2 != 0) "" else item.title
    }
}
