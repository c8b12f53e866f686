package app.di

import android.content.Context
import kotlin.coroutines.Continuation

/**
 * Wraps loader so callers invoke it as a suspend function.
 */
class ContextLoadRoutine(private val loader: LauncherItem) : suspend (Context) -> Any? {
    /** The compiled form's constructor (TopAppsRecapItem's tile icon): the completion is the caller's. */
    constructor(loader: LauncherItem, completion: Continuation<*>?) : this(loader)

    /**
     * Result passes through unchanged, including null.
     */
    override suspend operator fun invoke(appContext: Context): Any? {
        return loader.fetchData(appContext)
    }
}

// Joins: the recap's name for the item's icon (LauncherItem.loadIcon).
private suspend fun LauncherItem.fetchData(context: Context) = loadIcon(context)
