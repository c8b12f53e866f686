package app.di

import android.appwidget.AppWidgetHostView
import android.content.Context

/**
 * The view that shows one app widget. It remembers the tile it shows and the holder it sits in,
 * so the host's cached view is reused only for the same tile (WidgetHolder.inflateWidget).
 */
open class WidgetView(context: Context) : AppWidgetHostView(context) {
    var widgetItemInfo: LauncherItem? = null
    var widgetViewHolder: WidgetHolder? = null

    /** Shows the default view until the provider sends its next update. */
    fun refresh() {
        updateAppWidget(null)
    }
}

/**
 * Stands in for a widget while the host may not create views (WidgetHost.createViewsAllowed); it
 * is not made by the host, so it gets no updates from the provider.
 */
class PlaceholderWidgetView(context: Context) : WidgetView(context)
