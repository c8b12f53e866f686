package app.di

import android.graphics.drawable.Drawable

/**
 * A section the scrollbar handle shows as an icon instead of a letter. The handle tints a mutable
 * copy of the icon with its current colour and keeps it (drawable) with the colour it was tinted
 * with (lastColor), so it is rebuilt only when the colour changes. The all-apps menu's entries
 * (SimpleMenuItem) are the icon sections.
 */
open class IconSection(@JvmField val iconRes: Drawable) : SortKey() {
    @JvmField
    var lastColor: Int? = null

    @JvmField
    var drawable: Drawable? = null

    /** Text sections sort first (see TextSection); icon sections sort after them, among themselves alike. */
    override fun compareTo(other: SortKey): Int = if (other is IconSection) 0 else 1
}
