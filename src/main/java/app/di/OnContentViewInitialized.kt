package app.di

import android.view.View

/**
 * Sets up a dialog's content layout (DialogSpec.setContentLayout) once SimpleDialog has inflated
 * it: the dialog and the inflated view.
 */
typealias OnContentViewInitialized = (SimpleDialog, View) -> Unit
