/*
 * Lists save-header entries from the last seven days in a dialog. The range query runs on the IO
 * dispatcher. Each entry becomes one line holding its bounds and a formatted timestamp. On Android
 * S and later the text is shown in a monospace font.
 */
package app.di

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import dralalio.launcher.savesystem.Database
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showUsage(host: DialogHelper, database: Database) {
    val now = System.currentTimeMillis()
    // seven days in milliseconds
    val aWeek = 604800000L

    // For example, now = 1,000,000,000,000 gives from = 999,395,200,000.
    val from = now - aWeek
    val to = now

    val result = withContext(Dispatchers.IO) {
        database.getSaveHeader().queryRange(from, to)
    }

    val builder = StringBuilder()
    val dateFormat = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())
    for (v in result) {
        // The bounds and the time are separated by one space, and every line ends with a newline,
        // the last one included.
        builder.append(v.bounds.toString() + " ")
        builder.append(dateFormat.format(v.timestamp))
        builder.append("\n")
    }

    val message = prepareDisplayMessage(builder)
    host.showDialog {
        setTitle("Last week's usage")
        setMessage(message)
    }
}

private fun prepareDisplayMessage(builder: StringBuilder): CharSequence {
    // When the version check fails, the StringBuilder itself is returned as the CharSequence,
    // without styling.
    val message = if (AndroidVersions.isAtLeastS) SpannableString.valueOf(builder).apply {
        // The span runs from 0 to length, so it covers the whole message.
        setSpan(
            TypefaceSpan(Typeface.MONOSPACE),
            0,
            length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    } else builder
    return message
}
