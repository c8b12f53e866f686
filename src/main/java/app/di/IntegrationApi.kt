package app.di

import android.content.ComponentName
import android.content.Intent
import de.Maxr1998.modernpreferences.MapPreference
import kotlinx.coroutines.flow.Flow
import ninja.sesame.lib.bridge.v1.SearchResults
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.SuggestOnComplete

/**
 * The Sesame link under its own names (SesameIntegration implements it; [FileIndex] gives the
 * launcher's callers their names for it). It offers its two home prompts, the Pro promotion and the
 * permission prompt, as a [PromptProvider].
 */
interface IntegrationApi : PromptProvider {
    fun shouldShow(promptType: PromptType): Boolean

    fun buildPromoCard(promptType: PromptType, params: ListItemModel.Params): ListItemModel?

    override fun shouldShowPrompt(type: PromptType): Boolean = shouldShow(type)

    override fun createPrompt(type: PromptType, params: ListItemModel.Params): ListItemModel? = buildPromoCard(type, params)

    /** True when the integration already is as asked; else the user is asked (and [setting] updated after). */
    fun setIntegrationEnabled(enabled: Boolean, setting: MapPreference?): Boolean

    fun isIntegrationOn(): Boolean

    /** Whether Sesame is connected, the user has Pro and the Sesame app has the integration on. */
    fun isIntegrationReady(): Boolean

    /** Emits when the Sesame app turned the integration on or off. */
    fun getIntegrationFlow(): Flow<Boolean>

    /** Sesame's screen to edit the shortcuts of [pickInfo]'s app, or null. */
    fun createAppConfigIntent(pickInfo: ShortcutTarget): Intent?

    /** The system's deep shortcut that the Sesame [shortcut] stands for, or null. */
    fun createShortcutItem(analytics: Analytics, shortcut: SesameShortcut): DeepShortcut?

    fun getShortcutsForComponent(componentName: ComponentName): List<SearchQuery>

    fun getRecentShortcuts(): List<SesameShortcut>

    fun getRecentQueries(): List<SearchQuery>

    fun getRecentAppIds(): List<Int>

    fun search(query: String): SearchResults?

    fun searchSuggestions(query: String, onComplete: SuggestOnComplete?): SearchResults?

    fun runShortcut(shortcut: SesameShortcut)

    fun launchIntent(intent: Intent)

    /** The search row of a Sesame [sesameShortcut] (one per shortcut id), or null. */
    fun getOrCreateShortcut(sesameShortcut: SesameShortcut): SearchQuery?
}
