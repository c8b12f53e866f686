package common

import android.content.SharedPreferences
import app.di.ActivityHooks
import app.di.AnalyticsLogger
import app.di.DialogHelper
import app.di.DockLayout
import app.di.PopupWidgetPresenter
import app.di.ScrollHost
import dralalio.launcher.ui.HomeActivity

/**
 * The home activity's "go home" logic and the times of its last start, stop and home press
 * (which HomeActivity's onStart/onStop/onNewIntent keep and read).
 */
class HomeController(
    @JvmField val activity: HomeActivity,
    @JvmField val prefs: SharedPreferences,
    @JvmField val screenNavigator: DockLayout,
    @JvmField val folderManager: DialogHelper,
    @JvmField val popupManager: PopupWidgetPresenter,
    @JvmField val launcherIntentHandler: ActivityHooks,
    @JvmField val analytics: AnalyticsLogger,
    override val scrollState: ActivityHooks,
) : ScrollHost {
    @JvmField var lastHomePressTime = 0L
    @JvmField var lastStartTime = 0L
    @JvmField var lastStopTime: Long? = null
    @JvmField var isStarted = false

    /**
     * Closes an open popup and any other dialog (a folder), then shows the home screen.
     * [animate] is true for a home press and false for the back press.
     */
    fun goHome(animate: Boolean) {
        popupManager.closePopup()
        folderManager.dismissAll(true)
        screenNavigator.showHome()
    }
}
