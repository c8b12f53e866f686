/*
 * Keeps the chosen icon pack and per-item custom icons in step with package installs and removals,
 * dark-text and wallpaper-color changes, and the enabled state of changeNotifier. Construction
 * registers the view model with three listener sources and then checks the "~dots~" selection at
 * once. updateIconPacks runs on the IO dispatcher inside a single backupStore.query(2)
 * transaction: for each item it writes or removes a record in launchHistory, then applyIconResult
 * reloads that item's icon and writes it back through the transaction. When the second argument is
 * false, it also logs one analytics event per item and schedules a deferred upload job.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.util.Pair as Pair3
import app.di.Analytics as DialogProvider
import app.di.CacheKeyMapper as BackupStore
import app.di.Scheduler as Clock
import kotlin.Lazy as LazyValue
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dralalio.launcher.R
import dralalio.launcher.icon.icon_pack.custom_icon.CustomIconUploadWorker
import dralalio.launcher.util.SwitchCaseException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bridges icon-pack settings, package lifecycle signals, and per-item icon overrides.
 */
class IconPackViewModel(
    val appContext: Context,
    private val scope: CoroutineScope,
    private val settings: IconShapeManager,
    private val prefs: SharedPreferences,
    private val remoteConfig: RemoteConfig,
    internal val backupStore: BackupStore,
    private val purchaseDao: PurchaseDao,
    private val iconRepository: PageDao,
    internal val launchHistory: IconPacks,
    private val launcherApps: DialogProvider,
    private val changeNotifier: IconFetcher,
    private val ioDispatcher: BackupTasks,
    private val clock: Clock,
    private val analytics: AnalyticsLogger,
    private val packLoader: PackLoader,
    wallpaperController: WallpaperController,
    iconCache: FeedRepository,
) : FeedUpdater, IconFetcher.SectionListener, WallpaperController.ChangeListener {
    /**
     * Listeners are registered before ensureDefaultPack runs, so the first "~dots~" check happens
     * during construction rather than waiting for a later state change.
     */
    init {
        iconCache.addListener(this)
        changeNotifier.addListener(this, true)
        wallpaperController.addOnChangeListener(this)
        ensureDefaultPack()
    }
    override fun onDarkTextModeApplied() {
    }
    /**
     * Falls back to the localized "none" string only when no label has been stored under this key.
     */
    fun getIconPackLabel(): String {
        val iconPackLabel = prefs.getString("dralalio.launcher.key.ICON_PACK_LABEL", null)
        return iconPackLabel ?: appContext.getString(R.string.icon_pack_none)
    }
    override fun onDarkTextChanged() {
        // A remote list takes priority over the built-in list, which is used only when
        // getStringList returns null. An empty remote list therefore matches nothing and never
        // clears the cache.
        if ((remoteConfig.getStringList("dark_mode_dependent_icon_packs")
                ?: listOf(
                    "com.iconmaker.pixminimal.iconpack",
                    "com.iconmaker.pix.material.you.dark",
                    "com.iconmaker.pix.material.mono",
                    "iconpack.onsurface.monet"
                ))
                .contains(settings.rememberedIconPackPackage)
        ) {
            settings.clearIconCacheAndNotify()
        }
    }
    /**
     * Every state change re-runs the "~dots~" check, whatever the new state is.
     */
    override fun onStateChanged(theme: SyncState) {
        ensureDefaultPack()
    }
    override fun onColorsUpdated() {
        // This works like onDarkTextChanged but uses its own remote key and fallback list.
        // Packages that appear in both lists are cleared on either kind of event.
        if ((remoteConfig.getStringList("wallpaper_dependent_icon_packs")
                ?: listOf(
                    "com.iconmaker.pix.material.you.iconpack",
                    "com.iconmaker.pix.material.you.dark",
                    "iconpack.onsurface.monet",
                    "iconpack.onsurface.monet.light",
                    "iconpack.onsurface.monet.dark"
                ))
                .contains(settings.rememberedIconPackPackage)
        ) {
            settings.clearIconCacheAndNotify()
        }
    }
    override fun onItemsChanged(
        prevState: FeedList,
        shouldShowSuggested: List<LauncherItem>?,
        prevHiddenApps: List<LauncherItem>?,
        addedApps: Collection<LauncherItem>?,
        removedApps: Collection<LauncherItem>,
        isSuggestedAppsChanged: Boolean,
        addRemovedToUnused: Boolean,
    ) {
    }
    override fun onChildrenChanged(
        newPackages: Set<LauncherItem>,
        installedPackages: Set<LauncherItem>,
        removedPackages: Set<LauncherItem>,
    ) {
        // packName is read once, so both loops below compare against the selection as it was when
        // the call started, even after setIconPack(null) runs in the second loop.
        val packName = settings.rememberedIconPackPackage
        for (pinItem in installedPackages) {
            if (pinItem is AppShortcut && pinItem.packageTarget.packageName == packName) {
                val savedVersion =
                    settings.preferences.getLong("dralalio.launcher.key.ICON_PACK_VERSION", 0L)
                // The stored value defaults to 0, so the first install seen for the pack always
                // clears the cache. For example, with 1000 stored, an item at 1500 stores 1500 and
                // clears, while an item at 1000 does nothing.
                if (pinItem.firstInstallTime > savedVersion) {
                    val editor = settings.preferences.edit()
                    editor.putLong(
                        "dralalio.launcher.key.ICON_PACK_VERSION",
                        pinItem.firstInstallTime
                    )
                    editor.apply()
                    settings.clearIconCacheAndNotify()
                }
                // The loop stops at the first AppShortcut of the current pack whether or not it
                // was newer, so any later duplicates are ignored.
                break
            }
        }
        if (!removedPackages.isEmpty()) {
            val pkgNames = kotlin.collections.ArrayList<String>(1)
            for (pinItem in removedPackages) {
                if (pinItem is AppShortcut) {
                    if (pinItem.packageTarget.packageName == packName) {
                        // This can run more than once if several removed items share the pack's
                        // package name. Each call passes null.
                        settings.setIconPack(null)
                    }
                    // Only items whose policyFlags have bit 0x20000 set have their package
                    // collected for the custom-icon reset.
                    if ((pinItem.policyFlags and 0x20000L) == 0x20000L) {
                        pkgNames.add(pinItem.packageTarget.packageName)
                    }
                }
            }
            if (!pkgNames.isEmpty()) {
                // The reset runs asynchronously on scope, so onChildrenChanged returns before the
                // reset completes.
                scope.launch {
                    resetCustomIcons(pkgNames)
                }
            }
        }
    }
    private fun ensureDefaultPack() {
        // A "~dots~" selection is dropped to no pack unless the purchase state is active.
        if (settings.rememberedIconPackPackage == "~dots~" && !changeNotifier.isEnabled()) {
            settings.setIconPack(null)
        }
    }
    suspend fun applyIcon(
        item: LauncherItem,
        customIcon: IconPackEntry?,
        isColorSpecified: Boolean,
    ) {
        // The single item is wrapped in a one-element set, and isColorSpecified is passed through
        // as updateIconPacks' second argument.
        updateIconPacks(setOf(Pair3(item, customIcon)), isColorSpecified)
    }
    fun applyIconAsync(
        item: LauncherItem,
        customIcon: IconPackEntry?,
    ) {
        scope.launch {
            // Passing false means this path also logs an analytics event and schedules the upload
            // work.
            applyIcon(item, customIcon, false)
        }
    }
    suspend fun updateIconPacks(
        customAssignments: Collection<Pair3<LauncherItem, IconPackEntry?>>,
        replace: Boolean,
    ) = withContext(Dispatchers.IO) {
        // Both helpers are lazy and shared across the loop. Each is created at most once per call,
        // and only if an item of the matching type reaches applyIconResult.
        val shortcutInfoLoaderJIT =
            lazy { ioDispatcher.now() }
        val iconLoaderJIT =
            lazy { clock.createConverter() }
        // The provider is fetched once before the transaction. It may be null, in which case
        // createIconRecord skips its visibility check.
        val iconProvider = settings.getCurrentIconPackBitmapSource()
        backupStore.query(2) { transaction ->
            for (u in customAssignments) {
                // The item is rebuilt through the transaction, and this transaction-bound copy is
                // used for every later step, including the AppShortcut/ShortcutItem type check.
                val item = transaction.createLauncherItem(u.first)
                val customIcon = u.second
                if (!replace) {
                    analytics.logEvent(
                        if (customIcon != null) {
                            "custom_icon_applied"
                        } else {
                            "reset_custom_icon"
                        }
                    )
                }
                // rowId is the inserted record's id when an icon is given. Otherwise the existing
                // record for this type, subId and current pack is removed, and rowId is null,
                // which later clears the link on a ShortcutItem.
                val rowId: Long? = try {
                    if (customIcon != null) {
                        this@IconPackViewModel.createIconRecord(
                            item,
                            customIcon,
                            replace,
                            iconProvider
                        )
                    } else {
                        this@IconPackViewModel.launchHistory.remove(
                            item.key.type,
                            item.key.subId,
                            settings.iconPackPackageOrEmpty
                        )
                        null
                    }
                } catch (e: SQLException) {
                    ExceptionLogger.instance.reportException(e, null)
                    continue
                }
                // Only SQLException is caught here. A SwitchCaseException from an unexpected item
                // type escapes and ends the whole loop.
                try {
                    applyIconResult(
                        this@IconPackViewModel,
                        item,
                        customIcon,
                        rowId,
                        transaction,
                        shortcutInfoLoaderJIT,
                        iconLoaderJIT
                    )
                } catch (e: SQLException) {
                    ExceptionLogger.instance.reportException(e, null)
                }
            }
        }
        // For example, a user applying icons at 10:00 and again at 12:00 gets a single pending job
        // due around 20:00. ExistingWorkPolicy.REPLACE cancels the earlier pending job under this
        // unique name, so the 8-hour delay restarts on each call.
        if (!replace) {
            val request =
                OneTimeWorkRequest.Builder(CustomIconUploadWorker::class.java)
            request.setInitialDelay(8L, TimeUnit.HOURS)
            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .setRequiresBatteryNotLow(true)
                    .setRequiresStorageNotLow(true)
                    .build()
            request.setConstraints(constraints)
            // Retries back off exponentially, starting at 5 minutes.
            request.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
            val workRequest = request.build()
            val workManager =
                WorkManager.getInstance(
                    appContext
                )
            workManager.enqueueUniqueWork(
                "CustomIconUploadWork.OneTime",
                ExistingWorkPolicy.REPLACE,
                listOf(workRequest)
            )
        }
    }
    private fun createIconRecord(
        item: LauncherItem,
        customIcon: IconPackEntry,
        isColorSpecified: Boolean,
        iconProvider: IconProvider?,
    ): Long {
        // Flag bits taken from the shortcut options, if any
        val options = (customIcon as? PinnedItem)?.options
        var optionFlags = 0
        // With options present, the base is 8, or 24 when locked. A lower sortOrder sets more
        // bits. For example, locked with sortOrder 2 gives 24|0x40|0x80 = 216, while sortOrder 5
        // or higher adds nothing.
        if (options != null) {
            val sortOrder = options.sortOrder
            optionFlags = 8
            if (options.isLocked) {
                optionFlags = 24
            }
            if (sortOrder == 0) {
                optionFlags = optionFlags or 0x20
            }
            if (sortOrder < 3) {
                optionFlags = optionFlags or 0x40
            }
            if (sortOrder < 5) {
                optionFlags = optionFlags or 0x80
            }
        }
        // Bit 1 records isColorSpecified. Bit 4 is set only when a provider exists and rejects the
        // item; both are then OR-ed with optionFlags.
        var flags = if (isColorSpecified) 1 else 0
        if (iconProvider != null && !iconProvider.shouldShowApp(item)) {
            flags = flags or 4
        }
        // The record is inserted with id 0 and the current wall-clock time. The returned value
        // becomes rowId in updateIconPacks.
        return launchHistory.insert(
            ShortcutIconRef(
                0,
                BoundsInfo(item.key.subId, item.key.type),
                (customIcon as? PinnedItem)?.resourceName,
                customIcon.getResourceName(),
                customIcon.getFlags(),
                customIcon.getIconName() ?: "",
                settings.iconPackPackageOrEmpty,
                flags or optionFlags,
                System.currentTimeMillis(),
            )
        )
    }
    /** What an IconRestorer works with (IconAssistantController.autoRestore). */
    val components: IconRestorer.Components
        get() {
            // Each read resolves its dependencies from the global Koin context, so Koin must
            // already be started. Every access builds a new Components instance.
            val koin = org.koin.core.context.GlobalContext.get()
            return IconRestorer.Components(
                koin.get(), koin.get(), koin.get(), backupStore, iconRepository, launchHistory, settings, koin.get()
            )
        }
    companion object {
        private fun applyIconResult(
            viewModel: IconPackViewModel,
            item: LauncherItem,
            customIcon: IconPackEntry?,
            rowId: Long?,
            transaction: BackupStore.Factory,
            shortcutInfoLoaderJIT: LazyValue<ShortcutInfoLoader>,
            iconLoaderJIT: LazyValue<ShortcutConverter>,
        ) {
            // Each branch writes the item back only if a fresh record is found. Otherwise the
            // branch quietly does nothing.
            when (item) {
                is AppShortcut -> {
                    // The loader is created as soon as an AppShortcut arrives, even if the
                    // activity then fails to resolve.
                    val shortcutInfoLoader = shortcutInfoLoaderJIT.value
                    val resolveInfo =
                        viewModel.launcherApps.resolveActivity(item.packageTarget)
                    // getPurchaseAt is queried only when the activity resolves. This means a
                    // non-null shortcutInfo implies a non-null resolveInfo, so the return on the
                    // next line is not reached in that case.
                    val shortcutInfo = if (resolveInfo != null) {
                        viewModel.purchaseDao.getPurchaseAt(item.key.subId)
                    } else {
                        null
                    }
                    if (shortcutInfo != null) {
                        shortcutInfoLoader.loadIconFromCache(resolveInfo ?: return, shortcutInfo, customIcon, rowId)
                        transaction.createAppShortcut(shortcutInfo)
                    }
                }
                is ShortcutItem -> {
                    val iconLoader = iconLoaderJIT.value
                    val iconRecord =
                        viewModel.iconRepository.getPageById(item.key.subId)
                    if (iconRecord != null) {
                        // A null rowId, coming from an icon reset, clears the record's custom icon
                        // link before the bitmap is reattached.
                        iconRecord.customIconId = rowId
                        ShortcutConverter.attachIconBitmap(iconLoader, iconRecord, null, 2)
                        transaction.createShortcutItem(iconRecord)
                    }
                }
                else -> throw SwitchCaseException(item)
            }
        }
    }
}
