package app.di

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The rows and names of the "edit icons individually" screen (IconSettingsItem), written from its
 * calls: one row per app whose tap lets the user pick its icon, and the row that shows the apps
 * left out.
 */

/** The screen's coroutine scope (its rows launch their work on it). */
val IconSettingsItem.isMovable: CoroutineScope get() = screenScope()

/** Shows or leaves out the apps that already have a custom icon. */
fun IconSettingsItem.toggleHiddenApps() {
    includeHiddenApps = !includeHiddenApps
    launchSync()
}

/** The FAB's "done": back to the home screen. */
fun IconSettingsItem.onButtonClicked() = screenManager.showHome()

/** An action row of a screen's list ([titleRes] beside [iconRes]); a tap runs [onClick]. */
@Suppress("UNUSED_PARAMETER")
fun Tracker.create(
    titleRes: Int,
    iconRes: Int,
    onClick: (ListItem2, View, TileViewHolder, LauncherComponent) -> Unit,
    categoryHeader: SortKey,
    isSelected: Boolean,
): ListItem2 = ActionRow(context.getText(titleRes), ContextCompat.getDrawable(context, iconRes), onClick)

/** A row with a title and an icon (view type 0, an icon row) whose tap runs [action]. */
class ActionRow(
    private val title: CharSequence,
    private val icon: Drawable?,
    private val action: (ListItem2, View, TileViewHolder, LauncherComponent) -> Unit,
) : ListItem2(0, IdGenerator.nextId()) {
    override fun onUpdate(item: TileViewHolder) {
        item as MessageHolder
        item.headerTextView.text = title
        item.showDrawable(icon, false)
    }

    override fun onClick(actionContext: LauncherComponent, item: TileViewHolder, view: View) = action(this, view, item, actionContext)
}

/** An app's row: its label and icon; a tap opens the icon choice for it (IconAssistantController.dispatchEvent). */
class ShortcutItemBinding(
    app: LauncherItem,
    private val scope: CoroutineScope,
    private val router: IconAssistantController,
) : ListItemBase(0, app, IdGenerator.getBaseId(app), router) {
    override fun onBind(component: LauncherComponent, holder: TileViewHolder, view: View) {
        scope.launch { router.dispatchEvent(entry, component.listScreen) }
    }
}
