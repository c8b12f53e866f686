package dralalio.launcher.model

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.ActivityCallbacks

/**
 * Observes the home activity's lifecycle and tells its listeners when the home screen comes up
 * (resumed) and when it is left (paused).
 */
class HomeActivityLifecycleCallbacks : DefaultLifecycleObserver {
    @JvmField
    val listeners: MutableList<ActivityCallbacks> = ArrayList()

    /** MusicAppsController's name for [listeners]. */
    val callbacks: MutableList<ActivityCallbacks> get() = listeners

    override fun onResume(owner: LifecycleOwner) {
        // A copy, so a listener may remove itself while being told.
        for (listener in listeners.toList()) {
            listener.onComplete()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        for (listener in listeners.toList()) {
            listener.unregisterListener()
        }
    }
}
