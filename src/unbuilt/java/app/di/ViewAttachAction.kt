/*
 * Makes a list item whose attach launches, in the supplied scope, a coroutine that hands the item
 * and dock to the assistant, returning without waiting for it.
 */
package app.di

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewAttachAction(
    item: LauncherItem,
    private val scope: CoroutineScope,
    private val assistant: IconAssistantController,
    private val dock: DockLayout,
    callback: ItemCallback
) : ListItemBase(0, item, callback = callback) {

    override fun attach(component: LauncherComponent, holder: TileViewHolder, view: View) {
        scope.launch {
            assistant.dispatchEvent(item, dock)
        }
    }
}
