package common

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * Hands a view's touches to a gesture detector; the view's own handling (clicks) still runs.
 */
class GestureTouchListener(private val detector: GestureDetectorCompat) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}
