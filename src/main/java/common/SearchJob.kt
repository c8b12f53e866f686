package common

import android.view.inputmethod.InputMethodManager
import app.di.ResultHandler
import app.di.ScrollType
import dralalio.launcher.ui.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs while the home activity lives: handles the list events sent through the activity hooks
 * (scroll the list to its top; open the search toolbar with the keyboard shown).
 */
class SearchJob(
    private val activity: HomeActivity,
    private val resultHandler: ResultHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.activityHooks.getEventFlow().collect { event ->
            when (event) {
                ScrollType.SCROLL_TO_TOP -> activity.listPresenter.recyclerView.smoothScrollToPosition(0)
                ScrollType.SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT -> {
                    val field = activity.searchController.searchField
                    field.requestFocus()
                    activity.inputMethodManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
