package common

import android.view.GestureDetector
import android.view.MotionEvent
import dralalio.launcher.ui.HomeActivity
import kotlin.math.abs

/**
 * Gestures on the floating action button: an upward fling goes to the current screen (home: its FAB
 * swipe action, search without one).
 */
class HomeGestureListener(private val activity: HomeActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (velocityY < 0 && abs(velocityY) > abs(velocityX)) {
            return activity.lifecycleTracker.getCurrentScreen().onFabSwipe(activity.fabView, velocityY)
        }
        return false
    }
}
