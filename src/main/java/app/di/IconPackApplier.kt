/*
 * Sets up the dialog shown while an icon pack is being applied: it picks a title by mode, shows
 * the current pack's icon (or a block icon when no pack is set), clears the ICON_PACK selection,
 * enables the dialog's state flow and hands that flow back through ref.
 */
package app.di

import app.di.AbstractController as BaseRepository
import app.di.DialogSpec as UiController
import app.di.IconRestorer.Mode as IconPackMode
import dralalio.launcher.R
import kotlin.jvm.internal.Ref.ObjectRef as ViewRef

class IconPackApplier(
    val mode: IconPackMode,
    val assistant: IconAssistantController,
    val ref: ViewRef<BaseRepository?>
) : (UiController) -> Unit by { ui ->
    ui.setTitleRes(
        when (mode) {
            // Only this mode gets the optimizing title; every other mode falls to the changing
            // title.
            IconPackMode.IA_AUTO_REPLACE_AND_RESTORE -> R.string.optimizing_icon_pack
            else -> R.string.changing_icon_pack
        }
    )
    val currentPackage = assistant.iconPackManager.currentPackage
    ui.loadIcon(
        model = when (currentPackage) {
            null -> assistant.drawableIcon(R.drawable.ic_block_white_24dp)
            else -> assistant.packageIcon(currentPackage)
        }
    )
    ui.deleteSelection(selectionKey = "ICON_PACK")
    ui.setNeutralButton(button = ButtonConfig(null))
    ui.stateFlow.isEnabled = true
    /**
     * Publishing the flow through the shared ref lets whoever holds ref reach this dialog's state
     * after setup.
     */
    ref.value = ui.stateFlow
}
