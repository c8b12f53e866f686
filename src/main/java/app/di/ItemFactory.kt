package app.di

/**
 * The shortcut repository (first-commit b/ShortcutManager implements it as `Repository`): turns
 * launcher items into stored shortcuts and folders, pins them, marks them favorite and lists the
 * shortcuts of an app.
 */
interface ItemFactory {
    fun pin(item: ShortcutItem)

    fun unpin(item: ShortcutItem)

    suspend fun createFolder(): ShortcutItem?

    fun hasShortcutPermission(): Boolean

    fun getShortcuts(app: LauncherItem, preview: Boolean = false, flaggedOnly: Boolean = false): List<LauncherItem>

    suspend fun setFavorite(item: ShortcutItem, favorite: Boolean): ShortcutItem

    suspend fun getSubItems(item: LauncherItem): List<LauncherItem>

    suspend fun createShortcut(item: LauncherItem, container: ItemContainer?): ShortcutItem?

    /**
     * Starts the pinned shortcut [shortcutId] of [packageName] for [user] through the launcher-apps
     * service (first-commit b/ShortcutManager.startShortcut); false when it could not.
     */
    fun startShortcut(packageName: String, shortcutId: String, sourceBounds: android.graphics.Rect?, options: android.os.Bundle?, user: android.os.UserHandle): Boolean

    /** The shortcut item of a stored Shortcut row (AppRepository's load and lookups). */
    fun create(row: ShortcutEntity): ShortcutItem

    /** The shortcut item of a listed Shortcut row (flag 0x2; AppRepository's load). */
    fun create(row: ShortcutSummary): ShortcutItem
}
