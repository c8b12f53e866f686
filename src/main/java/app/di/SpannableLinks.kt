package app.di

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.annotation.StringRes

/** Appends the text [textRes] as a link that runs [spannable] when tapped. */
fun SpannableStringBuilder.addLink(context: Context, @StringRes textRes: Int, spannable: ClickableSpan): SpannableStringBuilder {
    val start = length
    append(context.getText(textRes))
    setSpan(spannable, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
