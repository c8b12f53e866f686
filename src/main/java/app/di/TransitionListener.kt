package app.di

import android.view.View

/**
 * The home list's adapter as its row holders see it: a holder hands it the views that take the
 * row's click and long click.
 */
interface TransitionListener {
    fun bindClick(p: TileViewHolder, view: View)

    fun bindLongClick(p: TileViewHolder, view: View)
}
