package app.di

import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ui.RubberBandLayout
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The home list's scroll delegate (TileGridController hands one to each of its layout managers):
 * while the user drags the list past its first or last item, the distance the list cannot scroll
 * pulls the surrounding RubberBandLayout (the ScrollbarView) instead, and the swipe is reported to
 * the touchListener (TouchGestureListener: a pull down at the top opens the notification panel, a
 * pull up at the bottom switches home to search). When the drag ends the band springs back.
 * Flings are not touched here: the layout's edge effects absorb them.
 */
class DragState(private val rubberBand: RubberBandLayout) {

    /** A layout manager whose scrolling goes through DragState; defaultScrollBy scrolls it plainly. */
    interface ScrollHost {
        fun defaultScrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int
    }

    /** Follows one over-the-edge swipe, from startTracking to endTracking. */
    interface AtAGlanceInfo {
        fun startTracking(downward: Boolean)
        fun endTracking()
    }

    var touchListener: AtAGlanceInfo? = null

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var tracking = false

    /**
     * Returns the distance the list itself took (what is left over reaches the edge effects, which
     * only note the pull). A pulled band is let back first when the drag turns around.
     */
    fun scrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State, host: ScrollHost): Int {
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING || delta == 0) {
            return host.defaultScrollBy(delta, recycler, state)
        }
        var remaining = delta
        val overscroll = rubberBand.getOverscroll()
        // setOverscroll(d) subtracts d, so a band pulled down (positive) goes back with a positive delta
        if (overscroll != 0f && (overscroll > 0f) == (delta > 0)) {
            if (abs(delta) < abs(overscroll)) {
                rubberBand.setOverscroll(delta)
                return delta
            }
            rubberBand.setOverscroll(0f)
            rubberBand.invalidate()
            remaining -= overscroll.roundToInt()
        }
        val scrolled = host.defaultScrollBy(remaining, recycler, state)
        val unconsumed = remaining - scrolled
        if (unconsumed != 0) {
            rubberBand.setOverscroll(unconsumed)
            if (!tracking) {
                tracking = true
                // A negative delta at the edge is a pull downwards past the first item
                touchListener?.startTracking(unconsumed < 0)
            }
        }
        return delta - unconsumed
    }

    fun onScrollStateChanged(state: Int) {
        val wasDragging = scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        scrollState = state
        if (wasDragging && state != RecyclerView.SCROLL_STATE_DRAGGING) {
            rubberBand.release(0f, false)
            if (tracking) {
                tracking = false
                touchListener?.endTracking()
            }
        }
    }
}
