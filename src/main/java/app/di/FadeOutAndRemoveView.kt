package app.di

import android.view.View
import dralalio.launcher.ui.HomeActivity
import kotlin.jvm.internal.Ref.ObjectRef as ViewRef

suspend fun fadeOutAndRemoveView(
    viewHolder: ViewRef<View>,
    activity: HomeActivity
) {
    val valueAnim = viewHolder.view.animate()
            .alpha(0f)
            .setInterpolator(AnimInterpolators.interpolator)
            .setDuration(250)
            .scaleX(0.8f)
            .scaleY(0.8f)
    // Suspends until the fade and shrink finish, so the view is removed only after it has
    // disappeared.
    valueAnim.await()

    activity.rootLayout.removeView(viewHolder.view)
}

// Joins: the names this file gives the holder's view and the exit interpolator (the one the
// alphabet onboarding's 250 ms exit uses).
private val <T> ViewRef<T>.view: T get() = element

private val AnimInterpolators.interpolator get() = accelerate
