package app.di

/**
 * Builds, for one icon pack's data, the matcher that finds the pack icons fitting launcher items
 * (IconAssistantSettings' auto-assist). The Koin product behind it is not in the tree; the
 * first-commit PinnedShortcutFactory (create(IconPackData) -> PinnedShortcutManager) has the
 * same shape but other member names, and how they map was not worked out.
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
