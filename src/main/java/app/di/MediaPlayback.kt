/*
 * Plays a raw resource through a caller-supplied MediaPlayer and suspends the caller until
 * playback completes, setup throws, or the coroutine is cancelled. The player is reset on each of
 * these paths so it can be reused.
 */
package app.di

import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun playRawResource(player: MediaPlayer, resources: Resources, resId: Int) {
    withContext(Dispatchers.IO) {
        // Suspends until playback completes or setup fails.
        suspendCancellableCoroutine { continuation ->
            player.reset()
            // Playback starts only once the asynchronous prepare requested below has finished.
            player.setOnPreparedListener {
                player.start()
            }
            player.setOnCompletionListener {
                player.reset()
                continuation.resume(Unit)
            }
            // On cancellation the player is stopped and reset, so sound does not keep playing.
            continuation.invokeOnCancellation {
                player.stop()
                player.reset()
            }

            try {
                resources.openRawResourceFd(resId).use { afd ->
                    if (Build.VERSION.SDK_INT >= 24) {
                        player.setDataSource(afd)
                    } else {
                        // Before API 24 the descriptor, start offset and length are passed
                        // separately, because the raw resource is one region inside a larger file.
                        player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    }
                }
                player.prepareAsync()
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught here. The error is logged, and the
                // coroutine resumes with Unit, just as it does on normal completion.
                ExceptionLogger.instance.logException(e, "MediaPlayer playback failed")
                player.reset()
                continuation.resume(Unit)
            }
        }
    }
}
