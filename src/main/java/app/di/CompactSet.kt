package app.di

/**
 * A list that keeps each element once: [add] of an element already held leaves the list as it
 * is and answers false (ShortcutCallback collects package/user pairs in it).
 */
class CompactSet<E>(initialCapacity: Int = 10) : ArrayList<E>(initialCapacity) {

    override fun add(element: E): Boolean = !contains(element) && super.add(element)
}
