package app.di

import androidx.lifecycle.Lifecycle

/**
 * Runs [block] through [RepeatWhileStarted] for the STARTED state on the immediate main dispatcher.
 */
suspend fun LifecycleCoroutineScope.runWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    // The immediate dispatcher runs the block without a redispatch when the caller is already on
    // the main thread.
    withContext(
        Dispatchers.Main.immediate,
        RepeatWhileStarted(
            lifecycle,
            Lifecycle.State.STARTED,
            block,
        ),
    )
}
