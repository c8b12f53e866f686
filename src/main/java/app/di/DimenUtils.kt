package app.di

import android.content.Context
import android.content.res.Configuration

/**
 * Resource lookups of the home screen: dimensions in the forms layout code needs, a boolean theme
 * attribute and whether the night (dark) theme is in use. HomeActivity reads them under the name
 * AppUtils.
 */
object DimenUtils {
    /** The dimension rounded to a whole pixel size, as layout sizes use it. */
    @JvmStatic
    fun getDimenPx(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

    /** The dimension in pixels, unrounded. */
    @JvmStatic
    fun dimen(context: Context, id: Int): Float = context.resources.getDimension(id)

    /** The dimension in pixels, unrounded (the exact value, e.g. for margins turned into ints later). */
    @JvmStatic
    fun dimenExact(context: Context, id: Int): Float = context.resources.getDimension(id)

    /** The dimension as a pixel size: rounded, and at least 1 px for a non-zero value. */
    @JvmStatic
    fun dimenSize(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

    /** The dimension as a pixel offset: truncated towards zero. */
    @JvmStatic
    fun dimenOffset(context: Context, id: Int): Int = context.resources.getDimensionPixelOffset(id)

    /** A boolean attribute of the context's theme; false when the theme does not set it. */
    @JvmStatic
    fun resolveBoolean(context: Context, attr: Int): Boolean {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            return a.getBoolean(0, false)
        } finally {
            a.recycle()
        }
    }

    /** Whether the configuration is in night mode. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
