package app.di

import android.content.ComponentName
import android.content.Intent
import ninja.sesame.lib.bridge.v1.SearchResults
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.SuggestOnComplete
import kotlinx.coroutines.flow.Flow

/**
 * The Sesame search link as the launcher sees it (Koin product MainServices, built by
 * MainServicesFactory; not in the tree): whether Sesame search is on, its changes, and the
 * Sesame intent for an item.
 */
interface FileIndex {
    fun isSesameSearchEnabled(): Boolean

    /** Emits whenever Sesame search is turned on or off. */
    fun sesameSearchEnabledFlow(): Flow<Boolean>

    /** The Sesame intent for [target] (new-task flags set), or null when Sesame offers none. */
    fun addNewTaskFlags(target: ShortcutTarget): Intent?

    /** The system's deep shortcut that the Sesame [shortcut] stands for, or null. */
    fun findDeepShortcut(launcherApps: Analytics, shortcut: SesameShortcut): DeepShortcut?

    /** Sesame's shortcuts for an app's activity [componentName] (b/ShortcutManager adds them to the app's). */
    fun getShortcutsForComponent(componentName: ComponentName): List<LauncherItem>

    /** All of Sesame's shortcuts. */
    fun getAllShortcuts(): List<LauncherItem>

    /** Starts [intent] through Sesame (a Sesame shortcut's action). */
    fun launchIntent(intent: Intent)

    /** Sesame's results for a typed [query] (SearchSuggestionsLoader); its later suggestions go to [onComplete]. */
    fun search(query: String, onComplete: SuggestOnComplete?): SearchResults?

    /** The search row of a Sesame [shortcut], or null. */
    fun toQuery(shortcut: SesameShortcut): SearchQuery?

    /** [toQuery] as SearchHintLoader calls it. */
    fun toSearchQuery(shortcut: SesameShortcut): SearchQuery? = toQuery(shortcut)

    /** The ids of the apps Sesame saw used last (SearchHintLoader's hints). */
    fun getAppIds(): List<Int>

    /** Sesame's recent shortcuts (SearchHintLoader's hints). */
    fun getShortcuts(): List<SesameShortcut>
}
