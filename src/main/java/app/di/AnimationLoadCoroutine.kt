/*
 * Optionally waits 600 ms, then finds the animation view in the root view, tints it for dark
 * theme, runs the caller's setup block on it and starts the given animation.
 */
package app.di

import android.view.View
import dralalio.launcher.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

/**
 * Load animations coroutine
 */
suspend fun animationLoad(delay: Boolean,
               rootView: View,
               darkTheme: Boolean,
               constructor: LottieAnimationView.() -> Unit,
               animationResId: Int) {
    if (delay) {
        delay(600L)
    }
    val animationView: LottieAnimationView = rootView.findViewById(R.id.animation_view)

    if (darkTheme) {
        AppUtils.applyThemeColorFilter(animationView)
    }

    // The setup block runs before setAnimation, so its settings apply when the new animation
    // loads.
    animationView.constructor()
    animationView.setAnimation(animationResId)
    animationView.playAnimation()
}
