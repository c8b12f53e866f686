package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ItemMapper bound in Koin: a pack's matcher finds, for an app, the icon the pack's app filter
 * names for its component (IconShapeManager.findPackIcon). applyAll matches every app of
 * [items]; nothing stores the answer (IconAssistantSettings.applyAutoAssist has no caller yet).
 */
class PackIconMapper(
    private val iconShapeManager: IconShapeManager,
    private val items: CacheKeyMapper,
) : ItemMapper {
    override fun create(iconData: IconPackData): ItemMapper.Matcher = PackMatcher(iconData.icon.iconPack)

    private inner class PackMatcher(private val pack: IconPackResources) : ItemMapper.Matcher {
        private val results = LinkedHashSet<PinnedItem>()

        override fun processItem(item: LauncherItem) {
            iconShapeManager.findPackIcon(item, pack)?.let { results.add(it) }
        }

        override fun getResults(): Collection<PinnedItem> = results

        override suspend fun applyAll(): Collection<PinnedItem> = withContext(Dispatchers.Default) {
            items.getAppShortcuts().forEach { processItem(it) }
            results
        }
    }
}
