package app.di

import android.content.ComponentName
import android.content.Intent
import ninja.sesame.lib.bridge.v1.SearchResults
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.SuggestOnComplete
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Koin FileIndex (MainServicesFactory builds it): the Sesame search link. The Sesame app is a
 * host that is not part of this build (its bridge is a stand-in), so Sesame search is off and offers
 * no intents and no shortcuts.
 */
class MainServices : FileIndex {
    private val enabled = MutableStateFlow(false)

    override fun isSesameSearchEnabled(): Boolean = enabled.value

    override fun sesameSearchEnabledFlow(): Flow<Boolean> = enabled

    override fun addNewTaskFlags(target: ShortcutTarget): Intent? = null

    override fun findDeepShortcut(launcherApps: Analytics, shortcut: SesameShortcut): DeepShortcut? = null

    override fun getShortcutsForComponent(componentName: ComponentName): List<LauncherItem> = emptyList()

    override fun getAllShortcuts(): List<LauncherItem> = emptyList()

    override fun launchIntent(intent: Intent) {}

    override fun search(query: String, onComplete: SuggestOnComplete?): SearchResults? = null

    override fun toQuery(shortcut: SesameShortcut): SearchQuery? = null

    override fun getAppIds(): List<Int> = emptyList()

    override fun getShortcuts(): List<SesameShortcut> = emptyList()
}
