/*
 * Resolves a message for the target's package, user and key on Dispatchers.IO, then shows it as a
 * short toast, or the app-not-available string if it is null or empty.
 */
package app.di

import android.widget.Toast
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showToast(host: ShortcutPinner, target: ShortcutTarget, key: String) {
    val message = withContext(Dispatchers.IO) {
        host.dialogProvider.resolve(target.packageName, target.userId, key)?.message
    }
    val text = message?.takeIf { it.isNotEmpty() }
            ?: host.context.getString(R.string.error_app_not_available)
    Toast.makeText(host.context, text, Toast.LENGTH_SHORT).show()
}
