package app.di

import android.content.Context
import app.di.DialogSpec as DialogBuilder

class ContextCoroutine(
    private val source: LauncherItem,
    private val contextProvider: DialogBuilder,
) {
    /**
     * Fetches the context first, then passes it to source.fetchData.
     */
    suspend fun load(): Any? {
        val context = contextProvider.getContext()
        return source.fetchData(context)
    }
}

// Joins: the dialog's name for the item's icon (LauncherItem.loadIcon).
private suspend fun LauncherItem.fetchData(context: Context) = loadIcon(context)
