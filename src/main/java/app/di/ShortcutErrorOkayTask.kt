package app.di

import android.view.View
import kotlin.coroutines.Continuation

/**
 * The "okay" button of the error dialog ShortcutPinner shows when the launcher may not read
 * shortcuts (it is not the default launcher): the dialog closes, nothing else is done.
 */
class ShortcutErrorOkayTask(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
        dialog.dismiss()
    }
}
