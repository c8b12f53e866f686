package app.di

import android.view.animation.Interpolator
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Launch options for activities started from a view, and the interpolators and fades the launcher's
 * screens animate with.
 */
object ActivityOptionsHelper {
    @JvmField
    val decelerate: Interpolator = AnimInterpolators.decelerate

    @JvmField
    val accelerate: Interpolator = AnimInterpolators.accelerate

    /** Options that scale the started activity up from the view's bounds; null without a view. */
    @JvmStatic
    fun makeOptions(view: View?): Bundle? {
        if (view == null) return null
        return ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.width, view.height).toBundle()
    }

    /** Options for a start that has no source view. */
    @JvmStatic
    fun defaultOptions(context: Context): Bundle =
        ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()

    @JvmStatic
    @JvmOverloads
    fun fadeIn(view: View, duration: Long = 300L): ViewPropertyAnimator {
        view.visibility = View.VISIBLE
        return view.animate().alpha(1f).setDuration(duration).setInterpolator(decelerate)
    }

    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View, duration: Long = 300L): ViewPropertyAnimator =
        view.animate().alpha(0f).setDuration(duration).setInterpolator(accelerate)

    /** Hides the view at once, without an animation. */
    @JvmStatic
    fun hide(view: View) {
        view.animate().cancel()
        view.alpha = 0f
    }
}
