package app.di

import android.view.View

/**
 * A row of a text and an icon ([IconItem]) in the form its Java subclasses build it: the
 * constructor's [mask] bit 4 leaves the id out (a fresh one is taken); [bind] is their name for a
 * tap on the row.
 */
abstract class ItemModel(viewType: Int, text: CharSequence, id: Long, mask: Int) :
    IconItem(viewType, text, if (mask and 4 != 0) IdGenerator.nextId() else id) {

    open fun isEnabled(): Boolean = true

    open fun bind(launcher: LauncherComponent, holder: TileViewHolder, view: View) {
    }

    override fun onAction(launcher: LauncherComponent, holder: TileViewHolder, view: View) = bind(launcher, holder, view)
}
