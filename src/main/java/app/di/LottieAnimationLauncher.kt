/*
 * Launches a coroutine in the dialog's scope that loads a Lottie animation once the dialog's
 * content view is ready, using the stored settings.
 */
package app.di

import android.view.View

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch

class LottieAnimationLauncher(
    val animateIn: Boolean,
    val animateOut: Boolean,
    val onLoaded: (LottieAnimationView) -> Unit,
    val startFrame: Int
) : OnContentViewInitialized {
    override operator fun invoke(dialog: SimpleDialog, root: View) {
        // Launches without waiting, so invoke returns before the load finishes.
        dialog.scope.launch { animationLoad(animateIn, root, animateOut, onLoaded, startFrame) }
    }
}
