/*
 * Starts a job on the dialog's scope that runs the permission action only if the condition holds,
 * then dismisses the dialog.
 */
package app.di

import android.view.View
import kotlinx.coroutines.launch

class ConditionalViewAction(
    private val condition: suspend () -> Boolean,
    private val onTrue: PermissionManager,
) {
    suspend fun invoke(host: SimpleDialog, view: View) {
        host.scope.launch {
            if (condition()) {
                onTrue.execute()
            }

            host.dismiss()
        }
    }
}
