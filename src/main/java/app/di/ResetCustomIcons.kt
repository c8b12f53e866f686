/*
 * Fetches launch requests for the given packages and their backed-up items on the IO dispatcher,
 * then logs them and passes each one, paired with null, to updateIconPacks.
 */
package app.di

import android.util.Pair as IconPackApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IconPackViewModel.resetCustomIcons(packagesToReset: Collection<String>) {
    val activeLaunchers = withContext(Dispatchers.IO) {
        launchHistory.getRequests(packagesToReset)
            .let { requests -> backupStore.getItemsFor(requests, false) }
    }

    AppLog.log("Resetting custom icon(s) of $activeLaunchers from icon pack(s) $packagesToReset")
    updateIconPacks(activeLaunchers.map { activeLauncher ->
        IconPackApplication(activeLauncher, null)
    }, true)
}
