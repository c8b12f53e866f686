/*
 * ShortcutItem turns a stored shortcut row (ShortcutSummary) into a launcher item. It parses the
 * row's newline-separated intent URIs once, when the item is built. It decodes its icon from the
 * page record stored under key.subId. In bind it picks a launch path from actionType. Flag bits
 * steer the rest: 8 sends bind to the unavailable branch, 0x200 locks the item, 2 marks a stored
 * icon and 0x20 blocks pinning it again. The private extensions at the end map the names used here
 * onto LauncherComponent and ShortcutPinner members, and build the failure dialog whose retry
 * button starts the intents again.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.launch
import java.net.URISyntaxException
import app.di.IconBitmapDrawable as ShortcutBitmapDrawable

/**
 * For action type 3 the superclass gets service.context where every other type gets a TextSection
 * built from the normalized label. The RestoreRequest is keyed by the row id together with the
 * constant 2.
 */
open class ShortcutItem(
        source: ShortcutSummary,
        deps: LauncherItem.Dependencies,
        service: ContextService
) : LauncherItem(
        ShortcutTarget(deps.userManager, source.packageName, source.user),
        RestoreRequest(source.id, 2),
        source.label, source.label, 0, if (source.type != 3) TextSection(
        source.normalizedLabel) else service.context, source.usage, deps) {

    val className: String = source.className

    /**
     * True only while bit 8 is clear. For example, flags 9 gives 9 and 8 = 8, so the item is not
     * removable and bind takes its else branch, which can only pin the shortcut again or show a
     * toast.
     */
    val isRemovable: Boolean = source.flags and 8 != 8

    val intentUris: String = source.launchIntents

    // One intent URI per line; only the first intent starts a new task
    val intents: Array<Intent> = if (source.launchIntents.isNotEmpty()) {
        val intents = ArrayList<Intent>()
        val lines = intentUris.split("\n")
        lines.forEachIndexed { i, cur ->
            val intent = try {
                val parsed = Intent.parseUri(cur, 0)
                if (i == 0) {
                    parsed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                parsed
            } catch (e: URISyntaxException) {
                null
            }
            if (intent != null) {
                intents.add(intent)
            }
        }
        intents.toTypedArray()
    } else arrayOf()

    open val actionType: Int = source.type

    open val flags: Int = source.flags

    /**
     * This value is copied from customIconId. It is returned by getScheduledTime and passed back
     * unchanged by createCopy.
     */
    @JvmField
    val scheduledTime: Long? = source.customIconId

    @JvmField
    val isEnabled: Boolean = true

    val isVisible: Boolean = true

    @JvmField
    val isMovable: Boolean = true

    val shortcutId: String? = source.shortcutId

    /**
     * This holds source.user, and createCopy passes it back in the slot right after className.
     */
    val sortOrder: Long = source.user

    /**
     * The result is null when flag bit 2 is clear, when the page lookup throws SQLException (the
     * exception is reported), when the page has no icon bytes, or when the bytes cannot be
     * decoded. Decoding uses null options, so the bitmap keeps its stored size.
     */
    override fun createDrawable(context: Context): Drawable? {

        if (!hasIcon()) {
            return null
        }

        val p = ExceptionLogger.instance
        val d = try {
            database.pageDao.getPageById(key.subId)
        } catch (e: SQLException) {

            p.reportException(e, null)
            null
        }

        return if (d != null) {
            d.icon?.let { iconBytes ->
                val options: BitmapFactory.Options? = null
                val bmp: Bitmap? = try {
                    BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size, options)
                } catch (e: IllegalArgumentException) {
                    null
                }
                bmp?.let {
                    ShortcutBitmapDrawable(it)
                }
            }
        } else {
            null
        }
    }

    override fun supportsEditing(): Boolean {
        return true
    }

    /**
     * Only action types 0, 1 and 2 count as folders. This means the require in applyToLayout fails
     * for widget type 3 and for any other value.
     */
    override fun isFolder(): Boolean {
        return actionType == 0 ||
                actionType == 1 ||
                actionType == 2
    }

    override fun isContainer(): Boolean {
        return isVisible
    }

    override fun isSelectable(): Boolean {
        return true
    }

    override fun isPersistable(): Boolean {
        return isEnabled
    }

    /**
     * Bit 0x200 is 512. For example, flags 0x202 makes the item both locked and one with a stored
     * icon.
     */
    open fun isLocked(): Boolean {
        return (flags and 0x200) == 0x200
    }

    /** A pinned shortcut is a locked one (onDelete unpins a locked item instead of removing it). */
    val isPinned: Boolean
        get() = isLocked()

    open fun hasIcon(): Boolean {
        return (flags and 2 == 2)
    }

    open fun isWidgetType(): Boolean {
        return actionType == 3
    }

    /**
     * Flag bit 16 (declared in the app's manifest, ShortcutConverter) marks an immutable shortcut,
     * which EditShortcutItem neither edits nor offers.
     */
    fun isReadOnly(): Boolean = flags and 16 == 16

    /**
     * A true result means deletion should go ahead. It comes back true without asking when the
     * item is locked and skipLockedCheck is false, or when a widget-type item has no feed or an
     * empty one. In every other case the answer depends on the dialog.
     */
    suspend fun shouldShowDialog(clock: FeedRepository, dialogHelper: DialogHelper,
            skipLockedCheck: Boolean): Boolean {

        if (isLocked() && !skipLockedCheck) {
            return true
        }

        // A widget whose feed is missing or has no items is treated as empty and gets deleted
        // without a confirmation.
        if (isWidgetType()) {
            val repo = clock.getFeedFor(this, false)
            val items = if (repo != null) {
                repo.items
            } else {
                null
            }
            if (items == null || items.isEmpty()) {
                return true
            }
        }

        // Check if user really wants to delete the item
        val result = dialogHelper.showDialog { val dialog = this
            dialog.setTitle(description)

            dialog.loadIcon(false, ContextLoader(this@ShortcutItem, dialog)::load)

            dialog.setMessageRes(R.string.dialog_delete_item)

            dialog.addButton(R.string.button_delete)
            dialog.setPositiveButton()
        }

        // Any result other than POSITIVE, such as a dismissal, keeps the item.
        return result == DialogResult.POSITIVE
    }

    override fun bind(launcher: LauncherComponent, view: View?, listService: ListItem2?,
            data: Bundle?) {

        val pageStore = launcher.pageStore

        // Action types 0 to 3 each have their own launch path, and any other value throws
        // SwitchCaseException.
        if (isRemovable) {
            when (actionType) {
                0 -> {
                    // Below Nougat MR1 a type-0 shortcut does nothing, and no error is shown.
                    if (AndroidVersions.isAtLeastNougatMr1) {
                        val s = itemInfo.packageName
                        // The launcher-apps service starts a deep shortcut by its id: the row's
                        // shortcut_id column, read as shortcutId (className is its class_name).
                        val className: String = shortcutId ?: className
                        val bounds = view?.let { AppUtils.getScreenBounds(it) }
                        val options = ActivityOptionsHelper.makeOptions(view)

                        // LaunchHelper records the launch only when startShortcut reports success.
                        if (pageStore.startShortcut(s, className, bounds, options,
                                        itemInfo.user ?: Process.myUserHandle())) {
                            LaunchHelper.launch(launcher.listScreen, this, listService)
                        }
                    }
                }
                1 -> {
                    val intents1 = intents
                    try {
                        // A single intent goes through startActivity and several go through
                        // startActivities, so the new task that intent 0 opens keeps the later
                        // intents inside it.
                        if (intents1.size == 1) {
                            ContextCompat.startActivity(context, intents1.first(), data)
                        } else {
                            ContextCompat.startActivities(context, intents1, data)
                        }
                        LaunchHelper.launch(launcher.listScreen, this, listService)
                    } catch (e: SecurityException) {
                        // The SecurityException clause comes before the general Exception clause,
                        // so this case gets its own handling.
                        var permissionRequested = false
                        if (intents1.size == 1) {
                            val iconCache = launcher.permissionManager
                            val intent = intents1.first()
                            // A plain call intent may fail for lack of the call permission; ask for it instead
                            if (!AndroidVersions.isAtLeastNougatMr1
                                    && AndroidVersions.isAtLeastMarshmallow
                                    && intent.component == null
                                    && intent.action == "android.intent.action.CALL"
                                    && !iconCache.isPermissionGranted("android.permission.CALL_PHONE")
                                    && iconCache.hasTelephony()) {
                                coroutineScope.launch {
                                    iconCache.requestPermission("android.permission.CALL_PHONE")
                                }
                                // Once the permission request starts, the error log and the retry
                                // dialog are skipped.
                                permissionRequested = true
                            }
                        }

                        if (!permissionRequested) {
                            ErrorLogger.logException(e, null)
                            launcher.layoutStore.launchDialog {
                                addRetry { retryListItem(this@ShortcutItem, true) }
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, null)
                        launcher.layoutStore.launchDialog {
                            addRetry { retryListItem(this@ShortcutItem, false) }
                        }
                    }
                }
                2 -> {
                    val intents1 = intents
                    // With no parsed intents, the user is told of an unknown error and a
                    // RuntimeException is reported. The method returns before LaunchHelper runs.
                    if (intents1.isEmpty()) {
                        val p = ExceptionLogger.instance
                        val e = RuntimeException("no intent found")
                        p.notifyUser(context, R.string.error_unknown)
                        p.reportException(e, null)
                        return
                    }
                    launcher.intentStarter.start(intents1.first())
                    LaunchHelper.launch(launcher.listScreen, this, listService)
                }
                3 -> {
                    // A widget popup needs an anchor view and a list item. require throws
                    // IllegalArgumentException when view is null, and !! throws when listService
                    // is null.
                    require(view != null)
                    launcher.popupWidgetPresenter.tryShow(this, listService!!, view)
                }
                else -> throw SwitchCaseException(actionType)
            }
        } else {
            val shortcutStore = launcher.shortcutStore
            // Pinning again is tried only when key.type is 0, bit 0x20 is clear, the API level is
            // at least Nougat MR1 and this app is the default launcher. For example, flags 0x20
            // falls through to the "not available" toast.
            if (key.type == 0 && (flags and 0x20) != 0x20) {
                if (AndroidVersions.isAtLeastNougatMr1) {
                    if (!shortcutStore.launcherState.isDefaultLauncher()) {
                        val c = shortcutStore.context
                        c.showToastAsync(R.string.error_shortcut_not_default, c, 1)
                        return
                    }
                    // The pin request runs inside the pinner's coroutine scope, so bind returns
                    // before it finishes.
                    shortcutStore.scope.launch {
                        shortcutStore.getShortcut(itemInfo, shortcutId ?: className)
                    }
                    return
                }
            }
            val c = shortcutStore.context
            c.showToastAsync(R.string.error_shortcut_not_available, c, 0)
        }
    }

    override fun applyToLayout(updater: SevenDependencyService, bounds: Rect?, options: Bundle?) {
        // require throws IllegalArgumentException for widget type 3 and for any other type outside
        // 0 to 2.
        require(isFolder())

        updater.updater.applyLayout(itemInfo, shortcutId, bounds, options)
    }

    /** The label's search form (its text section), which [createCopy] carries. */
    private val normalizedLabel: String = source.normalizedLabel

    /**
     * The copy carries the raw intentUris text, not the parsed array, so lines that failed to
     * parse survive into the new summary.
     */
    fun createCopy(): ShortcutSummary {
        return ShortcutSummary(key.subId, itemInfo.packageName, className, sortOrder, shortcutId,
                intentUris, title, normalizedLabel, flags, actionType, priority, scheduledTime)
    }

    override fun getScheduledTime(): Long? {
        return scheduledTime
    }

    override fun isMovable(): Boolean {
        return isMovable
    }

    override fun toString(): String {
        // The label and shortcut id are masked in this string.
        return "Sii(l=***, i=$key, si=***)"
    }

    override fun onDelete(launcher: LauncherComponent) {
        // The work runs in a coroutine because shouldShowDialog suspends while the dialog is open.
        // A locked item is unpinned with no dialog at all.
        launcher.launch {
            if (isLocked()) {
                launcher.shortcutStore.pinShortcut(this@ShortcutItem, false)
            } else {
                // Check if user really wants to delete the item
                if (shouldShowDialog(launcher.clock, launcher.layoutStore, false)) {
                    launcher.pageStore.remove(this@ShortcutItem)
                }
            }
        }
    }
}

/*
 * The first-commit names ShortcutItem reads on LauncherComponent, on the objects that hold them
 * (G7b, see decisions2.md): pageStore = the shortcut repository (ItemFactory: startShortcut, and
 * remove = unpin, which deletes a stored shortcut that is not a launcher-apps pin), shortcutStore =
 * ShortcutPinner (its default-home check, context, scope; getShortcut pins the shortcut again
 * through the launcher-apps service).
 */
private val LauncherComponent.pageStore: ItemFactory
    get() = itemFactory

/**
 * Removing an item means unpinning it through the item factory.
 */
private fun ItemFactory.remove(item: ShortcutItem) = unpin(item)

private val LauncherComponent.shortcutStore: ShortcutPinner
    get() = shortcutPinner

private val ShortcutPinner.launcherState: Clock2
    get() = defaultLauncherChecker

private fun Clock2.isDefaultLauncher() = isDefault()

private val ShortcutPinner.scope: kotlinx.coroutines.CoroutineScope
    get() = scopeProvider

/**
 * This always passes true, so the call pins the shortcut.
 */
private fun ShortcutPinner.getShortcut(target: ShortcutTarget, shortcutId: String) =
    dialogProvider.setShortcutPinned(target, shortcutId, true)

/** Starts an action-type-2 shortcut's intent from the item's context (inferred: an activity start). */
private class IntentStarter(private val context: Context) {
    fun start(intent: Intent) {
        ContextCompat.startActivity(context, intent, null)
    }
}

/**
 * Each access builds a new IntentStarter around profileWatcher.context.
 */
private val LauncherComponent.intentStarter: IntentStarter
    get() = IntentStarter(profileWatcher.context)

/*
 * The dialog shown when a shortcut fails to launch (R2; inferred from the names, no first-commit
 * body or strings are in the tree): the shortcut is said to be unavailable, and a retry button
 * starts its intents again from the dialog's activity. What the retry flag (true after a
 * SecurityException, false after any other failure) changed is unknown: it is not used.
 */
private fun DialogHelper.launchDialog(content: DialogSpec.() -> Unit) {
    show(content = content)
}

/**
 * The dialog says the shortcut is unavailable and offers a single retry button. The retry runs as
 * that button's close callback.
 */
private fun DialogSpec.addRetry(retry: suspend SimpleDialog.(View) -> Unit) {
    setMessageRes(R.string.error_shortcut_not_available)
    addButton(R.string.button_retry, closeCallback = retry)
    setPositiveButton()
}

@Suppress("UNUSED_PARAMETER")
private fun SimpleDialog.retryListItem(item: ShortcutItem, afterSecurityError: Boolean) {
    // Retry reads item.intents again and starts them from the dialog's context. A second failure
    // is logged and shown as a toast, not another dialog, so retries never chain.
    val intents = item.intents
    try {
        if (intents.size == 1) {
            ContextCompat.startActivity(context, intents.first(), null)
        } else {
            ContextCompat.startActivities(context, intents, null)
        }
    } catch (e: Exception) {
        ErrorLogger.logException(e, null)
        context.showToast(R.string.error_shortcut_not_available)
    }
}
