/*
 * Suspend dialog action that calls action when isOn is set, and calls throttledAction with true
 * otherwise.
 */
package app.di

import android.view.View

class SuspendToggleOn(
    val isOn: Boolean,
    val throttledAction: (suspend (SimpleDialog, Boolean) -> Unit)?,
    val action: (suspend (SimpleDialog) -> Unit)?
) : suspend (SimpleDialog, View) -> Unit {
    override suspend operator fun invoke(scope: SimpleDialog, root: View) {
        // A null chosen callback means nothing runs; the other callback is never tried.
        if (isOn) action?.invoke(scope)
        else throttledAction?.invoke(scope, true)
    }
}
