/*
 * Manages the launcher's app widgets, from choosing a provider to storing the placed tile.
 * addWidget drives the sequence: it gates popup targets on isPro and asks before replacing a
 * target's items. It then binds an id through bindWidgetId, falling back to the system bind
 * dialog, runs the provider's configure activity when required, writes a row through createWidget
 * and places it in the target. Both activity round trips wait on conflictResolver for a result
 * matching the request code they started with, and a failure after binding in addWidget releases
 * the allocated id. Hosts are held as weak references and looked up on demand by hostOrNull, while
 * later row edits go through backupStore.query as a read-modify-write of a stored WidgetTile.
 */
package dralalio.launcher.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.TransactionTooLargeException
import app.di.AndroidVersions
import app.di.ContentIndex as AppConfig
import app.di.CacheKeyMapper as BackupStore
import app.di.ActivityHooks as ConflictResolver
import kotlinx.coroutines.CoroutineScope
import app.di.DataSource2 as DataSource
import app.di.DialogHelper
import app.di.DialogResult
import app.di.FeedRepository as FavoritesManager
import app.di.itemList
import app.di.ShortcutTarget
import app.di.RestoreRequest
import app.di.SortedItemList
import app.di.StackTraceCompressor
import app.di.FolderCreator as UpgradePrompt
import app.di.AppConfig as UserResolver
import app.di.WidgetDeps
import app.di.WidgetHost
import app.di.WidgetInfo
import dralalio.launcher.widget.WidgetEntity as WidgetParams
import app.di.WidgetTile
import app.di.ErrorLogger
import app.di.ErrorLogger.Companion.isReconfigurableWidget as isReconfigurable
import kotlinx.coroutines.launch
import app.di.ErrorLogger.Companion.logException
import kotlin.math.roundToInt
import app.di.ErrorLogger.Companion.reportError
import dralalio.launcher.R
import dralalio.launcher.util.EntityException
import java.lang.ref.WeakReference
import java.sql.SQLException
import java.util.ArrayList

/**
 * Also acts as a WidgetHost.Listener itself, passing host changes on to its own listeners list.
 */
class WidgetManager(
    val context: Context,
    val userResolver: UserResolver,
    val appConfig: AppConfig,
    val favorites: FavoritesManager,
    val conflictResolver: ConflictResolver,
    val dialogHelper: DialogHelper,
    val scope: CoroutineScope,
    val backupStore: BackupStore,
    val deps: WidgetDeps,
    val dataSource: DataSource,
    val upgradePrompt: UpgradePrompt
) : WidgetHost.Listener {

    /**
     * Built with no cause when the user cancels or a step cannot start, and with a cause when
     * storage or launching throws; addWidget catches it to release the bound id.
     */
    class WidgetCreationException(cause: Exception? = null) : Exception(cause)

    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    /** The id of the launcher's app widget host. */
    val hostId = 1024

    /**
     * Weak references let a listed host be garbage collected; hostOrNull skips references that
     * have been cleared.
     */
    val hostRefs: MutableList<WeakReference<WidgetHost>> = ArrayList()
    val listeners = ArrayList<WidgetHost.Listener>()

    val traceCompressor = StackTraceCompressor()

    /**
     * True in a normal boot; false when the device was started in Android safe mode.
     */
    fun isSafeModeDisabled(): Boolean {
        return !context.packageManager.isSafeMode
    }

    @Throws(WidgetCreationException::class)
    suspend fun createWidget(id: Int, info: AppWidgetProviderInfo, forceConfig: Boolean): WidgetTile {
        // -1 is the value deleteWidgetId treats as no id; this check throws
        // IllegalArgumentException, which the catch blocks below do not wrap.
        require(id != -1) { "id invalid" }

        try {
            // The lambda builds the row's values from the provider info and hands them to
            // createWidgetTile; the query's result is cast to WidgetTile.
            return backupStore.query(17) { t ->
                val flags = if (forceConfig) 2 else 0
                val popupFlags = if (forceConfig) 128 else 0
                val users = deps.userResolver
                val grid = deps.grid
                val labelCollator = deps.labelCollator
                val packageManager = deps.packageManager
                val appContext = deps.context
                // A provider-less info throws EntityException, which reaches the caller as
                // WidgetCreationException.
                val provider = info.provider ?: throw EntityException("provider null")
                val label = users.labelFor(info.loadLabel(packageManager), info.profile)
                val width = WidgetTile.defaultWidth(appContext, info)
                val packageName = provider.packageName
                val className = provider.className
                val serial = users.serialFor(info.profile)
                // Span in grid cells, rounded to nearest: a default width of 250 over a cell width
                // of 100 gives 2.5, and roundToInt rounds that tie up to 3.
                val span = (width / grid.cellWidth).roundToInt()
                val sortLabel = labelCollator.sortKey(label)
                t.createWidgetTile(
                    WidgetParams(
                        0, packageName, className, serial, System.currentTimeMillis(), id, label,
                        sortLabel, 100, span, flags, popupFlags
                    )
                )
            } as WidgetTile
        } catch (e: EntityException) {
            throw WidgetCreationException(e)
        } catch (e: SQLException) {
            throw WidgetCreationException(e)
        }
    }

    /**
     * Returns true without asking when the target is empty; otherwise only an explicit positive
     * choice allows the replacement, so a negative or dismissed dialog yields false.
     */
    suspend fun checkPolicy(pendingItems: SortedItemList, popup: Boolean): Boolean {
        if (!pendingItems.hasItems()) {
            return true
        }
        val result = dialogHelper.showDialog { val dialog = this
            dialog.setTitleRes(R.string.dialog_widgets_favorites_replace_title)
            val msg = if (popup) R.string.dialog_popup_widget_replace_text else R.string.dialog_widgets_favorites_replace_text
            dialog.setMessageRes(msg)
            dialog.addButton(R.string.dialog_widgets_favorites_replace_positive)
            dialog.setNegativeButton(R.string.dialog_widgets_favorites_replace_negative)
        }
        return result == DialogResult.POSITIVE
    }

    suspend fun bindWidgetId(info: AppWidgetProviderInfo, options: Bundle): Int? {
        val activityRef = conflictResolver.awaitActivityRef()
        val provider = info.provider
        val profile = info.profile
        // Without a host no id can be allocated, so the method returns null before allocating one.
        val host = hostOrNull() ?: return null
        val appWidgetId = host.allocateAppWidgetId()
        // Succeeds without user interaction when the launcher already holds bind permission for
        // this provider and profile.
        if (appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, profile, provider, options)) {
            return appWidgetId
        }
        // the user has to allow binding the widget
        val intent = Intent("android.appwidget.action.APPWIDGET_BIND")
            .putExtra("appWidgetId", appWidgetId)
            .putExtra("appWidgetProvider", provider)
            .putExtra("appWidgetProviderProfile", profile)
        try {
            val activity = activityRef.get() ?: return null
            // 5398 is the request code waitForResume matches against, so both values must stay
            // equal.
            activity.startActivityForResult(intent, 5398)
            val result = conflictResolver.waitForResume(5398)
            // Any result other than RESULT_OK, or no result at all, means binding was
            // refused, so the allocated id is released before returning null.
            if (result == null || result.resultCode != Activity.RESULT_OK) {
                deleteWidgetId(appWidgetId)
                return null
            }
            return appWidgetId
        } catch (e: ActivityNotFoundException) {
            return null
        }
    }

    /**
     * Wraps each provider in a WidgetInfo whose index continues from offset, so with offset 10 and
     * three providers the indices are 10, 11 and 12.
     */
    fun listWidgets(shortcut: ShortcutTarget?, disableReconfigurableWidgets: Boolean, offset: Int): List<WidgetInfo> {
        val providers = listProviders(shortcut, disableReconfigurableWidgets)
        val wrappers = ArrayList<WidgetInfo>(providers.size)

        var index = 0
        for (provider in providers) {
            wrappers.add(WidgetInfo(index + offset, provider, dataSource.instance))
            index++
        }
        return wrappers
    }

    /**
     * Runs the provider's configure activity for an already bound id and returns only on
     * RESULT_OK. Every failure, including those thrown inside the try, is rethrown wrapped, so a
     * cancel arrives as a WidgetCreationException whose cause is another WidgetCreationException.
     */
    @Throws(WidgetCreationException::class)
    suspend fun createWidgetForHost(appWidgetId: Int) {
        val activityRef = conflictResolver.awaitActivityRef()
        val host = hostOrNull() ?: throw WidgetCreationException()
        try {
            // A cleared activity reference means the configure screen cannot be shown.
            activityRef.get()?.let { hostActivity ->
                host.startAppWidgetConfigureActivityForResult(hostActivity, appWidgetId, 0, 5397, null)
            } ?: throw WidgetCreationException()
            // Any result other than RESULT_OK, or no result at all, aborts the widget's creation.
            val result = conflictResolver.waitForResume(5397)
            if (result == null || result.resultCode != Activity.RESULT_OK) {
                throw WidgetCreationException()
            }
        } catch (e: Exception) {
            throw WidgetCreationException(e)
        }
    }

    /**
     * Launched without waiting: the tile's cellSpan value is released as a host id first, then the
     * row with the tile's id is removed.
     */
    fun refreshWidget(w: WidgetTile) {
        scope.launch {
            deleteWidgetId(w.cellSpan)
            backupStore.query(19) { s ->
                s.destroy(RestoreRequest(w.id, 1))
            }
        }
    }

    /**
     * Returns before the row is written; a caller that needs the write finished should call
     * updateWidgetOptions directly.
     */
    fun updateWidgetOptionsAsync(
        w: WidgetTile,
        minWidth: Int? = null,
        minHeight: Int? = null,
        maxWidth: Int? = null,
        maxHeight: Int? = null,
        maxResizeWidth: Int? = null
    ) {
        scope.launch {
            updateWidgetOptions(w, minWidth, minHeight, maxWidth, maxHeight, maxResizeWidth)
        }
    }

    suspend fun updateWidgetOptions(
        w: WidgetTile,
        minWidth: Int? = null,
        minHeight: Int? = null,
        maxWidth: Int? = null,
        maxHeight: Int? = null,
        maxResizeWidth: Int? = null
    ) {
        // Read-modify-write: the stored item for the tile is loaded and turned into editable
        // params, only non-null arguments overwrite fields, and the row is stored again.
        backupStore.query(18) { store ->
            val widget = store.createLauncherItem(w)
            val editor = widget.toParams()
            minWidth?.let { w ->
                editor.minSizeDp = w
            }
            minHeight?.let { h ->
                editor.cellSpan = h
            }
            maxWidth?.let { w ->
                editor.sizePercent = w
            }
            maxHeight?.let { h ->
                editor.heightDp = h
            }
            // minWidth and maxResizeWidth both land in the alignment field through the extension
            // properties below; when both are given, maxResizeWidth wins because it is applied
            // last.
            maxResizeWidth?.let { w ->
                editor.sizeApplied = w
            }
            store.createWidgetTile(editor)
        }
    }

    /**
     * Passes the host's change notice to every registered listener in list order.
     */
    override fun onHostChanged() {
        for (listener in listeners) {
            listener.onHostChanged()
        }
    }

    /**
     * Returns the first reference still holding a host among those forEachReversed visits; null
     * when the list is empty or every reference is cleared.
     */
    fun hostOrNull(): WidgetHost? {
        var host: WidgetHost? = null
        ErrorLogger.forEachReversed(hostRefs) { ref ->
            if (host == null) {
                host = ref.get()
            }
        }
        return host
    }

    /**
     * Collects installed providers, either of all profiles or of one package and user, then drops
     * entries hidden from the picker or, on EMUI, system packages.
     */
    fun listProviders(shortcut: ShortcutTarget?, disableReconfigurableWidgets: Boolean): List<AppWidgetProviderInfo> {
        val providers: List<AppWidgetProviderInfo> = try {
            if (shortcut == null) {
                // providers of every user profile
                ArrayList<AppWidgetProviderInfo>().apply {
                    for (handle in userResolver.userProfiles) {
                        addAll(appWidgetManager.getInstalledProvidersForProfile(handle))
                    }
                }
            } else {
                // Android R added a per-package query; older releases fetch the whole profile and
                // keep only the matching package.
                if (AndroidVersions.isAtLeastR) {
                    appWidgetManager.getInstalledProvidersForPackage(shortcut.packageName, shortcut.user)
                } else {
                    ArrayList<AppWidgetProviderInfo>(appWidgetManager.getInstalledProvidersForProfile(shortcut.user)).apply {
                        removeAll { it.provider.packageName != shortcut.packageName }
                    }
                }
            }
        } catch (e: TransactionTooLargeException) {
            // A provider list too large for one binder transaction yields an empty list instead of
            // an exception.
            emptyList<AppWidgetProviderInfo>()
        }

        // EMUI is probed by calling the hidden SystemProperties.get through reflection, and only
        // on devices reporting huawei as manufacturer.
        val isEmui: Boolean = if (Build.MANUFACTURER.equals("huawei", ignoreCase = true)) {
            var cachedValue: String? = null

            try {
                val clazz = Class.forName("android.os.SystemProperties")
                val method = clazz.getDeclaredMethod("get", String::class.java)
                val systemValue = method.invoke(null, "ro.build.version.emui") as String?
                cachedValue = if (systemValue.isNullOrEmpty()) "" else systemValue
            } catch (e: Exception) {
                logException(e)
            }

            // A non-empty property counts as EMUI, while an empty or missing one does not. A
            // failed reflection leaves cachedValue null, which also counts as EMUI.
            cachedValue == null || cachedValue.isNotEmpty()
        } else {
            false
        }

        // Skips the copy when neither filter could remove anything.
        if (!isEmui && !disableReconfigurableWidgets) {
            return providers
        }

        val filteredList = ArrayList<AppWidgetProviderInfo>()
        for (provider in providers) {
            // The hide-from-picker bit is honoured only with disableReconfigurableWidgets on
            // Android P or later; a provider that passes this check is still tested by the EMUI
            // rule.
            val isDisabled = if (disableReconfigurableWidgets && AndroidVersions.isAtLeastPie && (provider.widgetFeatures and AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER) == AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER) {
                true
            } else if (isEmui) {
                val packageName = provider.provider.packageName
                // Drops providers whose package name is huawei in any case or starts with
                // com.android.
                val huaweiBloat = packageName.equals("huawei", ignoreCase = true) || packageName.startsWith("com.android.")
                huaweiBloat
            } else {
                false
            }

            if (!isDisabled) {
                filteredList.add(provider)
            }
        }

        return filteredList
    }

    /**
     * -1 marks no id and is ignored; without a live host the id is left allocated.
     */
    fun deleteWidgetId(id: Int) {
        if (id != -1) {
            val host = hostOrNull()
            if (host != null) {
                host.deleteAppWidgetId(id)
            }
        }
    }

    /**
     * Returns null on every cancel or failure. When the failure comes after binding, the bound id
     * is released first.
     */
    suspend fun addWidget(
        widgetInfo: WidgetInfo,
        target: SortedItemList,
        options: Bundle = Bundle(),
        configure: Boolean = true,
        checker: Checker? = null
    ): WidgetTile? {
        // Any target other than the favorites list counts as a popup, which needs the pro version
        // and changes both the dialog text and the flags createWidget stores.
        val popup = target != favorites.itemList()
        if (popup && !appConfig.isPro()) {
            upgradePrompt.showProFeatureDiscovered()
            return null
        }
        if (!checkPolicy(target, popup)) {
            return null
        }
        val info = widgetInfo.providerInfo
        // A null here ends the flow before any row is written.
        val appWidgetId = bindWidgetId(info, options) ?: return null
        try {
            if (configure) {
                // reconfigurable widgets may skip an optional configuration step
                val needsConfiguration = if (info.configure != null) {
                    // Configuration is skipped only when all three hold: Android S or later,
                    // isReconfigurable(info), and the provider marks configuration optional. A
                    // provider without a configure activity never needs it.
                    !(AndroidVersions.isAtLeastS && isReconfigurable(info) &&
                        (info.widgetFeatures and AppWidgetProviderInfo.WIDGET_FEATURE_CONFIGURATION_OPTIONAL) == AppWidgetProviderInfo.WIDGET_FEATURE_CONFIGURATION_OPTIONAL)
                } else {
                    false
                }
                if (needsConfiguration) {
                    createWidgetForHost(appWidgetId)
                }
            }
            // The checker is consulted after configuration, so a caller can still cancel; its
            // refusal goes through the same cleanup as other failures.
            if (checker != null && !checker.isEnabled()) {
                throw WidgetCreationException()
            }
            val widget = createWidget(appWidgetId, info, popup)
            target.setItem(widget)
            return widget
        } catch (e: WidgetCreationException) {
            // The bound id is released before reporting, so a failed add leaves no allocated host
            // id behind.
            deleteWidgetId(appWidgetId)
            reportError(e, context, null, 0)
            return null
        }
    }

    /**
     * Lets addWidget's caller veto storing the widget once binding and configuration are done.
     */
    interface Checker {

        fun isEnabled(): Boolean
    }

    /**
     * Stores [w]'s row with new restore [flags] and, when given, the [appWidgetId] it was bound to
     * again (WidgetHolder's restore repair); a null value leaves that column as it is.
     */
    @JvmOverloads
    fun applyFlags(w: WidgetTile, flags: Int? = null, appWidgetId: Int? = null) {
        // Like updateWidgetOptionsAsync, the write is launched on scope and the call returns
        // before it happens.
        scope.launch {
            backupStore.query(18) { store ->
                val editor = store.createLauncherItem(w).toParams()
                flags?.let { editor.flags = it }
                appWidgetId?.let { editor.widgetId = it }
                store.createWidgetTile(editor)
            }
        }
    }

    companion object
}

// The stored row's columns under the names updateWidgetOptions writes them by: the alignment (1:
// the widget fills the screen's width, WidgetVisibilityUpdater), width (in % of the row) and height
// (dp), as WidgetTile reads them back (alignMode, sizePercent, minSizeDp). The second and the fifth
// option are passed by no caller (WidgetUpdateCoroutine hands on its own) and their columns are not
// known for sure.
private var WidgetParams.sizePercent: Int
    get() = width
    set(value) { width = value }
private var WidgetParams.heightDp: Int
    get() = height
    set(value) { height = value }
private var WidgetParams.minSizeDp: Int
    get() = alignment
    set(value) { alignment = value }
/**
 * Backed by widgetId, the same field applyFlags writes from its appWidgetId argument.
 */
private var WidgetParams.cellSpan: Int
    get() = widgetId
    set(value) { widgetId = value }
/**
 * sizeApplied and minSizeDp share the alignment field, so a value written through either is read
 * back by both.
 */
private var WidgetParams.sizeApplied: Int
    get() = alignment
    set(value) { alignment = value }
