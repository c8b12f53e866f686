package app.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The "dumpusage" debug command: lists the apps in their usage ranking (the smart sort of the home
 * list) with their packages.
 */
internal class UsageDumpTask(
    private val context: Context,
    private val dialogs: DialogHelper,
    private val usageApi: CacheKeyMapper,
    private val dockLayout: DockLayout,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val msg = withContext(Dispatchers.IO) {
            val builder = StringBuilder()
            usageApi.getAppShortcuts().sortedWith(LauncherItem.smartSortComparator).forEachIndexed { rank, it ->
                builder.append(rank + 1)
                builder.append(". ")
                builder.append(it.description)
                builder.append(" (")
                builder.append(it.itemInfo.packageName)
                builder.append(")\n")
            }
            builder
        }
        dialogs.show {
            setTitle("Usage")
            setMessage(msg)
        }
    }
}
