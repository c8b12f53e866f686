package app.di

import android.content.Context

class ContextSuspendTask(private val manager: AppRenameController) {
    suspend fun run(context: Context): Any? {
        // Returns whatever load yields for this context, unchanged; null passes through.
        return manager.item.load(context)
    }
}

// Joins: the rename dialog's name for the item's icon (LauncherItem.loadIcon).
private suspend fun LauncherItem.load(context: Context) = loadIcon(context)
