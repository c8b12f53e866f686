package app.di

import android.graphics.drawable.Drawable

/**
 * An icon with a text that goes with a pick-list row or button: WidgetSelectItem gives its widget
 * rows and its "select widget" button the small widget icon with "Select widget". How a row shows
 * it is the row builder's (AppDrawerList's rows are not written yet).
 */
class WidgetOption(@JvmField val icon: Drawable?, @JvmField val text: CharSequence)
