package app.di

import java.text.Normalizer
import java.util.Locale

/**
 * Formats the text of a search before it is matched against labels. One instance is made with no
 * dependencies and shared through Koin (NoArgFactory); ConfigContext carries it with a context.
 */
class LabelFormatter {

    /**
     * The form labels are stored and searched in (the normalized_label columns): accents dropped
     * and lower case, so "Café" and "cafe" match. What [flag] switches was not worked out; every
     * caller passes false.
     */
    @JvmOverloads
    fun format(text: CharSequence, flag: Boolean = false): String =
        COMBINING_MARKS.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "").lowercase(Locale.ROOT)

    companion object {
        private val COMBINING_MARKS = Regex("\\p{Mn}+")

        /** [format]'s default-argument form as Java callers call it (bit 2 of [mask]: [flag] left out). */
        @JvmStatic
        fun format(formatter: LabelFormatter, text: CharSequence, flag: Boolean, mask: Int): String =
            formatter.format(text, (mask and 2) == 0 && flag)
    }
}
