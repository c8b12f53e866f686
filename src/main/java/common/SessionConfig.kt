package common

import android.content.SharedPreferences
import app.di.ActivityHooks
import app.di.AnalyticsLogger
import app.di.DialogHelper
import app.di.DockLayout
import app.di.PopupWidgetPresenter

/**
 * What the home activity's [HomeController] is built from, resolved together through Koin.
 */
class SessionConfig(
    val preferences: SharedPreferences,
    val navigator: DockLayout,
    val folders: DialogHelper,
    val popups: PopupWidgetPresenter,
    val launcherEvents: ActivityHooks,
    val analytics: AnalyticsLogger,
    val appList: ActivityHooks,
)
