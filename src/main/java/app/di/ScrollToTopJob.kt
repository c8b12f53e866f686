/*
 * Suspend function object that, when invoked in any scope, emits SCROLL_TO_TOP on the host's
 * scroll events; completion is ignored.
 */
package app.di

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ScrollToTopJob(
    private val host: ScrollHost,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        host.scrollState.events.emit(ScrollType.SCROLL_TO_TOP)
    }
}
