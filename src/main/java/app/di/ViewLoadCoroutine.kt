/*
 * Suspend callback that ignores its scope and view and applies the stored item's icon, passing the
 * pinned item as glyph seed.
 */
package app.di

import android.view.View
import app.di.SimpleDialog as ActionScope

internal class ViewLoadCoroutine(
    private val host: IconAssistantController,
    private val item: LauncherItem,
    private val pinnedItem: PinnedItem?,
) : suspend (ActionScope, View?) -> Unit {
    override suspend operator fun invoke(scope: ActionScope, view: View?) {
        host.appComponent.applyIcon(icon = item, glyphSeed = pinnedItem, staticImage = false)
    }
}
