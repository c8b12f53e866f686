/*
 * Wraps IconAssistantController.loadIcons as a suspend function of a CoroutineScope. Invoking it
 * passes the six stored constructor values through unchanged, and the coroutineScope argument
 * itself is never used.
 */
package app.di

import app.di.LauncherItem as AppItem
import app.di.ListBuilder as SelectionSheet
import kotlinx.coroutines.CoroutineScope

internal class EditorSearchLoader(private val source: IconAssistantController, private val scope: DockLayout, private val item: AppItem, private val name: String, private val listener: IconPackResources, private val results: SelectionSheet<IconAssistantController.IconResult>) : TwoArgFunction<CoroutineScope, Unit> {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        IconAssistantController.loadIcons(source, scope, item, name, listener, results)
    }
}
