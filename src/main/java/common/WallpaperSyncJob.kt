package common

import dralalio.launcher.ui.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started with the home activity: brings the wallpaper colors up to date.
 */
class WallpaperSyncJob(
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.activityRegistry.updateColors(false, false, null)
    }
}
