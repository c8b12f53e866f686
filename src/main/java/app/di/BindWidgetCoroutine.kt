/*
 * Binds the target tile's widget by its cellSpan, and passes a WidgetCreationException to
 * reportError rather than throwing it.
 */
package app.di

import app.di.ErrorLogger.Companion.reportError
import dralalio.launcher.widget.WidgetManager

suspend fun AppOptionsSheetAdapter.`BindWidgetCoroutine`() {
    try {
        widgetManager.bindWidget((target as WidgetTile).cellSpan)
    } catch (t: WidgetManager.WidgetCreationException) {
        reportError(t, context, null, 0)
    }
}
