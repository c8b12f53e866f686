package app.di

import dralalio.launcher.widget.WidgetManager

suspend fun AppOptionsSheetAdapter.`BindWidgetCoroutine`() {
    try {
        // Only widget tiles reach here; another tile type throws a cast exception.
        widgetManager.bindWidget((target as Tile.WidgetTile).cellSpan)
    } catch (t: WidgetManager.WidgetCreationException) {
        reportError(t, context)
    }
}
