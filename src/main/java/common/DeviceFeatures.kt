package common

import android.os.Build

/**
 * What the running platform version offers the home screen.
 */
object DeviceFeatures {
    /** SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from Android 6. */
    @JvmField
    val supportsLightStatusBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from Android 8.1. */
    @JvmField
    val supportsLightNavigationBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1

    /** System gesture insets are reported from Android 10. */
    @JvmField
    val supportsGestureInsets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** The system sends the gesture_nav_contract_v1 extra with home intents from Android 11. */
    @JvmField
    val supportsGestureNavContract = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** Before Android 8.1 there is no wallpaper-colors callback, so colors are read on every create. */
    @JvmField
    val refreshWallpaperOnCreate = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1

    /** A recreated activity (theme or configuration change) reads the wallpaper colors again. */
    @JvmField
    val refreshWallpaperOnRecreate = true

    /** From Android 12 the widget host listens only while the home screen is started. */
    @JvmField
    val pausesWidgetHost = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
