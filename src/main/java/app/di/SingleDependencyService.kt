package app.di

import app.di.LaunchTarget as ShortcutRef

/**
 * The home list's app filter (bound in Koin; SingleDependencyFactory builds it from the bound
 * SingleServiceDependency; LauncherComponent and ComponentHolder resolve it). HomeScreen leaves
 * the apps in [hiddenApps] out of the home list unless [showAll] is set, and refreshes its FAB
 * icon when a listener call says the filter changed. Nothing in the tree fills [hiddenApps] yet,
 * so every app is shown.
 */
class SingleDependencyService(@JvmField val dependency: SingleServiceDependency) {

    interface Listener {
        fun onDependencyChanged(ref: ShortcutRef)
    }

    /** The apps left out of the home list. */
    class HiddenApps {
        @JvmField
        val items: MutableList<LauncherItem> = ArrayList()
    }

    @JvmField
    val listeners: MutableList<Listener> = ArrayList()

    @JvmField
    var showAll = false

    @JvmField
    val hiddenApps = HiddenApps()
}
