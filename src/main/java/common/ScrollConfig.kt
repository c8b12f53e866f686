package common

import android.content.SharedPreferences
import app.di.ActivityHooks
import app.di.DockLayout
import app.di.GestureConfig
import app.di.GridConfig

/**
 * What the home activity's tile list is built from, resolved together through Koin.
 */
class ScrollConfig(
    val gridConfig: GridConfig,
    val tileSource: DockLayout,
    val preferences: SharedPreferences,
    val gestureConfig: GestureConfig,
    val hooks: ActivityHooks,
)
