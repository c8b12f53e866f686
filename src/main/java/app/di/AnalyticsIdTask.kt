/*
 * Fetches the analytics instance id by suspending, then shows it in a debug settings dialog.
 */
package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/** The "analyticsid" debug command: shows the analytics instance id. */
internal class AnalyticsIdTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val id = handler.get<AnalyticsLogger>().fetchInstanceId()
        handler.getDebugSettings().show {
            setTitle("Analytics id")
            // A null id appears as the text "null", because toString is called on the nullable
            // result.
            setMessage(id.toString())
        }
    }
}
