package app.di

import android.appwidget.AppWidgetHost
import android.content.Context

/**
 * The launcher's app widget host; it tells its listeners when the installed widget providers
 * change.
 */
class WidgetHost(context: Context, hostId: Int) : AppWidgetHost(context, hostId) {

    interface Listener {
        fun onHostChanged()
    }

    val listeners = ArrayList<Listener>()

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
