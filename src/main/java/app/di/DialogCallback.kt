package app.di

import kotlinx.coroutines.launch

/**
 * Runs when the "notifications are broken" dialog (AutoStartHelper) is closed: the notification-dots
 * set-up runs again through NotificationDotsCoroutine for [host] ([enabled] false only starts the
 * notification check).
 */
class DialogCallback(private val enabled: Boolean, private val host: NotificationAccessManager) : () -> Unit {
    override fun invoke() {
        host.prefs.scope.launch { NotificationDotsCoroutine(host, enabled).run() }
    }
}
