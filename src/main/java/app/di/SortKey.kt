package app.di

/**
 * The section a launcher item sorts under, which the scrollbar also shows for it. Items sort by
 * their section first (see LauncherItem.titleComparator).
 */
abstract class SortKey : Comparable<SortKey> {
    companion object {
        /** The section of entries with no label section of their own (activity entries): "#". */
        @JvmField
        val DEFAULT: SortKey = TextSection("#")
    }
}

/** A section headed by a text, normally the first letter of the item's label; sorts by that text. */
class TextSection(val text: String) : SortKey() {

    override fun compareTo(other: SortKey): Int =
        if (other is TextSection) text.compareTo(other.text) else -1
}
