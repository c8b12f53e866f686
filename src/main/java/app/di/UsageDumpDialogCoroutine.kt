/*
 * Builds a usage report off the main thread and shows it in a dialog with a share button. Entries
 * of backupStore.children are grouped by priority against the priority of
 * dockLayout.presenter.useDirectLaunch, and the report text is built on Dispatchers.Default before
 * the dialog is filled.
 */
package app.di

import android.content.Context
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.CacheKeyMapper as BackupStore

suspend fun usageDumpDialogCoroutine(
    context: Context,
    dialog: DialogHelper,
    backupStore: BackupStore,
    dockLayout: DockLayout,
) {
    val message = withContext(Dispatchers.Default) {
        val apps = backupStore.children
        // Zero-priority entries count as rarely used; the rest are sorted highest first.
        val sorted = apps.filter { it.priority != 0 }
            .sortedWith { a, b -> b.priority.compareTo(a.priority) }

        val threshold = dockLayout.presenter.useDirectLaunch.priority
        // For example, priorities 9, 5, 2 and 0 with threshold 3 give often 2, occasionally 1 and
        // rarely 1.
        val often = sorted.count { it.priority > threshold }

        buildString {
            append("Number of ... used apps: \n")
            append("often: ").append(often).append(" \n")
            append("occasionally: ").append(sorted.size - often).append("\n")
            append("rarely: ").append(apps.size - sorted.size).append("\n")
            append("\n")
            append("At least occasionally used (usage > ").append(threshold).append(" means often used):\n")
            append(sorted.joinToString(separator = "\n") { "${it.description} (${it.priority})" })
        }
    }

    val title = context.getString(R.string.dialog_debug_dump_usage)

    dialog.setLoading {
        it.setTitle(title)
        it.setMessage(message)
        it.addButton(R.string.dialog_debug_button_share) {
            shareText(context, message, title)
        }
        it.setPositiveButton()
    }
}
