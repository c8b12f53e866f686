package app.di

import android.content.pm.LauncherApps
import android.graphics.Rect
import android.os.Bundle
import android.os.UserHandle
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.ShortcutAction

/**
 * The shortcut repository, implemented by the first-commit b/ShortcutManager (its `Repository`):
 * turns launcher items into stored shortcuts and folders, pins them, marks them favorite and lists
 * the shortcuts of an app.
 */
interface ItemFactory {
    fun pin(item: ShortcutItem)

    suspend fun createSesameShortcut(shortcut: SesameShortcut, action: ShortcutAction? = null, componentKey: LaunchTarget? = null): ShortcutItem?

    suspend fun createFolder(): ShortcutItem?

    fun unpin(item: ShortcutItem)

    fun hasShortcutPermission(): Boolean

    fun getShortcuts(app: AppShortcut, preview: Boolean = false, flaggedOnly: Boolean = false): List<LauncherItem>

    suspend fun setFavorite(item: ShortcutItem, favorite: Boolean): ShortcutItem?

    /**
     * Starts the pinned shortcut [shortcutId] of [packageName] for [user] through the launcher-apps
     * service; false when it could not.
     */
    fun startShortcut(packageName: String, shortcutId: String, sourceBounds: Rect?, options: Bundle?, user: UserHandle): Boolean

    suspend fun getSubItems(item: LauncherItem): List<LauncherItem>

    /** Accepts a pin request (Android 8 and later) and places the pinned shortcut in [container]. */
    suspend fun addPinnedShortcut(request: LauncherApps.PinItemRequest, container: FeedList?): ShortcutItem?

    /** The shortcuts of user [query]: the system's, Sesame's and the stored ones. */
    fun getAllShortcuts(query: UserHandle): List<LauncherItem>

    suspend fun createShortcut(item: LauncherItem, container: FeedList?): ShortcutItem?
}
