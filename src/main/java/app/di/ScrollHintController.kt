package app.di

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ui.RubberBandLayout
import kotlinx.coroutines.CoroutineScope

/**
 * The agenda's horizontal hourly list: it shows [adapter]'s hours side by side, with the hint beside
 * it shown while the list can still scroll on, hidden once its end is reached.
 */
class ScrollHintController(
    private val recyclerView: RecyclerView,
    private val adapter: HourlyTileAdapter,
    private val scope: CoroutineScope,
    private val rubberBand: RubberBandLayout,
    private val scrollHint: View,
) {
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                update()
            }
        })
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> update() }
    }

    private fun update() {
        scrollHint.visibility = if (recyclerView.canScrollHorizontally(1)) View.VISIBLE else View.INVISIBLE
    }
}
