package app.di

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ui.RubberBandLayout
import kotlinx.coroutines.CoroutineScope

/**
 * Wires the Change icon sheet's horizontal tile row: [recyclerView] shows [tileController]'s tiles
 * side by side, and [scrollHint] shows while more tiles lie to the end.
 */
class ScrollerController(
    recyclerView: RecyclerView,
    tileController: TileController,
    scope: CoroutineScope,
    rubberBandLayout: RubberBandLayout,
    private val scrollHint: View,
) : RecyclerView.OnScrollListener() {
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = tileController.adapter
        recyclerView.addOnScrollListener(this)
        scrollHint.visibility = View.INVISIBLE
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollHint.visibility = if (recyclerView.canScrollHorizontally(1)) View.VISIBLE else View.INVISIBLE
    }
}
