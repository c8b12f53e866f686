/*
 * Forwards a widget update to the manager, passing 0 when dialog is true and 1 otherwise.
 */
package app.di

import dralalio.launcher.widget.WidgetManager

suspend fun updateWidgetVisibility(manager: WidgetManager, tile: WidgetTile, dialog: Boolean) {
    manager.updateWidget(tile, if (dialog) 0 else 1)
}
