package app.di

import android.content.Context

/**
 * Suspend lambda that loads the icon of [source] with the context supplied by
 * [contextProvider]. The lambda's own [Context] argument is not used.
 */
fun ContextLoadCoroutine(
    source: ShortcutItem,
    contextProvider: DialogBuilder,
): suspend (Context) -> Any? = { source.loadIcon(contextProvider.getContext()) }
