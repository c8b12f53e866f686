package app.di

import android.util.Pair as Pair3
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Brings the custom icons in line with the icon pack just set (IconAssistantController.autoRestore).
 * Custom icons are stored per launcher icon pack (the CustomIcon row's launcher_ippn), so after a
 * change of pack the rows kept for the new pack are what the items show again.
 * [restore] answers how many items got another icon.
 */
class IconRestorer(
    private val mode: Mode,
    private val viewModel: IconPackViewModel,
    private val database: Database,
    private val itemRepository: FeedRepository,
    private val appConfig: AppConfig,
    private val backupStore: CacheKeyMapper,
    private val iconRepository: PageDao,
    private val customIconRepository: IconPacks,
    private val iconShapeManager: IconShapeManager,
    private val iconAssistantSettings: IconAssistantSettings,
) {
    enum class Mode {
        /** Show the custom icons kept for the new pack; items with none get their own icon. */
        IA_AUTO_RESTORE,

        /** As IA_AUTO_RESTORE, then give the items the pack has no icon for a matching pack icon. */
        IA_AUTO_REPLACE_AND_RESTORE,

        /** Drop every custom icon. */
        RESET_ALL_CUSTOM_ICONS,

        /** Keep the custom icons; only redraw with the new pack. */
        ONLY_REFRESH,
    }

    suspend fun restore(): Int {
        val changed = when (mode) {
            Mode.ONLY_REFRESH -> 0
            Mode.RESET_ALL_CUSTOM_ICONS -> resetAll()
            Mode.IA_AUTO_RESTORE -> restoreKept()
            Mode.IA_AUTO_REPLACE_AND_RESTORE -> {
                restoreKept()
                replaceMissing()
            }
        }
        iconShapeManager.clearIconCacheAndNotify()
        return changed
    }

    private suspend fun resetAll(): Int {
        val items = iconAssistantSettings.loadCustomizedItems()
        viewModel.updateIconPacks(items.map { Pair3<LauncherItem, IconPackEntry?>(it, null) }, true)
        return items.size
    }

    /** Applies the icons stored for the current pack; customized items without one are reset. */
    private suspend fun restoreKept(): Int {
        val assignments = withContext(Dispatchers.IO) {
            val rows = customIconRepository.queryIcons(0L, Long.MAX_VALUE, iconShapeManager.iconPackPackageOrEmpty)
            val iconFactory = iconShapeManager.getOrCreateIconCache()
            val kept = LinkedHashMap<LauncherItem, IconPackEntry?>()
            for (row in rows) {
                val item = backupStore.getItemsFor(listOf(RestoreRequest(row.key.id, row.key.type)), false).firstOrNull()
                    ?: continue
                kept[item] = iconFactory.resolveIcon(row)
            }
            kept
        }
        for (item in iconAssistantSettings.loadCustomizedItems()) {
            if (item !in assignments) assignments[item] = null
        }
        viewModel.updateIconPacks(assignments.map { Pair3(it.key, it.value) }, true)
        return assignments.size
    }

    /** Gives the items the pack has no icon for the first pack icon the assistant matches. */
    private suspend fun replaceMissing(): Int {
        val missing = iconAssistantSettings.getVisibleItems(true)
        if (missing.isEmpty()) return 0
        val candidates = iconAssistantSettings.groupByItem(missing)
        val assignments = candidates.mapNotNull { (item, icons) ->
            icons.firstOrNull()?.let { Pair3<LauncherItem, IconPackEntry?>(item, it) }
        }
        viewModel.updateIconPacks(assignments, true)
        return assignments.size
    }

    /** What IconPackViewModel hands to a restorer (its `components`). */
    class Components(
        @JvmField val database: Database,
        @JvmField val itemRepository: FeedRepository,
        @JvmField val appConfig: AppConfig,
        @JvmField val backupStore: CacheKeyMapper,
        @JvmField val iconRepository: PageDao,
        @JvmField val customIconRepository: IconPacks,
        @JvmField val iconShapeManager: IconShapeManager,
        @JvmField val iconAssistantSettings: IconAssistantSettings,
    )
}
