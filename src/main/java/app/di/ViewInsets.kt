package app.di

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Kotlin form of AppUtils.attachInsetsListener: [listener] gets the view, its window insets and
 * the padding and margins the view had when the listener was attached.
 */
fun View.attachInsetsListener(listener: (view: View, insets: WindowInsetsCompat, initialPadding: Rect, initialMargin: Rect) -> Unit) =
    AppUtils.attachInsetsListener(this, listener)

/** The status bar's height in these insets. */
val WindowInsetsCompat.topInset: Int
    get() = getInsets(WindowInsetsCompat.Type.systemBars()).top

/** The navigation bar's height in these insets. */
val WindowInsetsCompat.bottomInset: Int
    get() = getInsets(WindowInsetsCompat.Type.systemBars()).bottom
