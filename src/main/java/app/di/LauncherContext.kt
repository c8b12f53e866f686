package app.di

import android.view.ViewGroup

/**
 * The activity a settings screen is built in: it lends its activity, the settings view model and the
 * container the screen's view is added to.
 */
interface LauncherContext {
    fun getActivity(): BaseLauncherActivity

    fun getViewModel(): SessionViewModel

    fun getContainer(): ViewGroup?
}
