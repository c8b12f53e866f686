package app.di

import android.appwidget.AppWidgetManager
import dralalio.launcher.shortcut.AddItemActivity

suspend fun AddItemActivity.`AcceptPinRequestCoroutine`() {
    pinItemRequest!!.getAppWidgetProviderInfo(this).let { data ->
        val lPending = pendingState
        val lProvider = widgetManager.getValue()
        WidgetInfo(
            providerId = 0,
            provider = data,
            dimensions = dataSource.getValue().dimensions
        ).let { lProvider.configureWidget(it, clock.getValue().clockSource(), lPending, false, this)?.cellSpan?.also { id ->
            finishOnPause = true
            // The widget id comes from the configured widget's cellSpan; it goes into pendingState
            // so the accepted pin request carries it back.
            pendingState?.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            pinItemRequest!!.accept(pendingState)
            finishAfterAccept()
        } }
    }
}
