package app.di

import java.lang.ref.WeakReference

/**
 * KustomVariableBroadcaster's callback for each live launcher activity (ActivityHooks'
 * activity-ref callback): the theme colour is read from that activity's theme.
 */
class SessionObserver(private val broadcaster: KustomVariableBroadcaster) : (WeakReference<BaseLauncherActivity>) -> Unit {
    override fun invoke(activityRef: WeakReference<BaseLauncherActivity>) {
        activityRef.get()?.let { broadcaster.sendThemeColor(it) }
    }
}
