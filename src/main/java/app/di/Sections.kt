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

    /**
     * Appends a row. A row of a launcher item whose section (its sort key, e.g. the label's first
     * letter) differs from the last section opens a new scrollbar section at its position.
     */
    fun add(item: ListItem2) {
        if (item is ListItemBase) {
            val key = item.entry.sortKey
            val last = sections.lastOrNull()?.item
            if (last == null || last.compareTo(key) != 0 || key.compareTo(last) != 0) {
                sections.add(Section(key, items.size))
            }
        }
        items.add(item)
    }

    fun build(): List<Section> = sections

    companion object {
        /** A section entry (= [Section]). */
        fun Entry(item: SortKey, index: Int) = Section(item, index)

        /** The scrollbar sections of [rows] (each launcher item's section, where it starts). */
        @JvmStatic
        fun of(rows: List<ListItem2>): List<Section> {
            val builder = Sections(rows.size)
            rows.forEach { builder.add(it) }
            return builder.build()
        }
    }

    /**
     * A section (its sort key: a TextSection or IconSection, what the scrollbar handle draws) and
     * the position of its first item; index -1 marks the end-of-scroll entry.
     */
    class Section(@JvmField val item: SortKey, @JvmField val index: Int)
}
