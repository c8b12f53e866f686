package app.di

import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import java.util.Locale

/*
 * Names WallpaperSettings calls that the tree holds under other names.
 */

/** The picker intent gets the new-task flag (ErrorLogger.applyTaskFlags, as LookPreferences' wallpaper button). */
@Suppress("UNUSED_PARAMETER")
fun LogBuilder.onAction(intent: Intent, taskOnHome: Boolean, mask: Int, view: View?): Intent =
    ErrorLogger.applyTaskFlags(intent, taskOnHome, mask)

/**
 * Whether this is the first start (LauncherModule's boot state): the first colour pass then saves
 * the wallpaper colours without recreating activities or notifying listeners.
 */
internal fun LauncherModule.Companion.create(preferences: SharedPreferences): Boolean =
    checkBootState(preferences)

/** Launcher3's wallpaper picker extras. */
object ObjectsUtil {
    /**
     * The picker's WALLPAPER_OFFSET is 1 (the far end) in a right-to-left layout, where a
     * single-page home starts at the right; 0 otherwise. Inferred from the extra.
     */
    val useOffset: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /** Null-safe equality (java.util.Objects.equals), as ObservableStateHolder compares states. */
    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean = a == b

    /** The same (ResizeDialog finds the widget row among the list's rows). */
    @JvmStatic
    fun matches(a: Any?, b: Any?): Boolean = a == b
}

/** Whether an activity can still be recreated (ThemeChangeAction: the sheet's activity after a black theme change). */
object ActivityState {
    @JvmStatic
    fun isAlive(activity: android.app.Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
