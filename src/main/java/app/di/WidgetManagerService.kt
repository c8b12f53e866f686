package app.di

import android.content.Context
import dralalio.launcher.widget.WidgetManager

/**
 * The widget choice of the edit screen (bound in Koin; the first-commit WidgetManagerFactory2 builds
 * it from these lookups in this order, the third resolved lazily from the scope).
 */
class WidgetManagerService(
    @JvmField val widgetManager: WidgetManager,
    @JvmField val context: Context,
    @JvmField val lazyValue: Lazy<*>,
    @JvmField val widgetHost: WidgetHost,
)
