package dralalio.launcher.lock_screen

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import java.lang.ref.WeakReference

/**
 * The accessibility service the double-tap lock goes through (LockScreenController calls
 * performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN) on the connected instance). It reads no events.
 */
class LockScreenService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = WeakReference(this)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }

    override fun onDestroy() {
        if (instance?.get() === this) {
            instance = null
        }
        super.onDestroy()
    }

    companion object {
        /** The connected service, while the user has it enabled. */
        @JvmField
        var instance: WeakReference<LockScreenService>? = null
    }
}
