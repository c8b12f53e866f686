package app.di

import kotlinx.coroutines.delay

/**
 * With withDelay set, the dialog opens after 500 ms.
 */
suspend fun delayedSuggestionsRefresh(withDelay: Boolean, state: AppSettings) {
	if (withDelay) {
		delay(500)
	}
	val services = state.services
	val dockSettings = state.dockSettings
	val dock = state.dock
	services.showDialog(DialogHost(dock, dockSettings.navigateToNext, dockSettings.animation, dockSettings.currentScreen, dockSettings.onSelectionChanged), null)
}
