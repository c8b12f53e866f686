package app.di

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Inset listeners for AppUtils.attachInsetsListener. */
object InsetType {
    /**
     * The settings screens' header: its top padding is the status bar inset, replaced on every
     * dispatch so repeated insets do not add up.
     */
    @JvmField
    val DEFAULT: (View, WindowInsetsCompat, Rect, Rect) -> Unit = { view, insets, _, _ ->
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
    }
}
