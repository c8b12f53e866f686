package app.di

/**
 * Called once when a dialog closes (SimpleDialog.removeSheetViews), with the dialog and the button
 * that closed it; NEUTRAL when it was closed without a button.
 */
typealias DialogResultCallback = SimpleDialog.(DialogResult?) -> Unit
