package app.di

import dralalio.launcher.notification.NotificationListener

/** 
 * Hands the shortcut to the notification listener, if one is running. */
suspend fun NotificationListenerJob(appShortcut: ShortcutTarget) {
    // Does nothing when no NotificationListener instance exists
    NotificationListener.getInstance()?.refreshNotifications(appShortcut)
}
