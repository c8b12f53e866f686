package app.di

/**
 * The section index of a launcher list: the sections its scrollbar shows (ScrollbarController's
 * sections), each with the list position it starts at.
 */
class Sections {

    /**
     * A section (its sort key: a TextSection or IconSection, what the scrollbar handle draws) and
     * the position of its first item; index -1 marks the end-of-scroll entry.
     */
    class Section(@JvmField val item: SortKey, @JvmField val index: Int)
}
