package app.di

import android.view.View
import dralalio.launcher.ui.HomeActivity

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
