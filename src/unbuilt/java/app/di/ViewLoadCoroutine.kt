package app.di

import android.view.View

internal class ViewLoadCoroutine(
    private val host: IconAssistantController,
    private val item: LauncherItem,
    private val pinnedItem: PinnedItem?,
) {
    /**
     * The view and scope are ignored; only the item's static-off icon is applied.
     */
    suspend operator fun invoke(scope: ActionScope, view: View?) {
        host.appComponent.applyIcon(icon = item, glyphSeed = pinnedItem, staticImage = false)
    }
}
