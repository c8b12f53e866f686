/*
 * Collects the activity's hook command flow, restarting the home activity on each recreate event
 * and ignoring all others.
 */
package app.di

import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.flow.FlowCollector

class HomeActivityUiCollector(private val activity: HomeActivity) {

    suspend fun collectUiEvents() {
        // Suspends for as long as the flow keeps emitting.
        activity.activityHooks.getCommandFlow().collect(UiEventHandler(activity))
    }

    private class UiEventHandler(private val activity: HomeActivity) : FlowCollector<UiEvent> {
        override suspend fun emit(event: UiEvent) {
            when (event) {
                UiEvent.RECREATE_HOME_ACTIVITY -> activity.restartActivity()
                else -> Unit
            }
        }
    }
}
