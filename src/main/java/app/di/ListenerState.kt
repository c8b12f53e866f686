package app.di

import dralalio.launcher.notification.NotificationListener

/** The notification listener service running now (the summary sheet is shown only while one runs). */
object ListenerState {
    val notificationListener: NotificationListener
        get() = checkNotNull(NotificationListener.getInstance()) { "no notification listener is running" }
}
