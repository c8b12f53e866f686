/*
 * A list row with a text header and a lazily loaded icon. Each update writes the text into a
 * MessageHolder and hands the holder a loader that calls the subclass's loadIcon and caches its
 * result in icon; subclasses may override onAction to handle taps.
 */
package app.di

import android.graphics.drawable.Drawable
import android.view.View
import app.di.TileViewHolder as ListItem

abstract class IconItem constructor(
    viewType: Int,
    @JvmField val text: CharSequence,
    id: Long = IdGenerator.nextId()
) : ListItem2(viewType, id) {

    var icon: Drawable? = null

    override fun onUpdate(holder: ListItem) {
        require(holder is MessageHolder)
        holder.headerTextView.text = text
        holder.loadDrawable(icon) {
            val loadedIcon = loadIcon(holder)
            icon = loadedIcon
            loadedIcon
        }
    }

    /**
     * Rows match only when the base check passes and both are IconItems with equal text; the icon
     * is not compared.
     */
    override fun isSameView(other: ListItem2): Boolean {
        if (!super.isSameView(other)) {
            return false
        }
        return when (other) {
            is IconItem -> text == other.text
            else -> false
        }
    }

    abstract suspend fun loadIcon(holder: MessageHolder): Drawable?

    override fun onClick(actionContext: LauncherComponent, item: ListItem, view: View) = onAction(actionContext, item, view)

    /** A tap on the row (onClick under the name its subclasses use). */
    open fun onAction(launcher: LauncherComponent, holder: ListItem, view: View) {
    }

}
