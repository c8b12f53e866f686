package app.di

import android.content.Context

/**
 * Wraps loader so callers invoke it as a suspend function.
 */
class ContextLoadRoutine(private val loader: LauncherItem) {
    /**
     * Result passes through unchanged, including null.
     */
    suspend operator fun invoke(appContext: Context): Any? {
        return loader.fetchData(appContext)
    }
}

// Joins: the recap's name for the item's icon (LauncherItem.loadIcon).
private suspend fun LauncherItem.fetchData(context: Context) = loadIcon(context)
