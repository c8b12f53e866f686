package common

import android.content.SharedPreferences
import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import app.di.Delay
import app.di.DockLayout
import app.di.IconShapeManager
import app.di.ScrollbarController
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity

/**
 * Keeps the alphabet scrollbar out of the system's edge gestures (devices with gesture insets):
 * after each layout the scrollbar's strip is excluded from the back gesture.
 */
class OverlaySync(
    val activity: HomeActivity,
    val scrollbar: ScrollbarController,
    val preferences: SharedPreferences,
    val appList: DockLayout,
    val iconCache: IconShapeManager,
) : View.OnLayoutChangeListener {
    init {
        scrollbar.scrollbarView.addOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only the strip the scrollbar is drawn in, at the end edge (the start edge in RTL).
        val width = right - left
        val strip = view.resources.getDimensionPixelSize(R.dimen.scrollbar_width)
        val rect = if (Delay.isRtl) Rect(0, 0, strip, bottom - top) else Rect(width - strip, 0, width, bottom - top)
        ViewCompat.setSystemGestureExclusionRects(view, listOf(rect))
    }
}
