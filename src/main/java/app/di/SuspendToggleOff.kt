/*
 * Suspend dialog action that calls throttledAction with false when isOff is set, and calls action
 * otherwise.
 */
package app.di

import android.view.View

class SuspendToggleOff(
    val isOff: Boolean,
    val throttledAction: (suspend (SimpleDialog, Boolean) -> Unit)?,
    val action: (suspend (SimpleDialog) -> Unit)?
) : suspend (SimpleDialog, View) -> Unit {
    override suspend operator fun invoke(scope: SimpleDialog, root: View) {
        // If the chosen callback is null, nothing runs; root is unused.
        if (isOff) throttledAction?.invoke(scope, false)
        else action?.invoke(scope)
    }
}
