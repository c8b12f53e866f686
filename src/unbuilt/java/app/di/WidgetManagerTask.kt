package app.di

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up WidgetManager at call time and passes it to the tile's resizeWidget; the coroutineScope
 * argument is unused, and nothing is cached between calls.
 */
internal class WidgetManagerTask(private val tile: WidgetTile, private val handler: DebugCommandHandler) : TwoArgFunction<CoroutineScope, Unit> {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Resolve from the component's own scope when it has one, otherwise from the root scope.
        tile.resizeWidget(if (handler is ContextHolder) handler.scope.get<WidgetManager>() else
            handler.getKoin().scopeRegistry.rootScope.get<WidgetManager>())
    }
}
