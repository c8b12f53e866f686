/*
 * Shows a tile saying contacts are inaccessible because a permission is missing. Tapping it asks
 * for the contacts permission inside the given coroutine scope, then runs the supplied callback.
 */
package app.di

import android.Manifest
import android.content.Context
import android.view.View
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Function0 as ZeroArgFunction

class ContactsPermissionItem(
    context: Context,
    bts: IconShapeManager,
    val permissions: PermissionManager2,
    val scope: CoroutineScope,
    val deniedState: ZeroArgFunction<Unit>
) : IconTextItem(
    context.getText(R.string.contact_search_contacts_inaccessible),
    context.getText(R.string.missing_permission),
    R.drawable.ic_person_off,
    context = context,
    iconShapeManager = bts
) {
    override fun onAction(launcher: LauncherComponent, holder: TileViewHolder, view: View) {
        // Ask for the contacts permission, then notify regardless of the outcome
        scope.launch {
            // The denied-case message resource goes along with the request. The callback below
            // runs in the same coroutine, only after this call returns.
            permissions.checkPermission(
                Manifest.permission.READ_CONTACTS, R.string.contact_search_on_permission_denied_message
            )
            deniedState()
        }
    }
}
