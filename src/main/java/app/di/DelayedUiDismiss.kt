/*
 * Waits four seconds, calls setFullscreen(true, false) only if autoHide is set, then clears
 * hideJob.
 */
package app.di

import dralalio.launcher.ui.ImmersiveActivity
import kotlinx.coroutines.delay

suspend fun dismissDelayed(activity: ImmersiveActivity) {
    delay(4000)

    if (activity.autoHide) {
        activity.setFullscreen(true, false)
    }

    activity.hideJob = null
}
