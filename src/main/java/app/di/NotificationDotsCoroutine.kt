/*
 * When not enabled, only starts the notification access check; otherwise requests access if the
 * prefs can't rebind, then saves the dots preference, sets onboarding flag 16 and logs an event.
 */
package app.di

class NotificationDotsCoroutine(
    private val host: NotificationAccessManager,
    private val enabled: Boolean
) {

    suspend fun run() {
        if (!enabled) {
            NotificationAccessManager.startNotificationCheck(host)
            return
        }
        if (!host.prefs.canRebind()) {
            host.ensureNotificationAccess()
        }
        PreferenceUtils.putBooleanPref(host.prefs.preferences, "dralalio.launcher.key.NOTIFICATION_DOTS", true)
        host.onboarding.setFlag(16L, true)
        host.router.logEvent("notif_dialog_positive")
    }
}
