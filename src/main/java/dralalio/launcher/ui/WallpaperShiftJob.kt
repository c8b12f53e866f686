package dralalio.launcher.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the SHIFT_WALLPAPER preference changes: the wallpaper offset is applied again.
 */
class WallpaperShiftJob(
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.attachWindowToken()
    }
}
