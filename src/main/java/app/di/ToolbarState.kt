package app.di

/**
 * What the home toolbar shows for the current screen: its text (the search query or a title),
 * whether the toolbar is shown, and its mode (0 search field, 1 title). A screen hands it out
 * through ToolbarItem.getDivider; HomeViewModel publishes it to the toolbar.
 */
data class ToolbarState(
    @JvmField val text: CharSequence?,
    @JvmField val visible: Boolean = true,
    @JvmField val mode: Int = 0,
) {
    /** The Java callers' default-argument form: bit 2 of [defaults] shows the toolbar, bit 4 takes mode 0. */
    constructor(text: CharSequence?, visible: Boolean, mode: Int, defaults: Int) :
        this(text, if (defaults and 2 != 0) true else visible, if (defaults and 4 != 0) 0 else mode)
}
