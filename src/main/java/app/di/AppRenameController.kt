/*
 * Shows a rename dialog for a launcher item and stores the new name. On construction a coroutine
 * reads the item's current label on the IO dispatcher, then opens a dialog prefilled with it.
 * Submitting launches renameAndDismiss with the typed text and that label. rename turns the text
 * into a custom name or null, builds a RenameRequest from renameOptions, calls loadPages on it and
 * logs an event.
 */
package app.di

import android.text.InputType
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.SwitchCaseException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.Analytics as DialogProvider
import app.di.AnalyticsLogger as Analytics
import app.di.LauncherItem as AppItem

class AppRenameController(
    val item: AppItem,
    val scope: DialogHelper,
    val launcherApps: DialogProvider,
    val database: Database,
    val messenger: Analytics,
    val coroutineScope: CoroutineScope,
    val renameOptions: RenameOptions
) {
    init {
        coroutineScope.launch {
            // The dialog opens only after this lookup returns, so an exception thrown here ends
            // the coroutine before any dialog is shown.
            val oldName = withContext(Dispatchers.IO) {
                when (val target = item) {
                    is AppShortcut -> {
                        val info = launcherApps.resolveActivity(target.packageTarget)
                        // A missing activity info or label gives an empty prefill.
                        info?.label?.toString() ?: ""
                    }

                    is ShortcutItem -> {
                        val entity = database.pageDao.getPageById(item.key.subId)
                        check(entity != null) { "Shortcut entity null" }
                        // A missing entity fails the check with IllegalStateException; otherwise
                        // originalLabel is used, or label when it is null.
                        entity.originalLabel ?: entity.label
                    }

                    else -> {
                        // Any other item type aborts with SwitchCaseException carrying the item's
                        // string form.
                        throw SwitchCaseException(item.toString())
                    }
                }
            }

            scope.showDialog {
                setLoading()
                loadIcon(action = { ContextSuspendTask(this@AppRenameController).run(it) as android.graphics.drawable.Drawable })

                setTitle(context.getString(R.string.app_options_rename, item.description))
                // Widget-type shortcuts keep keyboard suggestions, and every other item turns them
                // off.
                val inputType = when {
                    item is ShortcutItem && item.isWidgetType() -> {
                        InputType.TYPE_CLASS_TEXT
                    }

                    else -> {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    }
                }

                // oldName is the prefill and is also given to the text-change action and to
                // submission, so both compare against the same looked-up label.
                showInputDialog(
                    title = item.description,
                    placeholder = "",
                    text = oldName,
                    icon = null,
                    inputType = inputType,
                    multiline = false,
                    onTextChanged = @Suppress("UNCHECKED_CAST") (EndIconVisibilityAction(oldName) as SimpleDialog.(CharSequence, TextInputLayout, TextInputEditText) -> Unit),
                    onDone = { _, edit -> coroutineScope.launch { renameAndDismiss(this@AppRenameController, edit?.text.toString(), oldName, this@showInputDialog) } },
                    onTextAssigned = null
                )
                setNegativeButton(R.string.button_okay, EditTextSubmitTask(this@AppRenameController, oldName))
            }
        }
    }

    suspend fun rename(newName: String, oldName: String) {
        // Input equal to the current description returns early, so no request is built and no
        // event is logged.
        if (newName == item.description) return
        // A blank name or the original label clears the custom name
        val customName = if (!newName.isBlank() && newName != oldName) newName else null
        // For example, with oldName "Maps", input "Maps" or "  " yields a null customName, while
        // "My maps" is kept as typed.
        val request = RenameRequest(
            item,
            customName,
            renameOptions.scope,
            renameOptions.cacheKeyMapper,
            renameOptions.database,
            renameOptions.analytics,
            renameOptions.backupTasks,
            renameOptions.scheduler
        )
        request.loadPages()
        messenger.logEvent("details_rename")
    }
}
