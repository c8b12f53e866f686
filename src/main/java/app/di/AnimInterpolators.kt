package app.di

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import kotlin.math.hypot
import kotlin.math.max

object AnimInterpolators {
    /** Eases out: fast at the start, slowing to rest (views springing back into place). */
    @JvmField
    val decelerate = DecelerateInterpolator()

    /** Eases in: slow at the start, leaving fast (views sliding out of sight). */
    @JvmField
    val accelerate = AccelerateInterpolator()

    /** What comes into view eases out ([decelerate]); what leaves eases in ([accelerate]). */
    @JvmField
    val ENTER = decelerate

    @JvmField
    val EXIT = accelerate

    /**
     * Circular reveal of [view] from (x, y), growing from nothing to the distance of the
     * farthest corner, so the whole view shows at the end.
     */
    @JvmStatic
    fun createReveal(view: View, x: Int, y: Int): Animator {
        val dx = max(x, view.width - x).toFloat()
        val dy = max(y, view.height - y).toFloat()
        return ViewAnimationUtils.createCircularReveal(view, x, y, 0f, hypot(dx, dy))
    }
}
