package app.di

import android.content.Context

/**
 * Suspend lambda that loads the icon of a [LauncherItem] with the context
 * supplied by [contextProvider]. The lambda's own [Context] argument is not used.
 */
fun ContextLoadCoroutineAlt(
    source: LauncherItem,
    contextProvider: DialogBuilder,
): suspend (Context) -> Any? = { source.loadIcon(contextProvider.getContext()) }
