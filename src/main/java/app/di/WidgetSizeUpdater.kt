package app.di

import android.appwidget.AppWidgetHostView
import android.os.Bundle
import android.util.SizeF

/** Tells the widget its new size in dp (WidgetTile posts it to the main thread). */
class WidgetSizeUpdater(
    private val view: AppWidgetHostView,
    private val widthDp: Int,
    private val heightDp: Int
) : Runnable {

    override fun run() {
        if (AndroidVersions.isAtLeastS) {
            view.updateAppWidgetSize(Bundle(), listOf(SizeF(widthDp.toFloat(), heightDp.toFloat())))
        } else {
            @Suppress("DEPRECATION")
            view.updateAppWidgetSize(Bundle(), widthDp, heightDp, widthDp, heightDp)
        }
    }
}
