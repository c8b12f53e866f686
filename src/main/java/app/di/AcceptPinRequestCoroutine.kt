package app.di

import android.appwidget.AppWidgetManager
import dralalio.launcher.shortcut.AddItemActivity
import dralalio.launcher.widget.WidgetManager

suspend fun AddItemActivity.`AcceptPinRequestCoroutine`() {
    pinItemRequest!!.getAppWidgetProviderInfo(this).let { data ->
        val lPending = pendingState
        val lProvider = widgetManager.getValue()
        WidgetInfo(
            providerId = 0,
            providerInfo = data,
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

// Joins of the names above onto the tree's classes.

private fun <T> Lazy<T>.getValue(): T = value

/** Places the widget on home (WidgetManager.addWidget): binds it, configures it when asked, stores it in [target]. */
private suspend fun WidgetManager.configureWidget(info: WidgetInfo, target: SortedItemList, options: android.os.Bundle?,
                                                  configure: Boolean, checker: WidgetManager.Checker) =
    addWidget(info, target, options ?: android.os.Bundle(), configure, checker)

/** The home widget's feed, where WidgetManager places a widget without the pop-up rules. */
private fun FeedRepository.clockSource(): SortedItemList = itemList()

/** The request is accepted with the widget's id: the activity closes. */
private fun AddItemActivity.finishAfterAccept() = finish()
