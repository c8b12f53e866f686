package app.di

import dralalio.launcher.R

/**
 * The dialog LauncherItem.confirm shows before an item is removed: the item's label and icon as
 * title, [message] as text, a delete button (POSITIVE) and a cancel button.
 */
internal class ConfirmDialogBuilder(private val item: LauncherItem, private val message: String) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitle(item.description)
        dialog.loadIcon(false) { ContextCoroutine(item, dialog).load() as android.graphics.drawable.Drawable? }
        dialog.setMessage(message)
        dialog.addButton(R.string.button_delete)
        dialog.setPositiveButton()
    }
}
