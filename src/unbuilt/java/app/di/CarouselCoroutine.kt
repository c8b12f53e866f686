/*
 * Cycles through carousel items without end, fading each item's image and title in, holding them,
 * then fading both out before moving on. Each item is shown for 1600 ms and followed by 800 ms
 * hidden. The loop ends only when a delay throws, as it does when the calling coroutine is
 * cancelled.
 */
package app.di

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.CarouselCoroutine(
    carouselItems: List<CarouselItem>,
    root: ViewGroup,
    imageView: ImageView,
    titleView: TextView,
    context: Context
) {
    var currentCarouselItem = 0

    // wait before the first item is shown
    delay(800L)
    while (true) {
        // Taking the counter modulo the list size wraps around; with 3 items, counter 4 picks
        // index 1. An empty list makes this throw.
        val carouselItem = carouselItems[currentCarouselItem % carouselItems.size]

        // fade in
        TransitionManager.beginDelayedTransition(root, Fade(Fade.IN))
        imageView.visibility = View.VISIBLE
        titleView.visibility = View.VISIBLE
        imageView.setImageDrawable(carouselItem.drawable(context))
        titleView.text = carouselItem.title
        delay(1600L)

        // fade out
        TransitionManager.beginDelayedTransition(root, Fade(Fade.OUT))
        // INVISIBLE rather than GONE keeps the views' space, so the layout does not shift between
        // items.
        imageView.visibility = View.INVISIBLE
        titleView.visibility = View.INVISIBLE
        currentCarouselItem++
        delay(800L)
    }
}
