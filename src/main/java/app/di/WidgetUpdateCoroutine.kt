/*
 * Forwards one widget tile with its optional size bounds and cell span to the widget manager's
 * update, passing any nulls through unchanged.
 */
package app.di

import dralalio.launcher.widget.WidgetManager

class WidgetUpdateCoroutine(
    private val widgetManager: WidgetManager,
    private val config: WidgetTile,
    private val minWidth: Int?,
    private val minHeight: Int?,
    private val maxWidth: Int?,
    private val maxHeight: Int?,
    private val cellSpan: Int?
) {

    suspend fun update() {
        widgetManager.updateWidget(config, minWidth, minHeight, maxWidth, maxHeight, cellSpan)
    }
}
