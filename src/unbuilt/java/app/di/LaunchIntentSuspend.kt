/*
 * Has the owner's dispatcher build a shortcut from the intent and adds any non-null result to the
 * folder registry.
 */
package app.di

import android.content.Intent

suspend fun launchIntent(owner: ShortcutHandler, intent: Intent) {
    val newShortcut: ShortcutItem? = owner.dispatcher.request(
            11,
            ShortcutDispatcherRequestCreateShortcut(intent, true, owner))
    if (newShortcut != null) {
        owner.folderStore.getRegistry().add(newShortcut)
    }
}
