package app.di

import android.os.LocaleList
import java.util.Locale

object LocaleUtils {
    /** The locales of [localeList], in its order of preference. */
    fun localeListToList(localeList: LocaleList): List<Locale> =
        (0 until localeList.size()).map { localeList[it] }
}
