package app.di

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Runs a suspending block again after a failure, waiting between attempts; the wait starts at
 * initialDelay and doubles up to maxDelay (WeatherRepository's forecast fetch).
 */
object RetryUtils {

    /**
     * Runs block at most times times and returns its first result. A failure is handed to
     * shouldRetry, which may rethrow it; false gives up at once. Null when no attempt succeeded.
     */
    suspend fun <T> retry(
        times: Int,
        initialDelay: Long,
        maxDelay: Long,
        shouldRetry: (Exception) -> Boolean,
        block: suspend () -> T,
    ): T? {
        var wait = initialDelay
        for (attempt in 1..times) {
            try {
                return block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (!shouldRetry(e) || attempt == times) {
                    return null
                }
            }
            delay(wait)
            wait = (wait * 2).coerceAtMost(maxDelay)
        }
        return null
    }
}
