/*
 * Waits for the given duration, then cancels the supplied scope.
 */
package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlin.time.Duration

class TimedDelay(
    private val duration: Duration,
    private val scope: CoroutineScope
) {

    suspend fun run() {
        // Positive durations wait at least one millisecond.
        delay(if (duration > Duration.ZERO) duration.inWholeMilliseconds.coerceAtLeast(1L) else 0L)
        scope.cancel()
    }
}
