/*
 * Declares the launcher item store's operations under its own names and gives the CacheKeyMapper
 * and PromptProvider members below default bodies that forward to them, so an implementation
 * supplies only the own-named members. Each forward passes its arguments in the same order and
 * unchanged, whatever the parameter is called on either side. The import aliases rename
 * AppShortcut, DownloadRecord, FeedRepository, ListItemModel and ShortcutItem inside this file
 * only.
 */
package app.di

import dralalio.launcher.savesystem.Database
import app.di.AppShortcut as AppItemData
import app.di.DownloadRecord as WriteMetadata
import app.di.FeedRepository as IconCache
import app.di.ListItemModel as Key
import app.di.ShortcutItem as AppItem

/**
 * The first-commit AppRepository's own interface: the launcher item store in its own member names,
 * joined here onto the bound CacheKeyMapper (what the store's callers call) and onto PromptProvider
 * (the store offers the CHANNEL_VERSION prompt).
 */
interface LauncherRepository : CacheKeyMapper, PromptProvider {
    /**
     * Answers shouldShowPrompt for the same type, with no extra check added on the way.
     */
    fun acceptsFilter(type: PromptType): Boolean

    /**
     * The type may be null here, but createPrompt always passes a non-null one, and this non-null
     * Key widens to createPrompt's nullable return.
     */
    fun computeStateKey(type: PromptType?, params: Key.Params): Key

    /** The enabled apps and the listed shortcuts, in title order. */
    val allItems: List<LauncherItem>

    /** The enabled apps. */
    val enabledItems: List<AppItemData>

    /** The listed shortcuts. */
    val shortcuts: List<AppItem>

    /**
     * Backs query, whose Int arrives as taskId. Because query hands this block's Transaction to a
     * block taking a CacheKeyMapper.Factory, a Transaction must be usable as that Factory.
     */
    suspend fun <T> runInTransaction(taskId: Int, block: (CacheKeyMapper.Transaction) -> T): T

    fun <T : LauncherItem> resolveExisting(item: T): T

    fun getItemsForUser(target: ShortcutTarget, includeAll: Boolean): List<AppItemData>

    /**
     * addListener and removeListener back registerContainer and removeContainer, and each receives
     * the container exactly as given.
     */
    fun addListener(listener: FeedContainer)

    fun removeListener(listener: FeedContainer)

    /**
     * Backs getAppShortcut: its id becomes slotId and its create flag becomes requireContainer, so
     * getAppShortcut(5, true) calls getItemForSlot(5, true).
     */
    fun getItemForSlot(slotId: Int, requireContainer: Boolean): AppItemData?

    fun copyItemSlots(): Array<AppItemData?>

    fun itemMap(includeStoredShortcuts: Boolean): Map<RestoreRequest, LauncherItem>

    fun getWidgetList(): List<WidgetTile>

    fun resolveAll(list: List<RestoreRequest>, requireContainer: Boolean): List<LauncherItem>

    fun loadDefaultItem(): WriteMetadata?

    fun getItem(request: RestoreRequest): LauncherItem?

    fun reloadFromPackages(database: Database, appSource: Analytics, cache: IconCache, tasks: BackupTasks)

    fun getUniqueItem(target: ShortcutTarget, requireContainer: Boolean): AppItemData?

    fun findItem(request: RestoreRequest, requireContainer: Boolean): LauncherItem?

    // The bound names.

    override fun shouldShowPrompt(type: PromptType): Boolean = acceptsFilter(type)

    override fun createPrompt(type: PromptType, params: Key.Params): Key? = computeStateKey(type, params)

    override suspend fun <T> query(type: Int, block: (CacheKeyMapper.Factory) -> T): T =
        runInTransaction(type) { block(it) }

    override fun <T : LauncherItem> attachItem(item: T): T = resolveExisting(item)

    override fun registerContainer(container: FeedContainer) = addListener(container)

    override fun removeContainer(container: FeedContainer) = removeListener(container)

    /**
     * Only the parameter names differ from reloadFromPackages. The values go through by position,
     * so clock reaches the cache parameter and eventStore the tasks parameter.
     */
    override fun save(db: Database, dialogProvider: Analytics, clock: IconCache, eventStore: BackupTasks) =
        reloadFromPackages(db, dialogProvider, clock, eventStore)

    override fun getItemByRequest(request: RestoreRequest): LauncherItem? = getItem(request)

    override fun getItemsFor(children: List<RestoreRequest>, warnWhenNotFound: Boolean): List<LauncherItem> =
        resolveAll(children, warnWhenNotFound)

    /**
     * This overloads the own one-argument getItem declared above. A call getItem(request) runs
     * that member, while getItem(request, flag) goes to findItem, so the two forms reach different
     * members of the implementation.
     */
    override fun getItem(request: RestoreRequest, warnWhenNotFound: Boolean): LauncherItem? =
        findItem(request, warnWhenNotFound)

    override fun getAppShortcut(id: Int, create: Boolean): AppItemData? = getItemForSlot(id, create)

    override fun getAppShortcutFor(target: ShortcutTarget, createIfNeeded: Boolean): AppItemData? =
        getUniqueItem(target, createIfNeeded)

    override fun getShortcuts(target: ShortcutTarget, checkExisting: Boolean): List<AppItemData> =
        getItemsForUser(target, checkExisting)

    override fun getAppShortcuts(): List<AppItemData> = enabledItems

    /**
     * The array's element type is nullable, so entries of the returned array may be null.
     */
    override fun getAllAppShortcuts(): Array<AppItemData?> = copyItemSlots()

    override fun getShortcutItems(): List<AppItem> = shortcuts

    /**
     * getAppShortcuts, getShortcutItems and getChildren read the own properties on every call;
     * nothing is cached here.
     */
    override fun getChildren(): List<LauncherItem> = allItems

    override fun getWidgetTiles(): List<WidgetTile> = getWidgetList()

    override fun getRestoreItems(retainNonParceled: Boolean): Map<RestoreRequest, LauncherItem> =
        itemMap(retainNonParceled)

    override fun getRecord(): WriteMetadata? = loadDefaultItem()
}
