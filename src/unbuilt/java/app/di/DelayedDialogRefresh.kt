package app.di

import kotlinx.coroutines.delay

suspend fun delayedDialogRefresh(dialog: RefreshableDialog) {
    // If the coroutine is cancelled during this wait, refresh is never called.
    delay(400)
    dialog.refresh()
}
