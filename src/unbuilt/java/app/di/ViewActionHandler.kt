package app.di

import android.view.View
import kotlinx.coroutines.launch

/**
 * Takes an ActionScope receiver, so handle is callable only inside one; the view argument is
 * ignored.
 */
internal class ViewActionHandler(
	private val viewModel: DockItems,
) {
	suspend fun ActionScope.handle(
		@Suppress("UNUSED_PARAMETER")
		v: View,
	) {
		viewModel.scope.launch {
			when {
				// Not premium: start the purchase flow in its own coroutine
				!viewModel.billing.isPremium() -> viewModel.scope.launch { viewModel.tryToBuy() }
			}
		}

	}
}
