package app.di

import android.content.IntentSender
import android.content.pm.LauncherActivityInfo
import android.content.pm.ShortcutInfo
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.UserHandle
import app.di.PackageInfo as PackageUser

/**
 * The launcher-apps service (implementation ShortcutCallback): starts apps, shortcuts and app
 * details, lists launcher activities and deep shortcuts per user, pins shortcuts, and tells its
 * listeners which packages changed.
 */
interface Analytics {

    fun getShortcutInfo(packageName: String, user: UserHandle?, id: String): DeepShortcut?

    fun startShortcut(`package`: String, id: String, sourceBounds: Rect?, startActivityOptions: Bundle?, user: UserHandle?): Boolean

    /** Starts the pinned shortcut [shortcutId] of [key]'s package and user (nothing without an id). */
    fun applyLayout(key: ShortcutTarget, shortcutId: String?, bounds: Rect?, options: Bundle?) {
        startShortcut(key.packageName, shortcutId ?: return, bounds, options, key.user)
    }

    fun getConfigActivityIntent(activityInfo: LauncherActivityInfo): IntentSender?

    /** Opens the app details of [target]'s package (the class name may be null). */
    fun launch(target: ShortcutTarget, componentName: String?, sourceBounds: Rect?, opts: Bundle?)

    /** Starts [target]'s main activity. */
    fun bind(target: LaunchTarget, sourceBounds: Rect?, opts: Bundle?)

    fun hasShortcutHostPermission(): Boolean

    fun getShortcutsForPackage(packageName: String?, user: UserHandle): Collection<DeepShortcut>

    fun getActivities(target: ShortcutTarget): Collection<LauncherActivityInfo>

    fun resolveActivity(target: LaunchTarget): LauncherActivityInfo?

    fun createShortcutIcon(shortcutInfo: ShortcutInfo, density: Int): Drawable?

    fun getAllActivityInfos(): Collection<LauncherActivityInfo>

    fun getShortcutIds(): List<DeepShortcut>

    fun getAllShortcuts(): Collection<DeepShortcut>

    fun getPinnedShortcuts(): Collection<DeepShortcut>

    fun getShortcutsForUser(user: UserHandle): Collection<DeepShortcut>

    fun setShortcutPinned(target: ShortcutTarget, shortcutId: String, pinned: Boolean)

    fun getShortcutConfigActivities(intentTarget: ShortcutTarget, iconLoader: IconProvider2): Collection<AppInfoItem>

    fun setChangeListener(listener: ChangeListener)

    fun setShortcutListener(listener: ShortcutListener)

    /** Works out which pinned shortcuts changed and tells the change listener. */
    fun refresh()

    /** Told which packages of which user changed, and how. */
    interface ChangeListener {
        fun onChanged(packages: List<PackageUser>, type: ChangeType)
    }

    /** Told, about a second after a burst of shortcut changes, which packages they touched. */
    interface ShortcutListener {
        fun onPendingChanged(packages: List<PackageUser>)
    }

    /**
     * The shortcut listener under b/ShortcutManager's names: a burst of shortcut changes is a change
     * set of packages (its availability callback is part of its contract).
     */
    interface DynamicShortcuts : ShortcutListener {
        fun onNShortcutsChanged(changes: List<PackageUser>)

        fun onShortcutAvailabilityChanged(available: Boolean)

        override fun onPendingChanged(packages: List<PackageUser>) = onNShortcutsChanged(packages)
    }

    enum class ChangeType {
        ADD,
        REMOVE_HIDE,
        REMOVE_DELETE,
        REMOVE_DISABLE
    }
}
