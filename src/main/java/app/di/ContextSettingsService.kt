package app.di

import android.content.Context

/**
 * What the edit screen of an app ([EditShortcutItem]) needs for its link row: the context, the
 * logger of item launches and the analytics. The first-commit ContextSettingsFactory builds it from
 * the Context, SettingsProvider.Source and Analytics lookups in this order; SettingsProvider.Source
 * is not in the tree, so [itemInfoLaunchLogger] is kept untyped.
 */
class ContextSettingsService(
    @JvmField val context: Context,
    @JvmField val itemInfoLaunchLogger: Any?,
    @JvmField val backupTasks: Analytics,
)
