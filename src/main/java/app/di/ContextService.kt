package app.di

import android.content.Context
import androidx.core.content.ContextCompat
import dralalio.launcher.R

/**
 * Koin-bound (the first-commit ContextFactory builds it from the Context lookup). Its [context] is
 * the section a stored shortcut of action type 3 (a pop-up widget) sorts under in place of its
 * label's letter: an icon section with the widget icon, so widget items sort after the lettered
 * ones and the scrollbar shows the icon for them (inferred from ShortcutItem, its only reader).
 */
class ContextService(appContext: Context) {
    @JvmField
    val context: SortKey = IconSection(ContextCompat.getDrawable(appContext, R.drawable.ic_widget_24dp)!!)
}
