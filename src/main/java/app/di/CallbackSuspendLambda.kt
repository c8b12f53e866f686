package app.di

/**
 * Dialog closes only after applyRename returns; if it throws, the dialog stays open.
 */
internal suspend fun renameAndDismiss(source: AppRenameController, newName: String, oldName: String, dialog: SimpleDialog) {
    source.applyRename(newName, oldName)
    dialog.dismiss()
}

// Joins: the rename dialog's name for AppRenameController.rename (EditTextSubmitTask calls it the same).
private suspend fun AppRenameController.applyRename(newName: String, oldName: String) = rename(newName, oldName)
