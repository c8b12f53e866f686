package app.di

import android.view.View
import kotlinx.coroutines.launch

/**
 * Content initializer of the loading layout (setNeutralButton): in the dialog's scope the loading
 * animation fades in (loadingAnimation), then [block] runs with the content view.
 */
class LoadingLocation(
    private val block: (suspend SimpleDialog.(View) -> Unit)?
) : OnContentViewInitialized {
    override fun invoke(dialog: SimpleDialog, view: View) {
        val action = block ?: return
        dialog.scope.launch { loadingAnimation(view, action, dialog) }
    }
}
