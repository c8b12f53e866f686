/*
 * Rebuilds the host's widget items on the IO dispatcher, adding the host's own item as a target
 * when absent, then stores the items and calls launchSync.
 */
package app.di

import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShortcutReload(private val host: WidgetSelectItem, private val selectAfter: Boolean) {

    suspend fun reload() {
        // Nothing is reloaded unless isSafeModeDisabled returns true.
        if (!host.widgetManager.isSafeModeDisabled()) {
            return
        }
        // Copies the list, so adding itemInfo leaves the host's list unchanged.
        val targetList = ArrayList(host.getWidgetList())
        val itemInfo = host.getHost()?.itemInfo
        if (itemInfo != null && !targetList.contains(itemInfo)) {
            targetList.add(itemInfo)
        }
        val items = withContext(Dispatchers.IO) {
            ShortcutCollector(targetList, host).collect()
        }
        host.widgetItems = items
        if (selectAfter) {
            host.updateSelectedItem()
        }
        host.launchSync()
    }
}
