package common

import android.content.SharedPreferences
import app.di.DockLayout
import app.di.IconShapeManager

/**
 * What the home activity's [OverlaySync] is built from, resolved together through Koin.
 */
class IconConfig(
    val preferences: SharedPreferences,
    val appList: DockLayout,
    val iconCache: IconShapeManager,
)
