/*
 * Concatenates the widget lists that the host's manager returns for each target, in target order.
 */
package app.di

import java.util.ArrayList

class ShortcutCollector(private val targets: ArrayList<ShortcutTarget>, private val host: WidgetSelectItem) {

    suspend fun collect(): ArrayList<WidgetInfo> {
        val result = ArrayList<WidgetInfo>()
        for (target in targets) {
            // The third argument is the number of entries collected so far.
            val newItems = host.widgetManager.listWidgets(target, false, result.size)
            result.addAll(newItems)
        }
        return result
    }
}
