@file:JvmName("SpanHelper")

package app.di

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes

/**
 * Appends the text [textRes] as a link that runs [action] when tapped (the text view needs a
 * link movement method, see DialogSpec.setMessage's allowLinks); [span], when given, is set on the
 * link text as well.
 */
fun SpannableStringBuilder.appendLink(
    context: Context,
    @StringRes textRes: Int,
    span: Any? = null,
    action: (View) -> Unit
): SpannableStringBuilder {
    val start = length
    append(context.getText(textRes))
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            action(widget)
        }
    }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (span != null) setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
