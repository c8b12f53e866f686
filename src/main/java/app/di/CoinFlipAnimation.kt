/*
 * Bumps a stored flip counter, then spins an ImageView about its X axis, alternating between a
 * coin face showing the new count and a tinted icon back face chosen in random order. Each half
 * turn is two suspended quarter turns that share one random duration. The loop runs until the
 * calling scope is cancelled, which also cancels the running animator.
 */
package app.di

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.edit
import app.di.CoinFlipSettings as Settings
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.random.Random

suspend fun CoroutineScope.runCoinFlipAnimation(preferences: SharedPreferences, hiddenIcon: ImageView, coinColor: Int, settings: Settings) {
    val key = "dralalio.launcher.key.COIN_FLIP_COUNT"
    // A missing key reads as 0, so the first run shows 1.
    val previousCount = preferences.getInt(key, 0)
    val count = previousCount + 1
    // The count is saved before any drawing, so each call raises it by one even if cancelled at
    // once.
    preferences.edit { putInt(key, count) }
    val frontface = CoinDrawable(hiddenIcon.context, count.toString(), coinColor, 0, settings.theme().resolve(
        forceDark = true,
        forceLight = true
    ), false, 1f, false, 0)
    val backface = TintableDrawable(hiddenIcon.context, R.drawable.ic_outline_niagara_no_padding).apply {
        setTint(coinColor)
    }
    val first: Drawable; val second: Drawable
    if (Random.nextBoolean()) {
        first = backface
        second = frontface
    } else {
        first = frontface
        second = backface
    }
    // Each quarter turn takes a random time of about 40 to 120 ms
    val duration = Random.nextLong(-40L, 40L) + 80L

    suspend fun View.animateXRotation(from: Float, to: Float, doAfter: () -> Unit = {}) {
        suspendCancellableCoroutine { continuation ->
            val animation = ObjectAnimator.ofFloat(hiddenIcon, View.ROTATION_X, from, to)
            animation.interpolator = LinearInterpolator()
            animation.duration = duration
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    doAfter()
                    // Android's cancel() also calls onAnimationEnd, so this guard stops a second
                    // resume after cancellation; doAfter still runs then.
                    if (continuation.isActive) continuation.resume(Unit)
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            animation.start()
            // Ties coroutine cancellation to the animator, so leaving the scope stops the spin
            // mid-turn.
            continuation.invokeOnCancellation { animation.cancel() }
        }
    }

    // Keeps flipping the coin, swapping faces at each half turn, until the scope is cancelled
    while (isActive) {
        // At 90 degrees the view is edge-on, so the drawable swap cannot be seen.
        hiddenIcon.animateXRotation(0f, 90f) {
            hiddenIcon.setImageDrawable(second)
        }
        // Starting from -90 makes the new face keep turning in the same direction.
        hiddenIcon.animateXRotation(-90f, 0f)
        hiddenIcon.animateXRotation(0f, 90f) {
            hiddenIcon.setImageDrawable(first)
        }
        hiddenIcon.animateXRotation(-90f, 0f)
    }
}
