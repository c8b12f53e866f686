package app.di

/**
 * Requests notification access when [enabled] and access is missing; otherwise
 * sets flag 16 on [analytics].
 */
suspend fun NotificationAccessManager.checkAccess(enabled: Boolean) {
    // Flag 16 is set both when access is not wanted and when it already exists.
    if (enabled && !prefs.isNotificationListenerEnabled()) {
        ensureNotificationAccess()
    } else {
        onboarding.setFlag(16L, true)
    }
}
