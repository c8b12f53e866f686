package app.di

/**
 * Whether the user has Pro (bound in Koin; the purchase side answers it). Pro features such as
 * weather, home calendar events and the icon assistant ask it, and listeners hear when it changes.
 */
interface ContentIndex {

    interface SectionListener {
        fun onSectionChanged(section: ContentIndex) = onChanged(section)

        /** The same change, under MusicAppsController's name. */
        fun onChanged(event: ContentIndex) {}
    }

    fun isPro(): Boolean

    fun addSectionListener(listener: SectionListener)

    fun removeSectionListener(listener: SectionListener)

    /** Adds [listener]; with [notify] it first hears the current state (MusicAppsController's form). */
    fun register(listener: SectionListener, notify: Boolean) {
        addSectionListener(listener)
        if (notify) listener.onSectionChanged(this)
    }

    /** Whether the user has Pro (MusicAppsController's name for [isPro]). */
    fun pending(): Boolean = isPro()

    /** A section listener told only that the Pro state changed (ProPromotion's ProAccess.Listener). */
    interface Listener : SectionListener {
        fun onProStateChanged()

        override fun onSectionChanged(section: ContentIndex) = onProStateChanged()
    }
}
