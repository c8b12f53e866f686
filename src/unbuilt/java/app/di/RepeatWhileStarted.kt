package app.di

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Runs [block] on a [GuardedDispatcher] whose queue is guarded by this lifecycle and [state],
 * finishing the guard once [block] completes or fails.
 */
suspend fun <T> Lifecycle.whenStateAtLeast(
        state: Lifecycle.State,
        block: suspend CoroutineScope.() -> T
): T {
    // Throws IllegalStateException when the caller's context has no Job.
    val callingJob = checkNotNull(coroutineContext[Job]) {
        "when[State] methods should have a parent job"
    }

    val dispatcher = GuardedDispatcher()
    val guard = DispatchGuard(this, state, dispatcher.queue, callingJob)

    try {
        // Run block on the guarded dispatcher
        return withContext(dispatcher, block)
    } finally {
        // In finally, so the guard finishes on return, failure or cancellation alike.
        guard.finish()
    }
}
