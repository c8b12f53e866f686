package app.di

import dralalio.launcher.ui.HomeActivity

class HomeSettingsObserver(private val caption: HomeActivity) {
	suspend fun observe() {
		// Suspends for as long as the icon pack mode flow keeps emitting.
		caption.getActivityHooks().iconPackModeFlow().collect(HomeSettingsCollector(caption))
	}
}

// Joins: this file's name for the home screen's icon pack mode (ActivityHooks' foreground state,
// which TileGridController reads when it is built).
private fun ActivityHooks.iconPackModeFlow() = getForegroundState()
