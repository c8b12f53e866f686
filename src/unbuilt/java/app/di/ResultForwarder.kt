package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResultForwarder(adapter: AppOptionsSheetAdapter) {
    val clock = adapter.repositories
    val scope = adapter.parentTarget
    // Only an AppSessionScope parent supplies an item; any other parent falls back to the default
    // icon.
    val appScope = scope as? AppSessionScope
    val item2: LauncherItem? = appScope?.item
    // Without a session item the default icon is used; otherwise it is fetched off the main thread.
    val result: IconData? = if (item2 == null) {
        clock.defaultIcon()
    } else {
        withContext(Dispatchers.IO) { clock.fetchIcon(item2) }
    }
    // A null icon leaves the pending widget untouched.
    if (result != null) {
        WidgetManagerService.applyResult(adapter.pendingWidget, result, false, 2)
    }
}
