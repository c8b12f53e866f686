package app.di

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Applies the background color mode sheet's choice: the selected mode (the one id that is not the
 * switch's -1) and whether the black-as-dark-theme switch (-1) is on.
 */
class BackgroundModeAction(
    private val settings: WallpaperSettings,
    private val activityRef: WeakReference<out Activity>,
    private val mode: Int,
) : (ListBuilder<Int>, Collection<Int>) -> Unit {
    override fun invoke(sheet: ListBuilder<Int>, values: Collection<Int>) {
        val newMode = values.firstOrNull { it != -1 } ?: mode
        settings.applyBackgroundMode(newMode, -1 in values, activityRef)
    }
}
