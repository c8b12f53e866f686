/*
 * Fills a selection sheet with icon choices for one launcher item, in this order: an optional
 * reset entry, an optional none entry, one entry per supplied icon pack, and a closing entry for
 * getting more packs. Each entry's tag says what kind of result a pick produces. Reset and
 * get-more carry their own click listeners, while other picks go to the sheet's selection
 * callback.
 */
package app.di

import app.di.IconAssistantController.IconResult.ChoiceResult
import app.di.IconAssistantController.IconResult.EmptyResult
import app.di.IconAssistantController.IconResult.ResetResult as InstanceResetIcon
import dralalio.launcher.R

class IconPackDialogBuilder(
    val item: LauncherItem,
    val assistant: IconAssistantController,
    val packageName: String?,
    val iconPacks: List<IconPackInfo>,
    val dockLayout: DockLayout
) : (SelectionSheet.Builder) -> Unit by { builder ->
    builder.title = builder.context.getString(R.string.change_app_icon, item.description)
    /**
     * This is the same key the applier dialog deletes, so both refer to one stored selection.
     */
    builder.selectionKey = "ICON_PACK"
    /**
     * Reset is offered only for items whose hasScheduledTime is true.
     */
    if (item.hasScheduledTime) {
        builder.addItem(
            tag = InstanceResetIcon, description = R.string.edit_reset_icon,
            icon = assistant.drawableIcon(R.drawable.ic_replay_24dp),
            onClickListener = ResetIconListener(assistant, item)
        )
    }
    /**
     * The none choice appears only when packageName is non-null, and its ChoiceResult carries no
     * pack.
     */
    packageName?.let {
        builder.addItem(
            tag = ChoiceResult(null), description = R.string.icon_pack_none,
            icon = assistant.drawableIcon(
                id = R.drawable.ic_block_white_24dp
            )
        )
    }
    iconPacks.forEach { info ->
        builder.addItem(
            tag = ChoiceResult(info), descriptionText = info.title,
            icon = assistant.packageIcon(info.packageName)
        )
    }
    builder.addItem(
        tag = EmptyResult, description = R.string.dialog_title_get_more_icon_packs,
        icon = assistant.drawableIcon(R.drawable.ic_get_app_24dp),
        onClickListener = VisibilityToggleAction(assistant)
    )
    builder.setSelectionCallback(
        selectionCallback = IconPackApplierFactory(item, assistant, packageName, dockLayout)
    )
}
