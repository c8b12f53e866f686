package app.di

import android.view.View
import kotlinx.coroutines.launch

/**
 * A button of this dialog was pressed: the action its builder gave the button (addButton's or
 * setNegativeButton's callback), if any, runs on the dialog's scope with the pressed view, and the
 * dialog closes once the action returns (unless the action closed it).
 */
fun SimpleDialog.press(action: (suspend SimpleDialog.(View) -> Unit)?, view: View) {
    if (action == null) {
        dismiss()
        return
    }
    scope.launch {
        action(view)
        if (!dismissed) dismiss()
    }
}
