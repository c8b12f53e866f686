/*
 * Calls the dialog's show listener, then focuses input and hides the toolbar only when the options
 * ask for it, and updates the section only while the UI is visible.
 */
package app.di

import android.view.View

private class ShowSearchViewJob(
    private val section: SimpleDialog,
    private val view: View,
    private val ui: TextDialogContent
) {
    suspend fun run() {
        section.options.onShowListener?.invoke(section, view)

        if (section.options.focusInput) {
            ui.focusInput()
        }
        if (section.options.hideToolbar) {
            ui.hideToolbar()
        }
        if (ui.visible) {
            section.update()
        }
    }
}
