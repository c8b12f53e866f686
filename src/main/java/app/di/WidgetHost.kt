package app.di

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.util.SparseArray

/**
 * The launcher's app widget host; it tells its listeners when the installed widget providers
 * change.
 */
class WidgetHost(context: Context, hostId: Int) : AppWidgetHost(context, hostId) {

    interface Listener {
        fun onHostChanged()
    }

    val listeners = ArrayList<Listener>()

    /** The views this host made, by widget id, so a widget keeps its view across rebinds. */
    val widgetViews = SparseArray<WidgetView>()

    /** When false, widget holders show placeholders instead of asking the host for views. */
    var createViewsAllowed = true

    fun getWidgetView(widgetId: Int): WidgetView? = widgetViews.get(widgetId)

    override fun onCreateView(context: Context, appWidgetId: Int, appWidget: AppWidgetProviderInfo?): AppWidgetHostView {
        val view = WidgetView(context)
        widgetViews.put(appWidgetId, view)
        return view
    }

    fun setListening(listening: Boolean) {
        if (listening) {
            startListening()
        } else {
            stopListening()
        }
    }

    override fun onProvidersChanged() {
        for (listener in listeners) {
            listener.onHostChanged()
        }
    }
}
