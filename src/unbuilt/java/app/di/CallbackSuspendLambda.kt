package app.di

/**
 * Dialog closes only after applyRename returns; if it throws, the dialog stays open.
 */
private suspend fun renameAndDismiss(source: AppRenameController, key: String, newName: String, dialog: SimpleDialog) {
    source.applyRename(key, newName)
    dialog.dismiss()
}
