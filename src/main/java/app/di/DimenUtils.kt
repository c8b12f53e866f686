package app.di

import android.content.Context

/**
 * Dimension lookups that answer whole pixels.
 */
object DimenUtils {
    /** The dimension rounded to a whole pixel size, as layout sizes use it. */
    @JvmStatic
    fun getDimenPx(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)
}
