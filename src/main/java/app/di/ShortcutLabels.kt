package app.di

/** The label a shortcut is shown by in the pin dialog (ShortcutIconBinder). */
class ShortcutLabels {
    companion object {
        /** Its short label, as the shortcut store stores it for the home row; else its long label. */
        fun labelOf(shortcut: DeepShortcut): CharSequence = shortcut.shortLabel ?: shortcut.longLabel ?: ""
    }
}
