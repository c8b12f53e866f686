package app.di

import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles loading the widget selected for this shortcut: a new folder whose pop-up widget feed
 * the widget picker fills; once it holds a widget, the folder is the feed's action (SessionChangeListener).
 */
suspend fun WidgetOptionsSection.loadSelectedWidget(service: WidgetManagerService) {
    val shortcut = itemSource.createFolder()
    if (shortcut == null) {
        context.showToast(R.string.error_unknown, context, 0)
    } else {
        // The session lookup runs on the IO dispatcher. The result is applied on the caller's
        // context afterwards.
        val session = withContext(Dispatchers.IO) { feedRepository.getGroupFeed(shortcut) }
        if (session != null) {
            val listener = SessionChangeListener(this, shortcut)
            feedRepository.addPairCallback(listener)
            service.bindWidget(session)
        }
        // This is assigned even when the session is null, so a missing session clears any earlier
        // selection.
        selectedWidget = session
    }
}
