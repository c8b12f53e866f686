package app.di

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * Looks up WidgetManager at call time and passes it to the tile's resizeWidget; the coroutineScope
 * argument is unused, and nothing is cached between calls.
 */
internal class WidgetManagerTask(private val tile: WidgetTile, private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The handler has no scope of its own, so the manager comes from the root scope.
        tile.resizeWidget(
            handler.get<WidgetManager>())
    }
}
