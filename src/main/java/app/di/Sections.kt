package app.di

/**
 * The section index of a launcher list: the sections its scrollbar shows (ScrollbarController's
 * sections), each with the list position it starts at.
 *
 * Also the builder a screen's sync fills (AbstractDeferredSync.performSync): the rows in list
 * order ([items]) and the section entries ([sections]); [build] gives the entries, which the screen
 * keeps and publishes to the scrollbar.
 */
class Sections(capacity: Int = 16) {

    @JvmField
    val items: MutableList<ListItem2> = ArrayList(capacity)

    @JvmField
    val sections: MutableList<Section> = ArrayList()

    /** Appends a row. */
    fun add(item: ListItem2) {
        items.add(item)
    }

    fun build(): List<Section> = sections

    /**
     * A section (its sort key: a TextSection or IconSection, what the scrollbar handle draws) and
     * the position of its first item; index -1 marks the end-of-scroll entry.
     */
    class Section(@JvmField val item: SortKey, @JvmField val index: Int)
}
