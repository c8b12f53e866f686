package app.di

/** Sort sections shared by items that have no label section of their own. */
object ItemFlags {

    /**
     * The section of a widget tile (WidgetTile): an empty text, so tiles sort before the
     * lettered sections.
     */
    @JvmField
    val DEFAULT_FLAGS: SortKey = TextSection("")
}
