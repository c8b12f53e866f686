package app.di

import android.content.Context
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pins a launcher item's shortcut and confirms it through dialogs, and runs work only when
 * shortcut access is granted.
 */
class ShortcutPinner(val context: Context, private val dialogHost: DialogHelper, private val shortcutRepository: ItemFactory, private val pinSource: FeedRepository, val dialogProvider: Analytics, val scopeProvider: CoroutineScope, val defaultLauncherChecker: Clock2) {
    /**
     * Returns the item from setFavorite, or null on every failed, refused or mismatched path;
     * forceCheck also chooses which confirmation branch runs.
     */
    suspend fun pinShortcut(item: LauncherItem, forceCheck: Boolean): ShortcutItem? {
        val shortcutItem = shortcutRepository.createShortcut(item, null)
        // A null shortcut stops everything early, so pin and unpin are never reached for it.
        if (shortcutItem == null) {
            val e = RuntimeException("Couldn't resolve pinned shortcut")
            ExceptionLogger.instance.notifyUser(context, R.string.error_unknown)
            ExceptionLogger.instance.reportException(e, null)
            return null
        }

        // The shortcut is pinned before the checks below, so every early return after this point
        // has to decide whether to undo it with unpin.
        shortcutRepository.pin(shortcutItem)
        if (!forceCheck) {
            // The store read runs on the IO dispatcher, and this coroutine waits for its result.
            val loaded = withContext(Dispatchers.IO) {
                pinSource.loadShortcut(shortcutItem)
            }
            if (!loaded) {
                // Unpin happens only when shouldShowDialog returns true; null is returned either
                // way.
                if (shortcutItem.shouldShowDialog(pinSource, dialogHost, true)) {
                    shortcutRepository.unpin(shortcutItem)
                }
                return null
            }

            val result = dialogHost.showDialog {
                setTitleRes(R.string.app_options_app_list_blacklist_add_shortcut)
                loadIcon(false, ContextTask(shortcutItem, this))
                setMessage(this.context.getString(R.string.app_options_remove_from_app_list_summary, shortcutItem.description))
                addButton(R.string.app_options_app_list_blacklist_add_shortcut)
                setPositiveButton()
            }
            // Any result other than POSITIVE, such as a dismissal, counts as refusal and undoes
            // the pin.
            if (result != DialogResult.POSITIVE) {
                shortcutRepository.unpin(shortcutItem)
                return null
            }
        } else {
            val feedState = pinSource.rootFeed
            // The dialog appears only when the shortcut is already among the root feed's items;
            // otherwise this branch goes straight to setFavorite.
            if (shortcutItem in feedState.items) {
                val result = dialogHost.showDialog {
                    setTitleRes(R.string.app_options_shortcut_add)
                    loadIcon(false, ContextTask(shortcutItem, this))
                    setMessage(this.context.getString(R.string.app_options_also_remove_from_favorites, shortcutItem.description))
                    addButton(R.string.button_sure)
                    setPositiveButton()
                }

                // Declining keeps the item in the feed, and the item is still favorited below.
                if (result == DialogResult.POSITIVE) {
                    feedState.removeItem(shortcutItem)
                }
            }
        }

        // If setFavorite returns null, pinned?.isPinned is null, which never equals a Boolean, so
        // null is returned. For example, with forceCheck true and isPinned false, the result is
        // also null.
        val pinned = shortcutRepository.setFavorite(shortcutItem, forceCheck)
        // Only hand the item back when its pinned state matches the requested mode
        return if (pinned?.isPinned == forceCheck) {
            pinned
        } else {
            null
        }
    }

    suspend fun ensureDefaultLauncher(block: suspend () -> Unit) {
        // The permission check runs on the Default dispatcher before anything else.
        if (!withContext(Dispatchers.Default) { shortcutRepository.hasShortcutPermission() }) {
            // Without access, a non-default launcher gets an explanatory dialog. A default
            // launcher is reported as an unexpected state instead.
            if (!defaultLauncherChecker.isDefault()) {
                dialogHost.showDialog {
                    setTitleRes(R.string.error_unknown)
                    setMessageRes(R.string.error_shortcut_not_default)
                    addButton(R.string.button_okay, closeCallback = ShortcutErrorOkayTask(null))
                    setPositiveButton()
                }
            } else {
                val e = IllegalStateException("No shortcut access but launcher is default")
                ExceptionLogger.instance.notifyUser(context, R.string.error_unknown)
                ExceptionLogger.instance.reportException(e, null)
            }
            // Without access, block is never invoked.
            return
        }

        block.invoke()
    }
}

/** The pinned shortcut's stored feed check: FeedRepository.isRestorable (same shape, item -> Boolean, store read). */
private fun FeedRepository.loadShortcut(item: LauncherItem): Boolean = isRestorable(item)
