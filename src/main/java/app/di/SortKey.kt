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

/**
 * A section headed by the first letter of the item's label (in upper case), the letter the scrollbar
 * shows; sorts by that letter, and sections of one letter are equal.
 */
class TextSection(label: String) : SortKey() {
    val text: String = label.take(1).uppercase()

    override fun compareTo(other: SortKey): Int =
        if (other is TextSection) text.compareTo(other.text) else -1

    override fun equals(other: Any?): Boolean = other is TextSection && other.text == text

    override fun hashCode(): Int = text.hashCode()
}
