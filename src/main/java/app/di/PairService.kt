package app.di

/**
 * The Koin ContentIndex (PairServiceFactory builds it): whether the user has Pro. Play billing is not
 * rebuilt here and the billing stand-in answers unpaid, so no user is Pro and the state never changes;
 * section listeners are kept so they can be removed again.
 */
class PairService : ContentIndex {
    private val listeners = ArrayList<ContentIndex.SectionListener>()

    override fun isPro(): Boolean = false

    override fun addSectionListener(listener: ContentIndex.SectionListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeSectionListener(listener: ContentIndex.SectionListener) {
        listeners.remove(listener)
    }
}
