package app.di

import android.content.Context
import dralalio.launcher.R

/**
 * Creates a shortcut and hands it on; shows the generic error message when none
 * could be created.
 */
suspend fun AppDrawerList.createFolder() {
    val shortcut = iconLoader.createShortcut()

    // A null shortcut means creation failed, so nothing is picked or reported as created.
    if (shortcut != null) {
        // The shortcut is picked before the folder-created message is shown.
        state.onItemPicked(shortcut)
        folderCreator.showFolderCreated(shortcut)
    } else {
        val context: Context = context
        ToastUtils.showToast(context, R.string.error_unknown, context, 0)
    }
}
