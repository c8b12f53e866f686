package app.di

/**
 * What a sync of a screen (AbstractDeferredSync.performSync) produced: the rows of its list and its
 * scrollbar sections (Sections.build()); stored as the screen's items and listeners.
 */
class SyncResult(@JvmField val items: List<ListItem2>, @JvmField val extras: List<Sections.Section>)
