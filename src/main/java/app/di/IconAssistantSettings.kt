/*
 * Keeps a cached flag saying whether the icon assistant may run, and builds lists of launcher
 * items and their pinned results through engines made by the mapper. The flag is set at
 * construction, then refreshed by the preference listener and the section listener, both
 * registered in init. Every entry point that produces results reads icon data from the repository,
 * and any null or disabled case yields an empty result.
 */
package app.di

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IconAssistantSettings(
    val repository: IconShapeManager,
    val iconProvider: CacheKeyMapper,
    val settingsStore: ContentIndex,
    val preferences: SharedPreferences,
    val mapper: ItemMapper
) : ContentIndex.SectionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Computed once here from the preference and isPro, then kept current only through the two
     * listener callbacks below.
     */
    var assistantEnabled: Boolean = isAssistantEnabled()

    init {
        settingsStore.addSectionListener(this)
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    fun isAutoApplyEnabled(): Boolean {
        return preferences.getBoolean("dralalio.launcher.key.ICON_ASSISTANT_AUTO_APPLY_ENABLED", false)
    }

    /**
     * A missing key reads as false, so the assistant is off until the preference is written and
     * the store also reports pro.
     */
    fun isAssistantEnabled(): Boolean = preferences.getBoolean("dralalio.launcher.key.ICON_ASSISTANT_ENABLED", false) && settingsStore.isPro()

    suspend fun getVisibleItems(dedupeCustomAssets: Boolean): List<LauncherItem> {
        return withContext(Dispatchers.Default) {
            mutableListOf<LauncherItem>().apply {
                val provider = repository.getCurrentIconPackBitmapSource()
                // Only AppLabelResolver sources can answer shouldShowApp. For any other source
                // the result is empty, not a partial list.
                if (provider !is AppLabelResolver) return@withContext emptyList<LauncherItem>()

                // Apps are added before shortcuts, each group in the provider's order.
                iconProvider.getAppShortcuts().forEach { item ->
                    // Skip apps the provider already has an entry for, and, when filtering, apps with a scheduled time.
                    val excluded = (dedupeCustomAssets && item.hasTimestamp()) ||
                        provider.shouldShowApp(item)
                    // Example: with dedupeCustomAssets false, an app whose shouldShowApp is false
                    // is kept even if it has a timestamp.
                    if (!excluded) {
                        add(item)
                    }
                }

                // Add shortcuts if we are not filtering, or if they have no schedule.
                iconProvider.getShortcutItems().forEach { shortcut ->
                    if (!dedupeCustomAssets || !shortcut.hasTimestamp()) {
                        add(shortcut)
                    }
                }
            }
        }
    }

    suspend fun applyAutoAssist(): Collection<PinnedItem> {
        // Uses the cached flag, while auto-apply is read from preferences on every call.
        if (!assistantEnabled) return emptyList()

        if (!isAutoApplyEnabled()) return emptyList()
        val iconData = repository.loadIconPackData() ?: return emptyList()

        return mapper.create(iconData).applyAll()
    }

    suspend fun applyToItem(item: LauncherItem, iconData: IconPackData): Collection<PinnedItem> {
        // The flag is read on the main dispatcher, and a disabled assistant returns early, before
        // any engine is created.
        if (!withContext(Dispatchers.Main) { assistantEnabled }) return emptyList()

        // 1. Initialize Engine with Data
        val baker = mapper.create(iconData)

        // 2. Process Logic
        return withContext(Dispatchers.Default) {
            baker.apply { processItem(item) }.getResults()
        }
    }

    override fun onSectionChanged(section: ContentIndex) {
        // isPro is part of the flag, so a section change can switch it even with no preference
        // change.
        assistantEnabled = isAssistantEnabled()
    }

    suspend fun groupByItem(items: Collection<LauncherItem>): Map<LauncherItem, Collection<PinnedItem>> {
        val iconData = repository.loadIconPackData() ?: return emptyMap()

        return items
            .mapNotNull { item ->
                val baker = mapper.create(iconData)

                val candidates = withContext(Dispatchers.Default) {
                    baker.apply { processItem(item) }.getResults()
                }
                // Example: items A and B, where A yields p, p and B yields nothing, give the map A
                // to p only.
                if (candidates.isEmpty()) return@mapNotNull null
                item to candidates.distinct()
            }
            .associate { it.first to it.second }
    }

    /**
     * The apps and shortcuts that carry a custom icon (their stored custom-icon id, read as
     * getScheduledTime(), is set).
     */
    suspend fun loadCustomizedItems(): List<LauncherItem> = withContext(Dispatchers.Default) {
        (iconProvider.getAppShortcuts() + iconProvider.getShortcutItems()).filter { it.hasTimestamp() }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only this key refreshes the flag; a null key leaves it unchanged.
        if (key == "dralalio.launcher.key.ICON_ASSISTANT_ENABLED") {
            assistantEnabled = isAssistantEnabled()
        }
    }
}
