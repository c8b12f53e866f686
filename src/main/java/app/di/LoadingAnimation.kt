/*
 * Waits 600 ms, then loads, tints and starts the Lottie animation in the container. It passes that
 * view with a 1000 ms duration to ActivityOptionsHelper.fadeIn and awaits the result before
 * handing the dialog and container to block.
 */
package app.di

import android.view.View
import dralalio.launcher.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

suspend fun loadingAnimation(
    container: View,
    block: suspend (SimpleDialog, View) -> Unit,
    scope: SimpleDialog
) {
    delay(600L)

    val animateView = container.findViewById<LottieAnimationView>(R.id.animation_view)

    animateView.setAnimation(R.raw.loading_animation)
    AppUtils.applyThemeColorFilter(animateView)
    animateView.playAnimation()

    val duration = 1000L

    val animator = ActivityOptionsHelper.fadeIn(animateView, duration)

    animator.await()

    // block is reached only after both the delay and the await have finished.
    block(scope, container)
}
