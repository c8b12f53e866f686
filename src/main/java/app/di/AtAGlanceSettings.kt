package app.di

import android.content.Context

/**
 * Whether a Kustom app is installed to take the launcher's variables (SEND_VAR broadcasts): the
 * live wallpaper maker (org.kustom.wallpaper) or the widget maker (org.kustom.widget), as the
 * package watcher finds them; the At a Glance tile then publishes whether a calendar event shows,
 * with [context]. The first-commit KustomVariableBroadcaster (still in src/unbuilt) watches the
 * same two packages for its own variables.
 */
class AtAGlanceSettings(@JvmField val context: Context, watcher: SevenDependencyService) {
    @JvmField
    val kustomPrimaryPref = SevenDependencyService.PackageListener("org.kustom.wallpaper")

    @JvmField
    val kustomSecondaryPref = SevenDependencyService.PackageListener("org.kustom.widget")

    init {
        watcher.addListener(kustomPrimaryPref)
        watcher.addListener(kustomSecondaryPref)
    }
}
