package app.di

import android.widget.TextView

/** The header row of one app's notification group in the summary sheet (view type 8, a section header). */
class GroupHeader(
    @JvmField val title: CharSequence,
    @JvmField val target: HeaderTarget,
) : ListItem2(8, target.id) {
    override fun onUpdate(item: TileViewHolder) {
        (item.itemView as? TextView)?.text = title
    }
}
