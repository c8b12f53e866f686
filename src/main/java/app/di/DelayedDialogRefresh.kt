/*
 * Suspends for 400 milliseconds, then refreshes the given dialog.
 */
package app.di

import kotlinx.coroutines.delay
import app.di.FontPreferenceFragment as RefreshableDialog

suspend fun delayedDialogRefresh(dialog: RefreshableDialog) {
    delay(400)
    dialog.refresh()
}
