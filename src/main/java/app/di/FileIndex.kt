package app.di

import android.content.Intent
import ninja.sesame.lib.bridge.v1.SearchResults
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.SuggestOnComplete
import kotlinx.coroutines.flow.Flow

/**
 * The Sesame link as the launcher's callers name it (the Koin FileIndex: SesameIntegration, built by
 * MainServicesFactory): its [IntegrationApi] members under the names b/ShortcutManager, the FAB,
 * the shortcut editor and the search loaders call.
 */
interface FileIndex : IntegrationApi {
    fun isSesameSearchEnabled(): Boolean = isIntegrationReady()

    /** Emits whenever Sesame search is turned on or off. */
    fun sesameSearchEnabledFlow(): Flow<Boolean> = getIntegrationFlow()

    /** The Sesame intent for [target], or null when Sesame offers none. */
    fun addNewTaskFlags(target: ShortcutTarget): Intent? = createAppConfigIntent(target)

    /** The system's deep shortcut that the Sesame [shortcut] stands for, or null. */
    fun findDeepShortcut(launcherApps: Analytics, shortcut: SesameShortcut): DeepShortcut? = createShortcutItem(launcherApps, shortcut)

    /** Sesame's shortcuts of the recent apps (b/ShortcutManager lists them with the stored ones). */
    fun getAllShortcuts(): List<LauncherItem> = getRecentQueries()

    /** Sesame's results for a typed [query] (SearchSuggestionsLoader); its later suggestions go to [onComplete]. */
    fun search(query: String, onComplete: SuggestOnComplete?): SearchResults? = searchSuggestions(query, onComplete)

    fun toQuery(shortcut: SesameShortcut): SearchQuery? = getOrCreateShortcut(shortcut)

    fun toSearchQuery(shortcut: SesameShortcut): SearchQuery? = getOrCreateShortcut(shortcut)

    /** The ids of the apps Sesame saw used last (SearchHintLoader's hints). */
    fun getAppIds(): List<Int> = getRecentAppIds()

    /** Sesame's recent shortcuts (SearchHintLoader's hints). */
    fun getShortcuts(): List<SesameShortcut> = getRecentShortcuts()
}
