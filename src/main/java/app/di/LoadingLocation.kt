package app.di

import android.view.View
import kotlinx.coroutines.launch

/**
 * Content initializer of the loading layout (setNeutralButton): while the progress view shows,
 * [block] runs in the dialog's scope with the content view.
 */
class LoadingLocation(
    private val block: (suspend SimpleDialog.(View) -> Unit)?
) : OnContentViewInitialized {
    override fun invoke(dialog: SimpleDialog, view: View) {
        val action = block ?: return
        dialog.scope.launch { action(dialog, view) }
    }
}
