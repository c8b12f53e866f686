@file:JvmName("TextFormatter")

package app.di

import android.content.Context
import androidx.annotation.StringRes

/**
 * Fills the two-slot string [format] (e.g. concatenation_newline "%1$s\n%2$s"): each slot takes its
 * text when given, else the string [first] / [second] (0 leaves the slot empty).
 * Java: `TextFormatter.formatString(context, format, first, second, firstText, secondText)`.
 */
fun Context.formatString(
    @StringRes format: Int,
    @StringRes first: Int = 0,
    @StringRes second: Int = 0,
    firstText: CharSequence? = null,
    secondText: CharSequence? = null
): String {
    fun slot(text: CharSequence?, @StringRes res: Int): CharSequence =
        text ?: if (res != 0) getText(res) else ""
    return getString(format, slot(firstText, first), slot(secondText, second))
}

/** The separator of AppOptionsMenu's folder summaries (the folder's app names). */
const val FOLDER_NAMES_FORMAT = ", "

/**
 * [items]' texts ([transform]) joined by [separator], at most [limit] of them, then [truncated] ("…"
 * when null): AppOptionsMenu's folder summary. [flags] is the caller's default-argument mask.
 */
@Suppress("UNUSED_PARAMETER")
fun formatItems(separator: CharSequence, items: List<*>, limit: Int, truncated: CharSequence?, transform: (Any?) -> CharSequence, flags: Int): String =
    items.joinToString(separator, limit = limit, truncated = truncated ?: "…", transform = transform)
