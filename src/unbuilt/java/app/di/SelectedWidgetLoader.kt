package app.di

import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles loading the widget selected for this shortcut.
 */
suspend fun WidgetOptionsSection.loadSelectedWidget(service: WidgetManagerService) {
    val shortcut = itemFactory.fetchShortcut()
    if (shortcut == null) {
        showError(context, R.string.error_unknown, context, 0)
    } else {
        // The session lookup runs on the IO dispatcher. The result is applied on the caller's
        // context afterwards.
        val session = withContext(Dispatchers.IO) { sessions.loadSession(shortcut) }
        if (session != null) {
            val listener = SessionChangeListener(this, shortcut)
            sessions.add(listener)
            service.bindWidget(session)
        }
        // This is assigned even when the session is null, so a missing session clears any earlier
        // selection.
        selectedWidget = session
    }
}
