package app.di

/**
 * The list screen's item loader (DockLayout.loader), built by LauncherComponent over the screen's
 * list-options source; nothing reads it yet, so it only keeps that source.
 */
class ItemLoader(@JvmField val source: Any?)
