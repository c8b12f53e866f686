package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The home widget sheet's "Move home widget" (ViewClickHandler): the move and resize dialog
 * (WidgetPlacementScreen) over home's list; with withDelay set, the dialog opens after 500 ms.
 */
suspend fun delayedSuggestionsRefresh(withDelay: Boolean, state: ScreenNavigator) {
	if (withDelay) {
		delay(500)
	}
	val services = state.router
	val dock = state.panel
	val dockSettings = WidgetPlacementDeps(dock.listeners.third, state.widgetConfig)
	services.register(WidgetPlacementScreen(dock, dockSettings.hostFactory, dockSettings.sizeCalculator, dockSettings.widgetManager, dockSettings.repositories), null)
}

/** [delayedSuggestionsRefresh] as the coroutine body ViewClickHandler launches. */
class DelayedSuggestionsRefresh(private val withDelay: Boolean, private val state: ScreenNavigator) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = delayedSuggestionsRefresh(withDelay, state)
}
