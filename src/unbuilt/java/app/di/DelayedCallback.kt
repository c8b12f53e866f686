/*
 * Suspends for 400 milliseconds, then refreshes the wrapped target.
 */
package app.di

import kotlinx.coroutines.delay

internal class DelayedCallback(val callback: RefreshTarget<Any?>) {
  suspend operator fun invoke() {
    // Cancelling the coroutine during this wait skips the refresh.
    delay(400)
    callback.refresh()
  }
}
