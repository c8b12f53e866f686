package app.di

/**
 * Builds, for one icon pack's data, the matcher that finds the pack icons fitting launcher items
 * (IconAssistantSettings): PinnedShortcutFactory, whose PinnedShortcutManager matches an item by
 * its label (processItem), answers what it found (getResults) and loads the matches of the whole
 * pack (applyAll, its loadPinnedItems).
 */
interface ItemMapper {
    fun create(iconData: IconPackData): Matcher

    interface Matcher {
        /** Matches [item] against the pack; the candidates are added to [getResults]. */
        fun processItem(item: LauncherItem)

        /** The candidates found by [processItem] so far. */
        fun getResults(): Collection<PinnedItem>

        /** Matches every item and answers the candidates applied. */
        suspend fun applyAll(): Collection<PinnedItem>
    }
}
