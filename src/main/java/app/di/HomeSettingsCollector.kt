package app.di

import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.flow.FlowCollector

class HomeSettingsCollector(private val caption: HomeActivity) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		// Assumes the flow only emits Boolean; any other value throws ClassCastException.
		val child = value as Boolean
		val host = caption.homeSettings()
		// Skips the layout rebuild when the mode is unchanged.
		if (host.iconPackMode != child) {
			host.iconPackMode = child
			host.updateLayoutManager()
		}
	}
}

// Joins: this file's name for the home list's presenter (HomeActivity.listPresenter).
private fun HomeActivity.homeSettings() = listPresenter
