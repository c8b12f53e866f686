package dralalio.launcher.ui

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import common.GestureNavContract

/**
 * Answers the system's gesture-navigation contract when an app is swiped closed towards home:
 * [play] tells the system where the closing window should shrink to (the middle of the screen,
 * an icon-sized square) and [dismiss] takes the view off the screen again.
 */
class CloseAppAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var activity: HomeActivity? = null
    var contract: GestureNavContract? = null

    fun play() {
        val target = contract ?: return
        contract = null
        val metrics = resources.displayMetrics
        val half = 24 * metrics.density
        val centerX = metrics.widthPixels / 2f
        val centerY = metrics.heightPixels / 2f
        target.sendEndPosition(RectF(centerX - half, centerY - half, centerX + half, centerY + half))
    }

    fun dismiss() {
        contract = null
        activity = null
        (parent as? ViewGroup)?.removeView(this)
    }
}
