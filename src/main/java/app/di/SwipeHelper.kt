package app.di

import androidx.recyclerview.widget.RecyclerView

/**
 * The home list's adapter as its touch callback (SwipeActionCallback) drives it: which rows may be
 * dragged, moves, and the sideways swipe that opens a row's popup.
 */
interface SwipeHelper {
    /** The row model bound to the holder, or null when the holder has no valid position. */
    fun getItem(n: RecyclerView.ViewHolder): ListItem2?

    fun isDraggable(n: ListItem2): Boolean

    /** A swipe in direction i was released; false when the row does not take it. */
    fun onItemSwipe(p: TileViewHolder, i: Int): Boolean

    /** A row is dragged from position i to i1; true when the move is taken. */
    fun onItemMove(i: Int, i1: Int): Boolean

    /** A swipe passed its threshold: the row's popup opens (z: swiped towards the start side). */
    fun bindIcon(p: TileViewHolder, z: Boolean)

    /** A started swipe went back under its threshold. */
    fun onDragStarted(n: TileViewHolder)

    /** A started swipe was carried through to the end: the row is shown again. */
    fun onViewAttached(p: TileViewHolder)

    /** The gesture on the holder ended after a move. */
    fun clearAnimation(n: RecyclerView.ViewHolder)
}
