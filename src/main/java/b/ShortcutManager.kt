/*
 * Creates, pins and lists the launcher's shortcuts, and keeps the launcher-apps service's pinned
 * state in step with the item store. Construction registers this object with the item repository,
 * the system event receiver, the launcher-apps service and the default-launcher checker, then
 * starts deep-shortcut setup. New shortcuts come from Sesame shortcuts, pin requests, shortcut
 * config activities and INSTALL_SHORTCUT broadcasts. Each one is written inside an item-database
 * transaction, and store callbacks then pin the new shortcuts through setPinned. Two preference
 * keys carry state between runs: the count of folders created and whether deep shortcuts were
 * initialized. The private helpers at the end map the names this class reads onto the underlying
 * services.
 */
package b

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.database.SQLException
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.os.UserHandle
import android.widget.Toast
import androidx.activity.ComponentActivity
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.ShortcutAction
import org.koin.core.component.KoinComponent
import android.content.pm.ShortcutInfo
import androidx.core.content.ContextCompat
import app.di.AppLog
import app.di.ExceptionLogger
import app.di.FeedList as ItemContainer
import app.di.LauncherItem
import app.di.LauncherSettingsCompanion
import app.di.PackageInfo as ShortcutChange
import app.di.PreferenceUtils
import app.di.ShortcutConverter
import app.di.ShortcutItem
import app.di.ShortcutPreviewItem
import app.di.ShortcutSynchronizer
import app.di.SystemEventReceiver
import app.di.ActivityHooks as ActivityHost
import app.di.Analytics as LauncherAppsHelper
import app.di.AppConfig as UserHelper
import app.di.AppInfoItem as ShortcutActivityItem
import app.di.AppShortcut as AppItem
import app.di.CacheKeyMapper as ItemDatabase
import app.di.Clock2 as DefaultLauncherChecker
import app.di.ComponentTriple as ShortcutPreviewFactory
import app.di.FeedRepository as FolderEditor
import app.di.FeedRepository as ItemRepository
import app.di.FileIndex as SesameIntegration
import app.di.FileIndex as SesameSettings
import app.di.ItemFactory as Repository
import app.di.ItemLaunchHolder as ShortcutItemFactory
import app.di.ItemLaunchHolder as ShortcutItemLoader
import app.di.LaunchTarget as ComponentKey
import app.di.LauncherQuickAction as ActionItem
import app.di.PackLoader as NShortcutsInitializerFactory
import app.di.PageDao as ShortcutDao
import app.di.Pair2 as ShortcutSyncFactory
import app.di.ProfileSyncer as NShortcutsInitializer
import app.di.Scheduler as ItemRecordBuilderFactory
import app.di.SearchQuery as SesameShortcutItem
import app.di.SesameShortcutItem as SesameActionItem
import app.di.ShortcutEntity as ShortcutRecord
import app.di.ShortcutProvider as ShortcutChangeHandlerFactory
import app.di.ShortcutTarget as PackageUserKey
import app.di.ShortcutUpdater as ShortcutChangeHandler
import app.di.StorageServices as SesameActionItemFactory
import b.FolderHints as FolderHintProvider
import b.FolderHints as FolderSuggestions
import b.ItemSetsListener as FeedUpdater

/**
 * Holds no mutable fields of its own. Every method reads current state from the database, the
 * preferences or the injected services, so calls may arrive in any order once construction has
 * finished.
 */
class ShortcutManager(
    val context: Context,
    val scope: CoroutineScope,
    val activityHost: ActivityHost,
    val defaultLauncherChecker: DefaultLauncherChecker,
    val userHelper: UserHelper,
    val itemRepository: ItemRepository,
    val preferences: SharedPreferences,
    val launcherApps: LauncherAppsHelper,
    val itemDatabase: ItemDatabase,
    val shortcutDao: ShortcutDao,
    val sesame: SesameIntegration,
    val sesameSettings: SesameSettings,
    val itemLoader: ShortcutItemLoader,
    val previewFactory: ShortcutPreviewFactory,
    val itemFactory: ShortcutItemFactory,
    val sesameActionFactory: SesameActionItemFactory,
    val syncFactory: ShortcutSyncFactory,
    val initializerFactory: NShortcutsInitializerFactory,
    val changeHandlerFactory: ShortcutChangeHandlerFactory,
    val recordBuilderFactory: ItemRecordBuilderFactory,
    val folderSuggestions: FolderSuggestions,
    val folderEditor: FolderEditor,
    val folderHints: FolderHintProvider,
    systemEventReceiver: SystemEventReceiver
) : LauncherAppsHelper.DynamicShortcuts,
    FeedUpdater,
    KoinComponent,
    SystemEventReceiver.ActionListener,
    Repository,
    LauncherSettingsCompanion {

    /**
     * Kotlin assigns the constructor properties before this block runs, so callbacks that arrive
     * right after registration see a fully built object; the deep-shortcut setup starts only after
     * all four registrations.
     */
    init {
        itemRepository.addListener(this)
        systemEventReceiver.listeners.add(this)
        launcherApps.addCallback(this)
        defaultLauncherChecker.addListener(this)
        // Returns at once below Android 7.1; otherwise the work runs in a coroutine on scope, so
        // construction does not wait for it.
        initNShortcuts()
    }

    /**
     * Goes through setPinned, so pinning a shortcut that is already pinned does nothing.
     */
    override fun pin(item: ShortcutItem) {
        setPinned(item, true)
    }

    /**
     * Reuses a deep shortcut when Sesame can map this shortcut to one the launcher-apps service
     * knows; otherwise stores a new Sesame record. The result is null when the insert fails or no
     * stored row exists.
     */
    override suspend fun createSesameShortcut(
        shortcut: SesameShortcut,
        action: ShortcutAction?,
        componentKey: ComponentKey?
    ): ShortcutItem? {
        val shortcutKey = sesame.findDeepShortcut(launcherApps, shortcut)
        if (shortcutKey == null) {
            // No deep shortcut matched, so a fresh record is built from the Sesame shortcut, the
            // optional component and the optional action.
            return itemDatabase.transaction(13) { transaction ->
                val builder = recordBuilderFactory.create()
                var item: ShortcutItem? = null
                try {
                    item = transaction.insert(builder.createSesameRecord(shortcut, componentKey, action))
                } catch (e: Exception) {
                    // a failed insert leaves the result empty
                }
                item
            }
        }
        // The table lookup runs on the IO dispatcher; the table keys users by serial number, which
        // findShortcut converts from the UserHandle.
        val item = withContext(Dispatchers.IO) {
            var record: ShortcutRecord? = null
            try {
                record = shortcutDao.findShortcut(
                    shortcutKey.getPackageName(),
                    shortcutKey.getId(),
                    shortcutKey.getUser()
                )
            } catch (e: Exception) {
                // a failed lookup is treated as a missing shortcut
            }
            // No stored row for the deep shortcut gives a null result, even though Sesame found
            // the shortcut.
            if (record == null) {
                null
            } else {
                itemLoader.load(record)
            }
        }
        // setPinned only launches the update, so the item returned here may still report itself as
        // unpinned.
        if (item != null && !item.isPinned()) {
            setPinned(item, true)
        }
        return item
    }

    /**
     * Broadcasts with any other action are ignored. The insert runs in its own coroutine and its
     * result is dropped; a refused shortcut is logged by the inserter and not stored.
     */
    override fun onAction(intent: Intent, action: String?) {
        if (action != "com.android.launcher.action.INSTALL_SHORTCUT") {
            return
        }
        scope.launch {
            itemDatabase.transaction(11, IntentShortcutInserter(intent, true, this@ShortcutManager))
        }
    }

    /**
     * Builds and inserts the folder row in one transaction, together with the hint check. It
     * returns null when the insert fails, returns the empty folder when a hint is still pending,
     * and otherwise adds the first suggestion and returns the refreshed folder.
     */
    override suspend fun createFolder(): ShortcutItem? {
        val (folder, hintPending) = itemDatabase.transaction(12) { transaction ->
            val builder = recordBuilderFactory.create()
            val label = builder.context.getString(R.string.pop_up_folder_default_name)
            // The count is read before it is incremented, so the first folder uses colour index 0
            // and the stored count becomes 1.
            val createdCount = builder.preferences.getInt("dralalio.launcher.key.CREATED_FOLDER_COUNT", 0)
            val editor = builder.preferences.edit()
            editor.putInt("dralalio.launcher.key.CREATED_FOLDER_COUNT", createdCount + 1)
            editor.apply()
            // Folder colors rotate with the number of folders created so far
            val colors = listOf(
                R.color.folder_color_variant_a,
                R.color.folder_color_variant_b,
                R.color.folder_color_variant_c
            )
            // Example: when four folders have already been created, createdCount is 4, so 4 % 3 =
            // 1 picks folder_color_variant_b, and the stored count becomes 5.
            val color = ResourceColors.get(builder.context, colors[createdCount % colors.size])
            val userSerial = builder.userHelper.getMainUserSerial()
            // The sort key is derived from the default label through the converter's label
            // formatter, so a new folder sorts under its default name.
            val sortKey = builder.collator.toSortKey(label)
            val createdAt = System.currentTimeMillis()
            // The record carries the main user's serial and the wall-clock creation time; the
            // local ShortcutRecord helper reorders these named arguments into the entity
            // constructor.
            val record = ShortcutRecord(
                id = 0,
                packageName = "",
                shortcutId = "",
                userSerial = userSerial,
                className = "",
                intentUri = "",
                iconUri = "",
                label = label,
                sortKey = sortKey,
                type = 2,
                createdAt = createdAt,
                container = 3,
                position = 0,
                rank = 0,
                parentId = null
            )
            // Set before assignPosition because that call draws the folder glyph in the record's
            // colour; the helper constructor takes no colour argument.
            record.color = color
            builder.assignPosition(record)
            var inserted: ShortcutItem? = null
            try {
                inserted = transaction.insert(record)
            } catch (e: SQLException) {
                // The error is reported and inserted stays null, so createFolder returns null at
                // the check below.
                DatabaseErrorHandler.handle(e, null)
            }
            val hint = folderHints.getHint()
            // A hint counts as pending only when one exists and reports that it has not been
            // shown; with FolderHints returning no hint, this is false.
            val showHint = hint != null && !hint.isShown()
            Pair(inserted, showHint)
        }
        if (folder == null) {
            return null
        }
        if (hintPending) {
            return folder
        }
        // With no suggestion available, the folder is returned as inserted and empty.
        val suggestion = folderSuggestions.load().firstOrNull() ?: return folder
        folderEditor.addItem(folder, suggestion, true)
        // Refreshing returns the folder as the repository now holds it, including the item just
        // added.
        return withContext(Dispatchers.Default) {
            itemRepository.refresh(folder)
        }
    }

    override fun unpin(item: ShortcutItem) {
        setPinned(item, false)
    }

    override fun hasShortcutPermission(): Boolean {
        return launcherApps.hasShortcutPermission()
    }

    /**
     * Has two paths. The Sesame path lists the stored rows for the activity followed by Sesame's
     * shortcuts for the component. The other path filters, sorts and caps the stored rows. The
     * preview flag picks preview items or full items in both paths.
     */
    override fun getShortcuts(app: AppItem, preview: Boolean, flaggedOnly: Boolean): List<LauncherItem> {
        val componentKey = app.componentKey
        val userSerial = userHelper.getSerialNumber(componentKey.user)
        var shortcuts: List<LauncherItem>
        // The Sesame path needs Sesame on, flaggedOnly false, deep shortcuts enabled and the user
        // not in quiet mode; if any check fails, the stored-row path below is used.
        if (sesame.isEnabled() && !flaggedOnly && sesameSettings.isDeepShortcutsEnabled()
            && userHelper.isUserAvailable(componentKey.user)
        ) {
            var stored: List<LauncherItem>
            try {
                val records = shortcutDao.getActivityShortcuts(
                    componentKey.getPackageName(),
                    componentKey.getClassName(),
                    userSerial
                )
                stored = records.map<ShortcutRecord, ShortcutItem> { record ->
                    if (preview) {
                        val factory = previewFactory
                        ShortcutPreviewItem(record, factory.context, factory.iconCache, factory.userHelper)
                    } else {
                        itemFactory.create(record)
                    }
                }
            } catch (e: Exception) {
                // A failed read only empties the stored part; Sesame's shortcuts are still
                // returned.
                e.logException()
                stored = emptyList()
            }
            shortcuts = sesame.getShortcutsForComponent(componentKey.componentName)
            if (stored.isNotEmpty()) {
                // Stored rows come first, ahead of Sesame's shortcuts.
                shortcuts = stored + shortcuts
            }
        } else {
            try {
                var records = shortcutDao.getShortcuts(
                    componentKey.getPackageName(),
                    componentKey.getClassName(),
                    userSerial
                )
                if (flaggedOnly) {
                    // Keeps only records with bit 0x10 set, the same bit the comparator sorts
                    // first.
                    records.removeAll { record -> (record.flags and 0x10) != 16 }
                }
                // After this sort, records with bit 0x10 come first and ties are broken by
                // ascending rank.
                records.sortWith(ShortcutRecordComparator.DEFAULT)
                // Keep five shortcuts, letting up to three flagged ones replace later entries
                if (records.size > 5) {
                    val limited = ArrayList<ShortcutRecord>(5)
                    val size = records.size
                    var flaggedCount = 0
                    for (index in 0 until size) {
                        val record = records[index]
                        val limitedSize = limited.size
                        val flagged = (record.flags and 0x10) == 16
                        if (limitedSize < 5) {
                            limited.add(record)
                            if (flagged) {
                                flaggedCount++
                            }
                        } else if (flagged && flaggedCount < 3) {
                            flaggedCount++
                            limited.removeAt(limitedSize - flaggedCount)
                            limited.add(record)
                        }
                    }
                    records = limited
                }
                shortcuts = records.map<ShortcutRecord, ShortcutItem> { record ->
                    if (preview) {
                        val factory = previewFactory
                        ShortcutPreviewItem(record, factory.context, factory.iconCache, factory.userHelper)
                    } else {
                        itemFactory.create(record)
                    }
                }
            } catch (e: Exception) {
                // Any failure in the query, the filter or the mapping yields an empty list rather
                // than a partial one.
                e.logException()
                shortcuts = emptyList()
            }
        }
        return shortcuts
    }

    /**
     * Returns the same item when nothing changes. Otherwise it writes flag 0x200 in a transaction
     * and returns the refreshed item. Pinning a new favourite is left to onItemSetsChanged.
     */
    override suspend fun setFavorite(item: ShortcutItem, favorite: Boolean): ShortcutItem? {
        if (item.isFavorite() == favorite) {
            return item
        }
        itemDatabase.transaction(14) { transaction ->
            transaction.setFavorite(item, favorite)
        }
        return withContext(Dispatchers.Default) {
            itemRepository.refresh(item)
        }
    }

    /**
     * Logs the change list, then builds a change handler from the change-handler factory's
     * services, passed in the order its constructor takes them.
     */
    override fun onNShortcutsChanged(changes: ShortcutChangeSet<ShortcutChange>) {
        DebugLog.debug("onNShortcutsChanged: %s", changes)
        val factory = changeHandlerFactory
        ShortcutChangeHandler(
            true,
            false,
            changes,
            factory.context,
            factory.launcherApps,
            factory.shortcutDao,
            factory.itemDatabase,
            factory.itemRepository,
            factory.userHelper
        )
    }

    override fun startShortcut(
        packageName: String,
        shortcutId: String,
        sourceBounds: Rect?,
        options: Bundle?,
        user: UserHandle
    ): Boolean {
        // The result is whatever the launcher-apps helper reports for the launch.
        return launcherApps.startShortcut(packageName, shortcutId, sourceBounds, options, user)
    }

    /**
     * Folder-like items (shortcuts and quick actions) return their container's children. A Sesame
     * shortcut returns its contact actions, and an app returns its container's children followed
     * by its deep shortcuts. Any other item returns an empty list.
     */
    override suspend fun getSubItems(item: LauncherItem): List<LauncherItem> {
        if (item !is AppItem) {
            if (item is ShortcutItem || item is ActionItem) {
                val container = item.getContainer(itemRepository)
                return container?.items ?: emptyList()
            }
            if (item is SesameShortcutItem) {
                val actions = item.shortcut.actions
                val contactActions = ArrayList<ShortcutAction>()
                for (action in actions) {
                    // Example: actions with categories call, web and sms give two items, for the
                    // call and the sms actions, in their original order.
                    if (action.category == "sms" || action.category == "email" || action.category == "call") {
                        contactActions.add(action)
                    }
                }
                return contactActions.map { action ->
                    val factory = sesameActionFactory
                    val shortcut = item.shortcut
                    SesameActionItem(shortcut, action, factory.context, factory.iconCache, factory.launcherApps)
                }
            }
            return emptyList()
        }
        // hasShortcuts checks only the Android version, so below 7.1 an app lists just its
        // container's children.
        val shortcuts: List<LauncherItem> = if (!item.hasShortcuts()) {
            emptyList()
        } else {
            // getShortcuts reads the database, so it is moved onto the IO dispatcher.
            withContext(Dispatchers.IO) {
                getShortcuts(item, false)
            }
        }
        val container = item.getContainer(itemRepository)
        return (container?.items ?: emptyList()) + shortcuts
    }

    override fun onItemsChanged(
        container: ItemContainer,
        items: List<LauncherItem>,
        previousItems: List<LauncherItem>,
        added: Collection<LauncherItem>,
        removed: Collection<LauncherItem>,
        silent: Boolean,
        animate: Boolean
    ) {
        // Silent changes are skipped, and removed items never unpin anything here.
        if (!silent && !added.isEmpty()) {
            for (item in added) {
                if (item is ShortcutItem) {
                    if (!item.isPinned()) {
                        setPinned(item, true)
                    }
                }
            }
        }
    }

    /**
     * Runs only from Android 7.1. It waits 10 seconds and checks once more when shortcut access is
     * missing. It then either performs the one-time initialization or synchronizes stored rows
     * with the system and forwards any changes.
     */
    fun initNShortcuts() {
        if (!AndroidVersions.isAtLeastNMr1) {
            return
        }
        scope.launch {
            val hasPermission = withContext(Dispatchers.Default) {
                launcherApps.hasShortcutPermission()
            }
            if (!hasPermission) {
                // Wait before checking the shortcut access again
                delay(10000L)
                val granted = withContext(Dispatchers.Default) {
                    // hasPermission is false on this path, so this queries the launcher-apps
                    // service again.
                    recheckShortcutAccess(hasPermission)
                }
                if (!granted) {
                    return@launch
                }
            }
            // The preference flag separates the first full initialization from the later
            // incremental syncs.
            if (!preferences.getBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)) {
                val factory = initializerFactory
                val initializer = NShortcutsInitializer(
                    factory.context,
                    factory.launcherApps,
                    factory.shortcutDao,
                    factory.itemDatabase,
                    factory.userHelper
                )
                // The flag is written only on success, so a failed initialization is retried on
                // the next call. This run ends there and does not sync.
                if (initializer.initialize()) {
                    PreferenceUtils.putBooleanPref(preferences, "dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", true)
                }
                return@launch
            }
            val factory = syncFactory
            val synchronizer = ShortcutSynchronizer(this@ShortcutManager, factory.launcherApps, factory.shortcutDao)
            // Synchronizing reads the system shortcuts and the table, so it runs on the IO
            // dispatcher.
            val changes = withContext(Dispatchers.IO) {
                synchronizer.synchronize()
            }
            if (!changes.isEmpty()) {
                onNShortcutsChanged(changes)
            }
        }
    }

    /**
     * Returns when the item already has the requested state; the update itself runs
     * asynchronously, and only deep shortcuts with an id reach the service.
     */
    fun setPinned(item: ShortcutItem, pinned: Boolean) {
        if (item.isPinned() == pinned) {
            return
        }
        scope.launch {
            launcherApps.updatePinnedShortcuts(item, pinned)
        }
    }

    override suspend fun addPinnedShortcut(
        request: LauncherApps.PinItemRequest,
        container: ItemContainer?
    ): ShortcutItem? {
        // An invalid request is reported with the context and gives null, without calling accept.
        if (!request.isValid) {
            RuntimeException("Pin request invalid").reportError(context)
            return null
        }
        val item = acceptShortcutRequest(request)
        // The item is added to the container only when both are present; otherwise it is still
        // returned.
        if (item != null && container != null) {
            container.add(item)
        }
        return item
    }

    /**
     * Opens a shortcut config activity for the item and waits for its result under request code
     * 5402. It returns null when no activity is available, the result is missing or not OK, or the
     * pin request is rejected.
     */
    suspend fun createFromActivity(item: ShortcutActivityItem): ShortcutItem? {
        val activity = activityHost.awaitActivity().get() ?: return null
        // 5402 identifies the shortcut configuration request and its result
        if (AndroidVersions.isAtLeastO
            && item.appKey.user != userHelper.getMainUser()
            && item is ShortcutActivityItem.LauncherActivityItem
        ) {
            val sender = launcherApps.getShortcutConfigIntent(item.activityInfo)
            val componentActivity: ComponentActivity = activity
            val activityContext: Context = activity
            try {
                // A null sender is turned into a SendIntentException so it follows the same toast
                // path as a failed send.
                componentActivity.startIntentSenderForResult(sender ?: throw IntentSender.SendIntentException(), 5402, null, 0, 0, 0)
            } catch (e: IntentSender.SendIntentException) {
                Toast.makeText(
                    activityContext,
                    activityContext.getString(R.string.error_app_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            val intent = Intent("android.intent.action.CREATE_SHORTCUT")
                .setComponent(item.activityKey.componentName)
            try {
                activity.startActivityForResult(intent, 5402)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, activity.getString(R.string.error_app_not_available), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: SecurityException) {
                // A SecurityException is reported rather than shown as a toast.
                e.reportError(activity)
            }
        }
        val result = activityHost.awaitResult(5402) ?: return null
        val resultCode = result.resultCode
        val data = result.data
        // -1 is Activity.RESULT_OK; any other code, or a result without data, gives null.
        if (resultCode == -1 && data != null) {
            if (AndroidVersions.isAtLeastO) {
                val request = data.getParcelableExtra<Parcelable>("android.content.pm.extra.PIN_ITEM_REQUEST")
                    as? LauncherApps.PinItemRequest
                if (request != null) {
                    // Type 1 is PinItemRequest.REQUEST_TYPE_SHORTCUT; any other type, or an
                    // invalid request, is reported and gives null.
                    if (request.requestType == 1 && request.isValid) {
                        return acceptShortcutRequest(request)
                    }
                    IllegalArgumentException(
                        "Pin item request invalid. Type: ${request.requestType}, isValid: ${request.isValid}"
                    ).reportError(context)
                    return null
                }
            }
            // Used before Android 8, and for results that carry no pin request, so the data is
            // stored as a legacy intent shortcut.
            return itemDatabase.transaction(11, IntentShortcutInserter(data, false, this))
        }
        return null
    }

    override fun onShortcutAvailabilityChanged(available: Boolean) {}

    /**
     * Accepts the pin request, then waits up to 10 seconds for the item store to insert the
     * matching shortcut. It returns null when the request has no shortcut info or the wait times
     * out.
     */
    suspend fun acceptShortcutRequest(request: LauncherApps.PinItemRequest): ShortcutItem? {
        val info = request.shortcutInfo ?: return null
        val packageUserKey = PackageUserKey(info.`package`, info.userHandle)
        // The item arrives through the database after the request has been accepted
        return withTimeoutOrNull(10000L) {
            suspendCancellableCoroutine<ShortcutItem?> { continuation ->
                val listener = object : ItemDatabase.InsertListener {
                    override fun onItemInserted(item: ShortcutItem) {
                        // Inserts for other shortcuts are ignored, and the listener stays
                        // registered until a match arrives.
                        if (item.matches(info, packageUserKey)) {
                            // Removing the listener before resuming means a second matching insert
                            // cannot resume the continuation again.
                            itemDatabase.removeListener(this)
                            continuation.resume(item)
                        }
                    }
                }
                // A timeout or other cancellation removes the listener, so it does not outlive the
                // wait.
                continuation.invokeOnCancellation {
                    itemDatabase.removeListener(listener)
                }
                // Registered before accept, so an insert triggered by accepting the request cannot
                // be missed.
                itemDatabase.addListener(listener)
                request.accept()
            }
        }
    }

    /**
     * Pins shortcuts that arrive as favourites and are not yet pinned; removed items are ignored.
     */
    override fun onItemSetsChanged(
        before: Set<LauncherItem>,
        added: Set<LauncherItem>,
        removed: Set<LauncherItem>
    ) {
        if (added.isEmpty()) {
            return
        }
        for (item in added) {
            if (item is ShortcutItem) {
                if (item.isFavorite() && !item.isPinned()) {
                    setPinned(item, true)
                }
            }
        }
    }

    /**
     * Always includes the system's deep shortcuts for the queried user. With Sesame on, it adds
     * Sesame's shortcuts and the main user's stored rows; with Sesame off, it adds all stored
     * rows, but only while shortcut access is granted.
     */
    override fun getAllShortcuts(query: ShortcutQuery): List<LauncherItem> {
        var records: Iterable<ShortcutRecord>? = null
        val systemShortcuts = launcherApps.queryShortcuts(null, query)
        val shortcuts: List<LauncherItem>
        if (sesame.isEnabled()) {
            val sesameShortcuts = sesame.getAllShortcuts()
            try {
                records = shortcutDao.getShortcutsForUser(userHelper.getMainUserSerial())
            } catch (e: SQLException) {
                // A database error is reported and leaves records null, so the stored part is
                // empty.
                DatabaseErrorHandler.handle(e, null)
            }
            val stored = records?.map { itemFactory.create(it) } ?: emptyList()
            shortcuts = systemShortcuts + sesameShortcuts + stored
        } else {
            val stored = if (launcherApps.hasShortcutPermission()) {
                try {
                    records = shortcutDao.getAllShortcuts()
                } catch (e: SQLException) {
                    DatabaseErrorHandler.handle(e, null)
                }
                records?.map { itemFactory.create(it) } ?: emptyList()
            } else {
                emptyList()
            }
            shortcuts = systemShortcuts + stored
        }
        return shortcuts
    }

    /**
     * An existing shortcut is passed through unchanged; the other supported kinds are created
     * first, and any other item type throws SwitchCaseException.
     */
    override suspend fun createShortcut(item: LauncherItem, container: ItemContainer?): ShortcutItem? {
        val shortcut = when (item) {
            is ShortcutItem -> item
            is SesameShortcutItem -> createSesameShortcut(item.shortcut)
            is SesameActionItem -> createSesameShortcut(item.shortcut, item.action)
            is ShortcutActivityItem -> createFromActivity(item)
            else -> throw SwitchCaseException(item.toString())
        }
        // Adds to the container only when creation succeeded and a container was given.
        if (shortcut != null && container != null) {
            container.add(shortcut)
        }
        return shortcut
    }

    /**
     * Only the default launcher may read shortcuts through LauncherApps, so becoming default runs
     * the setup again, including the permission check.
     */
    override fun onDefaultLauncherChanged(isDefault: Boolean) {
        if (isDefault) {
            initNShortcuts()
        }
    }

    /** The stored row of a deep shortcut of [user] (the table keys users by serial). */
    private fun ShortcutDao.findShortcut(packageName: String, shortcutId: String, user: UserHandle) =
        findPage(packageName, shortcutId, userHelper.getSerialNumber(user))

    /** The deep shortcuts the system lists for [user] (all of its packages), as items that are not stored. */
    private fun LauncherAppsHelper.queryShortcuts(packageName: String?, user: ShortcutQuery): List<LauncherItem> {
        // A null package lists the shortcuts of every package for the user; each ShortcutInfo is
        // converted to a record and wrapped as a preview item, which is not stored.
        val builder = recordBuilderFactory.create()
        return getShortcutsForPackage(packageName, user).map {
            ShortcutPreviewItem(ShortcutConverter.fromShortcutInfo(builder, it, false, null, 0, 12),
                previewFactory.context, previewFactory.iconCache, previewFactory.userHelper)
        }
    }

    companion object
}

// Joins of the first-commit names onto the tree's classes.

/**
 * The folder tip and the folder suggestions that createFolder asks for. Which tip and which items
 * they were is not known from their callers (no other file names them): there is no tip, and
 * nothing is suggested, so a new folder starts empty.
 */
class FolderHints {
    interface Hint {
        fun isShown(): Boolean
    }

    fun getHint(): Hint? = null

    fun load(): List<LauncherItem> = emptyList()
}

/** The feed listener under the store's own name for the item store's callback (FeedContainer.onChildrenChanged). */
interface ItemSetsListener : app.di.FeedUpdater {
    fun onItemSetsChanged(before: Set<LauncherItem>, added: Set<LauncherItem>, removed: Set<LauncherItem>)

    /**
     * Forwards the item store's callback to onItemSetsChanged.
     */
    override fun onChildrenChanged(all: Set<LauncherItem>, removed: Set<LauncherItem>, added: Set<LauncherItem>) =
        onItemSetsChanged(all, removed, added)
}

/**
 * Both flags are read once, when this object is first used.
 */
private object AndroidVersions {
    val isAtLeastNMr1 = app.di.AndroidVersions.isAtLeastNougatMr1
    val isAtLeastO = app.di.AndroidVersions.isAtLeastOreo
}

private object ResourceColors {
    fun get(context: Context, colorRes: Int) = ContextCompat.getColor(context, colorRes)
}

private object DatabaseErrorHandler {
    /**
     * Reports the exception with no message.
     */
    fun handle(e: SQLException, message: String?) = ExceptionLogger.instance.reportException(e, message)
}

private object DebugLog {
    fun debug(message: String, vararg args: Any?) = AppLog.log(message, *args)
}

/** Manifest shortcuts first, then by rank (the order of the app's shortcut queries). */
private object ShortcutRecordComparator {
    /**
     * Example: A (bit set, rank 3), B (bit clear, rank 0) and C (bit set, rank 1) sort as C, A, B.
     */
    val DEFAULT: Comparator<ShortcutRecord> =
        compareByDescending<ShortcutRecord> { it.flags and 16 }.thenBy { it.rank }
}

private typealias ShortcutChangeSet<T> = List<T>

/**
 * A query is a UserHandle, so getAllShortcuts selects system shortcuts by user.
 */
private typealias ShortcutQuery = UserHandle

/**
 * Logs the exception without a message.
 */
private fun Throwable.logException() = ExceptionLogger.instance.logException(this, null)

/**
 * Reports the error with the given context, no message and 0.
 */
private fun Throwable.reportError(context: Context) = app.di.ErrorLogger.reportError(this, context, null, 0)

// The activity host: the home activity and the results routed to the suspended caller.
private suspend fun ActivityHost.awaitActivity() = awaitActivityRef()

/**
 * Suspends until the host delivers the result for this request code; it may return null.
 */
private suspend fun ActivityHost.awaitResult(requestCode: Int) = waitForResume(requestCode)

// The Sesame link: its shortcuts are offered while it is on.
private fun SesameIntegration.isEnabled() = isSesameSearchEnabled()

/**
 * Calls the same method as isEnabled, but on the settings object.
 */
private fun SesameSettings.isDeepShortcutsEnabled() = isSesameSearchEnabled()

// The users.
private fun UserHelper.getMainUserSerial() = getMySerialNumber()

private fun UserHelper.getMainUser(): UserHandle = getMyUserHandle()

/** A profile in quiet mode (a paused work profile) is not available. */
private fun UserHelper.isUserAvailable(user: UserHandle) = !newSnapshot().isQuietModeEnabled(user)

// The launcher-apps service.
private fun LauncherAppsHelper.addCallback(listener: LauncherAppsHelper.DynamicShortcuts) = setShortcutListener(listener)

/**
 * Forwards hasShortcutHostPermission.
 */
private fun LauncherAppsHelper.hasShortcutPermission() = hasShortcutHostPermission()

private fun LauncherAppsHelper.getShortcutConfigIntent(info: android.content.pm.LauncherActivityInfo) = getConfigActivityIntent(info)

/** Only deep shortcuts (action type 0) are pinned with the launcher-apps service. */
private fun LauncherAppsHelper.updatePinnedShortcuts(item: ShortcutItem, pinned: Boolean) {
    val shortcutId = item.shortcutId
    if (item.actionType == 0 && shortcutId != null) {
        setShortcutPinned(item.itemInfo, shortcutId, pinned)
    }
}

private fun app.di.DeepShortcut.getPackageName() = packageName

private fun app.di.DeepShortcut.getId() = id()

private fun app.di.DeepShortcut.getUser() = user

// The item store and its transactions.
private suspend fun <T> ItemDatabase.transaction(type: Int, block: (ItemDatabase.Factory) -> T): T = query(type, block)

/**
 * Adds an insert listener under the database's registerContainer call.
 */
private fun ItemDatabase.addListener(listener: ItemDatabase.InsertListener) = registerContainer(listener)

/**
 * Removes an insert listener under the database's removeContainer call.
 */
private fun ItemDatabase.removeListener(listener: ItemDatabase.InsertListener) = removeContainer(listener)

/**
 * Returns the item that createShortcutItem builds from the record.
 */
private fun ItemDatabase.Factory.insert(record: ShortcutRecord): ShortcutItem = createShortcutItem(record)

/** A favorite shortcut carries flag 0x200 (ShortcutItem.isLocked), kept over syncs by ShortcutConverter. */
private fun ItemDatabase.Factory.setFavorite(item: ShortcutItem, favorite: Boolean) {
    // Returns without a change when the item's row is no longer in the table.
    val record = item.database.pageDao.getPageById(item.key.subId) ?: return
    // Example: flags 0x202 with favorite false become 0x002; flags 0x002 with favorite true become
    // 0x202. Other bits are kept.
    record.flags = if (favorite) record.flags or 0x200 else record.flags and 0x200.inv()
    // The updated record goes through the same createShortcutItem call that insert uses.
    createShortcutItem(record)
}

/**
 * The legacy shortcut of [intent], stored: an INSTALL_SHORTCUT broadcast ([fromBroadcast]) or a
 * config activity's CREATE_SHORTCUT result; both are stored alike. A shortcut the converter refuses
 * (no label, no launch intent) is not stored.
 */
@Suppress("UNUSED_PARAMETER")
private fun IntentShortcutInserter(intent: Intent, fromBroadcast: Boolean, manager: ShortcutManager): (ItemDatabase.Factory) -> ShortcutItem? = { transaction ->
    try {
        // A converter is requested from the record-builder factory for each insert.
        transaction.insert(ShortcutConverter.fromLegacyIntent(manager.recordBuilderFactory.createConverter(), intent, 0, 2))
    } catch (e: dralalio.launcher.util.EntityException) {
        // A refused shortcut is logged and gives null, so the transaction returns null.
        e.logException()
        null
    }
}

// The shortcut table.
private fun ShortcutDao.getActivityShortcuts(packageName: String, className: String, user: Long) = findPages(packageName, className, user)

private fun ShortcutDao.getShortcuts(packageName: String, className: String, user: Long) = searchPages(packageName, className, user)

/**
 * Lists rows by user serial; getAllShortcuts passes the main user's serial.
 */
private fun ShortcutDao.getShortcutsForUser(user: Long) = findPagesByParent(user)

private fun ShortcutDao.getAllShortcuts() = listRecentPages()

/** A new row (ShortcutEntity's constructor under the names createFolder gives its arguments). */
private fun ShortcutRecord(id: Int, packageName: String, shortcutId: String, userSerial: Long, className: String,
                           intentUri: String, iconUri: String, label: String, sortKey: String, type: Int, createdAt: Long,
                           container: Int, position: Int, rank: Int, parentId: Long?) =
    ShortcutRecord(id, packageName, className, userSerial, shortcutId, intentUri, iconUri, label, null, sortKey, type, null,
        createdAt, container, position, rank, 0, null, null, 0, parentId)

/** A folder's tint (ShortcutConverter draws the folder glyph in it). */
private var ShortcutRecord.color: Int
    get() = originalIconColor
    set(value) {
        // Holds the colour in originalIconColor, which the folder glyph is drawn with.
        originalIconColor = value
    }

// The record builder (ShortcutConverter, made by the Scheduler).
private fun ItemRecordBuilderFactory.create() = createConverter()

/**
 * Exposes the converter's environment under the name createFolder uses, as the source of the main
 * user's serial.
 */
private val ShortcutConverter.userHelper get() = environment

private val ShortcutConverter.collator get() = labelFormatter

/**
 * The label formatter's output is used as the sort key.
 */
private fun app.di.LabelFormatter.toSortKey(label: String) = format(label)

/** Draws the record's icon (for a folder: its glyph in the folder's colour). */
private fun ShortcutConverter.assignPosition(record: ShortcutRecord) = resolveDrawable(record)

/**
 * Builds the Sesame record through fromSesameShortcut with this converter.
 */
private fun ShortcutConverter.createSesameRecord(shortcut: SesameShortcut, componentKey: ComponentKey?, action: ShortcutAction?) =
    ShortcutConverter.fromSesameShortcut(this, shortcut, componentKey, action, 0, 8)

// The factories' members under the names ShortcutManager reads, in the constructor order of what each builds.
private fun ShortcutItemLoader.load(record: ShortcutRecord) = create(record)

/**
 * Each property here names the constructor slot that ShortcutManager fills from it, not the field
 * it reads.
 */
private val ShortcutPreviewFactory.context get() = key
private val ShortcutPreviewFactory.iconCache get() = target
private val ShortcutPreviewFactory.userHelper get() = state

private val SesameActionItemFactory.context get() = dependencies
private val SesameActionItemFactory.iconCache get() = launcher
private val SesameActionItemFactory.launcherApps get() = iconLoader

private val ShortcutSyncFactory.launcherApps get() = analytics
private val ShortcutSyncFactory.shortcutDao get() = pageDao

private val NShortcutsInitializerFactory.context get() = scheduler
private val NShortcutsInitializerFactory.launcherApps get() = database
private val NShortcutsInitializerFactory.shortcutDao get() = settings
private val NShortcutsInitializerFactory.itemDatabase get() = uploader
private val NShortcutsInitializerFactory.userHelper get() = clock

/**
 * These six values are passed, in this order, after the two flags and the change list to the
 * change handler's constructor.
 */
private val ShortcutChangeHandlerFactory.context get() = database
private val ShortcutChangeHandlerFactory.launcherApps get() = scope
private val ShortcutChangeHandlerFactory.shortcutDao get() = scheduler
private val ShortcutChangeHandlerFactory.itemDatabase get() = analytics
private val ShortcutChangeHandlerFactory.itemRepository get() = users
private val ShortcutChangeHandlerFactory.userHelper get() = cacheKeyMapper

/**
 * Initialization succeeds when syncProfiles returns true; only then is the preference flag set.
 */
private suspend fun NShortcutsInitializer.initialize() = syncProfiles()

/**
 * Returns true if access was already present; otherwise it asks the launcher-apps service again.
 */
private fun ShortcutManager.recheckShortcutAccess(hadAccess: Boolean) = hadAccess || launcherApps.hasShortcutPermission()

// The items.
/** Pinned with the launcher-apps service (ShortcutConverter's flag 2). */
private fun ShortcutItem.isPinned() = flags and 2 == 2

/**
 * Reads isLocked, which reflects the 0x200 flag that setFavorite writes.
 */
private fun ShortcutItem.isFavorite() = isLocked()

/** The shortcut the pin request [info] made: same id, package and user. */
private fun ShortcutItem.matches(info: ShortcutInfo, key: PackageUserKey) =
    shortcutId == info.id && itemInfo.packageName == key.packageName && itemInfo.user == key.user

/**
 * May return null, and getSubItems then treats the container as having no children.
 */
private suspend fun LauncherItem.getContainer(repository: ItemRepository) = fetchData(repository)

private val AppItem.componentKey get() = packageTarget

/** Apps have deep shortcuts from Android 7.1. */
private fun AppItem.hasShortcuts() = AndroidVersions.isAtLeastNMr1

private val ShortcutActivityItem.appKey get() = itemInfo

private val ShortcutActivityItem.activityKey get() = componentKey

private val ShortcutActivityItem.LauncherActivityItem.activityInfo get() = launcherActivityInfo

private fun ItemContainer.add(item: ShortcutItem) = addItem(item)

private fun FolderEditor.addItem(folder: ShortcutItem, item: LauncherItem, notify: Boolean) {
    // When the folder has no feed, the item is not added and no error is raised.
    getFeedFor(folder, false)?.addItem(item)
}
