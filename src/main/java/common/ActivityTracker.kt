package common

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Which home activity is attached and whether it is the current (resumed) one: HomeActivity
 * attaches itself in onCreate, clears the current one in onPause and restores it in onResume.
 */
class ActivityTracker {
    var source = Source(null)
        private set
    var current: Activity? = null
        private set

    fun attach(activity: Activity) {
        source = Source(WeakReference(activity))
    }

    fun setCurrent(activity: Activity?) {
        current = activity
    }

    /** The attached activity, held weakly so a destroyed activity is not kept. */
    class Source(private val reference: WeakReference<Activity>?) {
        fun current(): Activity? = reference?.get()
    }
}
