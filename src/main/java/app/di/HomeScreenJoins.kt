package app.di

/*
 * The names HomeScreen calls on shared classes, joined to the members those classes hold.
 */

/** Puts [element] into the sorted [list] at its place (HomeScreen's rows; = insertSorted). */
@Suppress("UNCHECKED_CAST")
fun <T> ErrorLogger.Companion.addSorted(list: MutableList<T>, element: T, comparator: Comparator<in T>) =
    insertSorted(list as MutableList<Any?>, element, comparator as Comparator<Any?>)

/** The same row (same stable id). */
fun ListItem2.isSameItem(other: ListItem2) = hasSameId(other)

/** The row shows the same (same view type and flags). */
fun ListItem2.hasSameContent(other: ListItem2) = isSameView(other)

/** Registers a section listener (= IconFetcher.addListener). */
fun IconFetcher.addSectionListener(listener: IconFetcher.SectionListener, notify: Boolean) =
    addListener(listener, notify)
