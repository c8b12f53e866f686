/*
 * Wraps the platform LauncherApps service for a launcher. It looks up deep shortcuts and launcher
 * activities across every user profile, starts shortcuts and activities with toast feedback on
 * failure, rewrites a package's pinned set, and turns LauncherApps callbacks into change events
 * keyed by package name and user serial number. Because init registers the object as a callback,
 * setChangeListener must be called before any package event or refresh reaches changeListener.
 * Shortcut changes are first collected in pendingPackages for one second and then passed to the
 * shortcut listener. All shortcut lookups go through queryShortcuts, which turns service failures
 * into an empty list.
 */
package app.di

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.DeadSystemException
import android.os.Process
import android.os.UserHandle
import android.widget.Toast
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Arrays
import app.di.PackageInfo as PackageUser
import app.di.AppLog as Logger
import app.di.ComponentUserKey as ComponentUser
import app.di.Clock2 as DefaultLauncherChecker

class ShortcutCallback(private val userManager: AppConfig,
                       private val context: Context,
                       private val scope: CoroutineScope,
                       private val itemFactory: ActivityItemFactory,
                       private val iconLoader: IconLoader2,
                       private val settings: ShortcutSettings,
                       private val launcherState: DefaultLauncherChecker)
    : LauncherApps.Callback(), Analytics {

    private val launcherApps: LauncherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

    /**
     * Default query flags covering dynamic, manifest and pinned shortcuts. getPinnedShortcuts and
     * setShortcutPinned use FLAG_MATCH_PINNED alone instead.
     */
    private val queryFlags = LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or
            LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST or
            LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED

    /**
     * Read without a check by notifyPackages, dispatchChange and refresh, so it must be set
     * through setChangeListener before any of them runs.
     */
    private lateinit var changeListener: Analytics.ChangeListener

    private var shortcutListener: Analytics.ShortcutListener? = null
    /**
     * Non-null only while a one-second batch window is open; it is reset to null once that batch
     * has been delivered.
     */
    private var pendingPackages: CompactSet<PackageUser>? = null

    init {
        launcherApps.registerCallback(this)
    }

    /**
     * A null user yields null. Otherwise the query uses one id with the full flags, and the result
     * is null when nothing matches.
     */
    override fun getShortcutInfo(packageName: String, user: UserHandle?, id: String): DeepShortcut? {
        if (user == null) return null
        return queryShortcuts(queryFlags, packageName, user, id = listOf(id)).firstOrNull()
    }

    /**
     * Returns false and shows a toast only for these three exception types; any other exception
     * propagates to the caller.
     */
    override fun startShortcut(`package`: String, id: String, sourceBounds: Rect?, startActivityOptions: Bundle?, user: UserHandle?): Boolean {
        return try {
            launcherApps.startShortcut(`package`, id, sourceBounds, startActivityOptions, user)
            true
        } catch (e: SecurityException) {
            showShortcutError()
            false
        } catch (e: IllegalStateException) {
            showShortcutError()
            false
        } catch (e: ActivityNotFoundException) {
            showShortcutError()
            false
        }
    }

    private fun showShortcutError() {
        // The toast text depends on whether launcherState reports this launcher as the default
        // one.
        if (launcherState.isDefault()) {
            context.showToast(R.string.error_shortcut_not_available)
        } else {
            context.showToast(R.string.error_shortcut_not_default)
        }
    }

    /**
     * A SecurityException from the service becomes null, so callers must handle a missing
     * IntentSender.
     */
    override fun getConfigActivityIntent(activityInfo: LauncherActivityInfo): IntentSender? {
        return try {
            launcherApps.getShortcutConfigActivityIntent(activityInfo)
        } catch (ignored: SecurityException) {
            null
        }
    }

    override fun launch(target: ShortcutTarget, componentName: String?, sourceBounds: Rect?, opts: Bundle?) {
        // A null componentName becomes an empty class name, so only the package and user are
        // meaningful to the details screen.
        val launchComponentName = ComponentName(target.packageName, componentName ?: "")
        try {
            // ActivityNotFoundException must be caught before the general Exception so that it
            // gets its own message; every other failure shows the generic error toast.
            launcherApps.startAppDetailsActivity(launchComponentName, target.user, sourceBounds, opts)
        } catch (e: ActivityNotFoundException) {
            context.showToast(R.string.error_app_not_available)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        }
    }

    override fun bind(target: LaunchTarget, sourceBounds: Rect?, opts: Bundle?) {
        // No exception handling here, so failures from startMainActivity reach the caller.
        launcherApps.startMainActivity(target.componentName, target.user, sourceBounds, opts)
    }

    override fun hasShortcutHostPermission(): Boolean {
        // Below Nougat MR1 this returns true without asking the service. On newer versions a
        // successful call returns straight from the try block, and a reported exception falls
        // through to false.
        return if (AndroidVersions.isAtLeastNougatMr1) {
            try {
                return launcherApps.hasShortcutHostPermission()
            } catch (e: SecurityException) {
                ExceptionLogger.instance
                        .reportException(e, "Failed to make shortcut manager call")
            } catch (e: IllegalStateException) {
                ExceptionLogger.instance
                        .reportException(e, "Failed to make shortcut manager call")
            }
            false
        } else true
    }

    private fun getLauncherActivities(packageName: String?, user: UserHandle?): List<LauncherActivityInfo> {
        // A null user gives an empty list. A null packageName asks for activities of every package
        // for that user.
        return if (user != null) launcherApps.getActivityList(packageName, user) else emptyList()
    }

    override fun getShortcutsForPackage(packageName: String?, user: UserHandle): Collection<DeepShortcut> {
        return queryShortcuts(queryFlags, packageName, user)
    }

    override fun getActivities(target: ShortcutTarget): Collection<LauncherActivityInfo> {
        return getLauncherActivities(target.packageName, target.user)
    }

    override fun resolveActivity(target: LaunchTarget): LauncherActivityInfo? {
        val cn = target.componentName
        // Fetches the package's activities and keeps the first one whose full component name
        // equals the target's.
        return getLauncherActivities(cn.packageName, target.user).firstOrNull { it.componentName == cn }
    }

    /**
     * Any exception is logged and turns into a null drawable.
     */
    override fun createShortcutIcon(shortcutInfo: ShortcutInfo, density: Int): Drawable? {
        return try {
            launcherApps.getShortcutIconDrawable(shortcutInfo, density)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        }
    }

    override fun getAllActivityInfos(): Collection<LauncherActivityInfo> {
        val users = userManager.userProfiles
        // The single-profile branch returns the same result as the flatMap branch without the
        // extra merge. An empty profile list falls into flatMap and yields an empty list.
        return if (users.size == 1) {
            getLauncherActivities(null, users.first())
        } else {
            users.flatMap { getLauncherActivities(null, it) }
        }
    }

    override fun getShortcutIds(): List<DeepShortcut> {
        val users = userManager.userProfiles
        // Adding FLAG_GET_KEY_FIELDS_ONLY asks the service to fill only the key fields of each
        // shortcut, which is enough for listing ids.
        val flags = queryFlags or LauncherApps.ShortcutQuery.FLAG_GET_KEY_FIELDS_ONLY
        return if (users.size == 1) {
            queryShortcuts(flags, null, users.first())
        } else {
            users.flatMap { queryShortcuts(flags, null, it) }
        }
    }

    override fun getAllShortcuts(): Collection<DeepShortcut> {
        val users = userManager.userProfiles
        return if (users.size == 1) {
            queryShortcuts(queryFlags, null, users.first())
        } else {
            users.flatMap { queryShortcuts(queryFlags, null, it) }
        }
    }

    override fun getPinnedShortcuts(): Collection<DeepShortcut> {
        val users = userManager.userProfiles
        return if (users.size == 1) {
            queryShortcuts(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED, null, users.first())
        } else {
            users.flatMap { queryShortcuts(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED, null, it) }
        }
    }

    override fun getShortcutsForUser(user: UserHandle): Collection<DeepShortcut> {
        return queryShortcuts(queryFlags, null, user)
    }

    /**
     * pinShortcuts replaces the whole pinned set of a package, so the current pinned ids are read
     * first and then edited. For example, with a and b pinned, pinning c sends [a, b, c] and
     * unpinning b sends [a]. A null user returns without doing anything.
     */
    override fun setShortcutPinned(target: ShortcutTarget, shortcutId: String, pinned: Boolean) {
        val packageName = target.packageName
        val user = target.user ?: return
        val ids = queryShortcuts(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED, packageName, user)
                .mapTo(ArrayList()) { it.id() }
        if (pinned) {
            ids.add(shortcutId)
        } else {
            ids.remove(shortcutId)
        }
        // Failures are only logged; the caller gets no signal that the pinned set was left
        // unchanged.
        try {
            launcherApps.pinShortcuts(packageName, ids, user)
        } catch (e: SecurityException) {
            ErrorLogger.logException(e)
        } catch (e: IllegalStateException) {
            ErrorLogger.logException(e)
        } catch (e: IllegalArgumentException) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * The iconLoader parameter shadows the field, so this.iconLoader refers to the constructor's
     * IconLoader2.
     */
    override fun getShortcutConfigActivities(intentTarget: ShortcutTarget, iconLoader: IconProvider2): Collection<AppInfoItem> {
        val pm = context.packageManager
        // From Oreo on, config activities are collected per profile. The current profile keeps
        // every entry, and other profiles keep only apps targeting O or higher. The index restarts
        // at 0 for each profile's list.
        return if (AndroidVersions.isAtLeastOreo) {
            val userHandle = userManager.myUserHandle

            userManager.userProfiles.flatMap { current ->
                val sameProfile = userHandle == current
                launcherApps.getShortcutConfigActivityList(null, current)
                        .mapIndexedNotNull { index, activity ->
                            if (sameProfile || activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O) {
                                AppInfoItem.LauncherActivityItem(activity, index, iconLoader, this.iconLoader.wrapped)
                            } else null
                        }
            }
        } else {
            // Before Oreo, activities that handle ACTION_CREATE_SHORTCUT are resolved through
            // PackageManager, so only the current user's activities appear.
            val createShortcutIntent = Intent(Intent.ACTION_CREATE_SHORTCUT)
            pm.queryIntentActivities(createShortcutIntent, 0)
                    .mapIndexed { index, resolveInfo ->
                        AppInfoItem.ActivityItem(resolveInfo.activityInfo, pm, index, iconLoader, itemFactory.factoryDelegate)
                    }
        }
    }

    override fun setChangeListener(listener: Analytics.ChangeListener) {
        changeListener = listener
    }

    override fun onPackageAdded(s: String, userHandle: UserHandle) {
        Logger.instance
                .log("onPackageAdded: $s user: $userHandle isDefaultUser: " +
                        (userHandle == Process.myUserHandle()))
        // Added and changed packages both report ADD, each as a single-entry list keyed by the
        // user's serial number.
        dispatchChange(PackageUser(s, userManager.getSerialNumber(userHandle)), Analytics.ChangeType.ADD)
    }

    override fun onPackageRemoved(packageName: String, user: UserHandle) {
        Logger.instance.log("onPackageRemoved: $packageName")
        // A removed package is reported as REMOVE_HIDE.
        dispatchChange(PackageUser(packageName, userManager.getSerialNumber(user)), Analytics.ChangeType.REMOVE_HIDE)
    }

    override fun onPackageChanged(packageName: String, user: UserHandle) {
        Logger.instance.log("onPackageChanged: $packageName")
        dispatchChange(PackageUser(packageName, userManager.getSerialNumber(user)), Analytics.ChangeType.ADD)
    }

    override fun onPackagesAvailable(packages: Array<String>, user: UserHandle, replacing: Boolean) {
        Logger.instance.log("onPackagesAvailable: ${Arrays.toString(packages)}")
        notifyPackages(packages, user, Analytics.ChangeType.ADD)
    }

    /**
     * Unavailable packages are only logged; no change event is sent.
     */
    override fun onPackagesUnavailable(packages: Array<String>, user: UserHandle, replacing: Boolean) {
        Logger.instance.log("onPackagesUnavailable: ${Arrays.toString(packages)}")
    }

    /**
     * Suspension and unsuspension both report ADD, leaving callers to re-read the package state.
     */
    override fun onPackagesSuspended(packages: Array<String>, user: UserHandle) {
        super.onPackagesSuspended(packages, user)
        Logger.instance.log("onPackagesSuspended: ${Arrays.toString(packages)}")
        notifyPackages(packages, user, Analytics.ChangeType.ADD)
    }

    override fun onPackagesUnsuspended(packages: Array<String>, user: UserHandle) {
        super.onPackagesUnsuspended(packages, user)
        Logger.instance.log("onPackagesUnsuspended ${Arrays.toString(packages)}")
        notifyPackages(packages, user, Analytics.ChangeType.ADD)
    }

    override fun onShortcutsChanged(packageName: String, shortcuts: List<ShortcutInfo>, user: UserHandle) {
        super.onShortcutsChanged(packageName, shortcuts, user)
        // This filtering also removes duplicates
        if (AndroidVersions.isAtLeastNougatMr1) {
            // Reuses the open batch or starts a new set and stores it, so later callbacks inside
            // the window add to the same set.
            val pending = pendingPackages ?: CompactSet<PackageUser>()
            pendingPackages = pending
            // add is false for a package and user already in the batch, so duplicates neither grow
            // the set nor start a second timer.
            if (pending.add(PackageUser(packageName, userManager.getSerialNumber(user)))) {
                // Starting pending changes delay
                if (pending.size == 1) {
                    scope.launch {
                        delay(1000)
                        pendingPackages?.let {
                            shortcutListener?.onPendingChanged(it)
                        }
                        // Cleared after delivery so the next change opens a fresh batch and timer.
                        // If no shortcut listener is set, the batch is discarded here.
                        pendingPackages = null
                    }
                }
            }
        }
    }
    
    override fun setShortcutListener(listener: Analytics.ShortcutListener) {
        shortcutListener = listener
    }

    override fun refresh() {
        scope.launch {
            // PinnedShortcutsFlow receives this object together with the settings' source, cache,
            // store and config, and computeChanges runs on the Default dispatcher. The listener
            // calls then run back in the scope's context.
            val flow = PinnedShortcutsFlow(this@ShortcutCallback, settings.source, settings.cache,
                    settings.store, settings.config)
            val r = withContext(Dispatchers.Default) { flow.computeChanges() }
            // Each result group maps to its own change type: pending to REMOVE_DELETE, consumed to
            // REMOVE_DISABLE, active to ADD and expired to REMOVE_HIDE. Empty groups send no call,
            // and the calls always go in this order.
            if (r.pending.isNotEmpty()) {
                changeListener.onChanged(r.pending.toPackageUserSet(),
                        Analytics.ChangeType.REMOVE_DELETE)
            }
            if (r.consumed.isNotEmpty()) {
                changeListener.onChanged(r.consumed.toPackageUserSet(),
                        Analytics.ChangeType.REMOVE_DISABLE)
            }
            if (r.active.isNotEmpty()) {
                changeListener.onChanged(r.active.toPackageUserSet(),
                        Analytics.ChangeType.ADD)
            }
            if (r.expired.isNotEmpty()) {
                changeListener.onChanged(r.expired.toPackageUserSet(),
                        Analytics.ChangeType.REMOVE_HIDE)
            }
        }
    }

    /**
     * Reduces each component key to its package name and user id. Several components of one
     * package give one entry when CompactSet rejects duplicates, as onShortcutsChanged relies on.
     */
    private fun Collection<ComponentUser>.toPackageUserSet() : CompactSet<PackageUser> {
        val kb = CompactSet<PackageUser>()
        forEach {
            kb.add(PackageUser(it.componentName.packageName, it.userId))
        }
        return kb
    }

    private fun notifyPackages(packages: Array<String>, user: UserHandle, c: Analytics.ChangeType) {
        // The serial number is looked up once and shared by every package in the array.
        val packageUserHandle = userManager.getSerialNumber(user)
        // The set is sized to the array up front. Every entry shares the same user, so only
        // repeated names can collapse.
        val set = packages.mapTo(CompactSet(packages.size)) {
            PackageUser(it, packageUserHandle)
        }
        changeListener.onChanged(set, c)
    }

    private fun dispatchChange(w: PackageUser, c: Analytics.ChangeType) {
        // Wraps the single package in a list so the listener always receives a collection.
        changeListener.onChanged(listOf(w), c)
    }

    private fun queryShortcuts(flags: Int, packageName: String?, user: UserHandle, activity: ComponentName? = null, id: List<String>? = null): List<DeepShortcut> {
        var query = LauncherApps.ShortcutQuery()
        query.setQueryFlags(flags)
        // Package, activity and ids are applied only when a package is given, so ids passed
        // without a package are ignored and the query covers all packages.
        if (packageName != null) {
            query.setPackage(packageName)
            query.setActivity(activity)
            query.setShortcutIds(id)
        }
        var infos: List<ShortcutInfo>? = null
        // A dead system service or any runtime failure leaves infos null, which returns an empty
        // list just like "no shortcuts".
        try {
            infos = launcherApps.getShortcuts(query, user)
        } catch (ignored: DeadSystemException) {
        } catch (ignored: RuntimeException) {
        }

        return if (infos == null) {
            emptyList()
        } else {
            // Each platform ShortcutInfo is wrapped together with the user manager and this
            // object.
            infos.map { ShortcutInfoItem(userManager, this, it) }
        }
    }
}
