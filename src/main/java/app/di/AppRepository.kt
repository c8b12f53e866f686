/*
 * Keeps the launcher's in-memory model of app slots, widgets and shortcuts, loaded from a
 * LayoutSnapshot and backed by the database's DAOs. Reads go through synchronized lookups keyed by
 * a RestoreRequest's type: 0 is an app slot, 1 a widget, 2 a shortcut and 6 a placeholder. Writes
 * run through runInTransaction, where a PendingChanges transaction writes rows, files items into
 * memory and records the adds, updates and removals. ChangeApplier then deletes the removed rows
 * with their launches and feeds, and on the main thread notifies the registered listeners, subject
 * to a rate limiter. Two monitors are used: the instance monitor guards the collections, and
 * `lock` serializes transactions and reloads.
 */
package app.di

import android.content.ComponentName
import android.content.SharedPreferences
import android.view.View
import app.di.AppConfig as UserResolver
import app.di.AppInfo as AppSlotEntry
import app.di.AppShortcut as AppItemData
import app.di.FeedRepository as IconCache
import app.di.ItemLaunchHolder as ItemFactory
import app.di.LauncherQuickAction as PlaceholderItem
import app.di.ListItemModel as Key
import app.di.Record as ShortcutData
import app.di.RecordAccessor as AppRecord
import app.di.ShortcutItem as AppItem
import dralalio.launcher.widget.WidgetEntity
import android.database.SQLException
import android.os.Looper
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import kotlin.math.abs

/**
 * The same instance serves reads through LauncherRepository and is the target of PendingChanges'
 * writes. Several reads hand out copies or fresh lists, not the backing collections.
 */
class AppRepository(
    snapshot: LayoutSnapshot,
    private val iconCache: StateHolder,
    private val itemFactory: ItemFactory,
    private val widgetFactory: WidgetFactory,
    private val shortcutLoader: Migrations,
    private val settings: RemoteConfig,
    private val changeNotifier: Dispatcher2,
    private val database: Database,
    private val prefs: SharedPreferences,
    private val userResolver: UserResolver,
    shortcutCreator: ShortcutCreator
) : LauncherRepository, CacheKeyMapper {
    /**
     * Sorted union built by allItems, where null means it must be rebuilt. Only clearCache resets
     * it, which runs after a reload and after a transaction's listeners are notified, so register
     * and remove alone leave it unchanged.
     */
    private var allItemsCache: List<LauncherItem>? = null
    /**
     * Shortcuts held in memory. register keeps this list in comparator order for binary search and
     * adds only listed shortcuts, while load fills it in snapshot order.
     */
    private lateinit var shortcutList: MutableList<AppItem>
    /**
     * App items indexed by row id, so index i holds the item whose key id is i, and gaps and
     * removed ids are null. load sizes it to maxId + 1 and register grows it.
     */
    private lateinit var itemSlots: Array<AppItemData?>
    /**
     * Widget tiles. register inserts by binary search with comparator, so it relies on the list
     * staying in that order.
     */
    private lateinit var widgets: MutableList<WidgetTile>

    private val lock = Any()

    // Allows at most 30 change notifications for the same change set within five minutes
    private val rateLimiter = RateLimiter(shortcutCreator.create, 30, 5 * 60 * 1000L)

    /**
     * Order used by the binary searches over widgets and shortcutList.
     */
    private val comparator = ItemComparators.byPriority

    /**
     * Receivers of onItemInfoChanged. applyChanges walks this list by index from the end.
     */
    private val listeners = mutableListOf<FeedContainer>()

    /**
     * load must run here, before any member reads itemSlots, shortcutList or widgets, since those
     * are lateinit.
     */
    init {
        load(snapshot)
    }

    /**
     * Accepts every PromptType.
     */
    override fun acceptsFilter(type: PromptType) = true

    /**
     * Dispatches on request.type: 0 reads the slot array, 1 the widget list, 2 the shortcut list,
     * and 6 builds a placeholder, while any other type gives null. With requireContainer, a found
     * item that is not a container is dropped; for example, a widget whose isContainer() is false
     * comes back null.
     */
    private fun lookupItem(request: RestoreRequest, requireContainer: Boolean): LauncherItem? {
        val item: LauncherItem? = when (request.type) {
            0 -> getItemAt(request.id)
            1 -> widgets.find { it.key.id == request.id }
            2 -> {
                // Shortcuts missing from memory are read from the database, but never on the main thread
                shortcutList.find { it.key.id == request.id } ?: if (Looper.myLooper() == Looper.getMainLooper()) null
                    else {
                        val entity = try {
                            // A database error is logged and treated as not found.
                            database.saveData().getByShortcutId(request.id)
                        } catch (e: SQLException) {
                            ErrorLog.reportException(e, null)
                            null
                        }
                        // The row becomes a fresh item from itemFactory and is not added to
                        // shortcutList, so each such lookup reads the database again.
                        entity?.let { itemFactory.create(it) }
                    }
            }

            6 -> {
                // Id 0 never yields a placeholder.
                if (request.id != 0) shortcutLoader.createPlaceholder(request.id)
                else null
            }

            else -> null
        }
        if (item == null) return null
        return if (item.isContainer() || !requireContainer) item else null
    }

    /**
     * For each of the first 30 non-null slots in id order, appends the absolute values of
     * cellSpan, the hash of itemInfo.id and the layout hash, with no separators; 12, 34 and 5 give
     * "12345". type is not used.
     */
    override fun computeStateKey(type: PromptType?, params: Key.Params): Key {
        val sb = StringBuilder()
        for (slot in itemSlots.filterNotNull().take(30)) {
            sb.append(abs(slot.cellSpan))
            sb.append(abs(slot.itemInfo.id.hashCode()))
            sb.append(abs(slot.tileLayout.hashCode()))
        }
        // The string becomes the prompt title, with an empty tag and a click handler that does
        // nothing.
        return params.callbacks.createPrompt(
            params,
            titleBuilder = sb,
            tag = ""
        ) { _, _ -> }
    }

    /**
     * Rebuilds only when the cache is null: enabled app slots first, then selectable shortcuts,
     * all sorted by the comparator chosen from prefs. The cached list itself is returned, so
     * callers get the same object until clearCache.
     */
    override val allItems: @JvmWildcard @JvmSuppressWildcards List<LauncherItem>
        @Synchronized get() {
            if (allItemsCache != null) {
                return allItemsCache!!
            } else {
                val list1 = enabledItems
                val iterable = shortcuts
                val arrayList = ArrayList<LauncherItem>(list1.size + iterable.size)
                arrayList.addAll(list1)
                for (shortcut in iterable) {
                    if (shortcut.isSelectable) {
                        arrayList.add(shortcut)
                    }
                }
                Collections.sort(arrayList, LauncherItem.Companion.byTitle(prefs))
                allItemsCache = arrayList
                return arrayList
            }
        }

    /**
     * Keeps the non-null slots that are containers and whose component is not
     * ComponentNames.EMPTY, in slot-id order. For example, slots [null, A, B] with B's component
     * EMPTY give [A].
     */
    override val enabledItems: @JvmWildcard @JvmSuppressWildcards List<AppItemData>
        @Synchronized get() {
            val array = itemSlots
            val list = mutableListOf<AppItemData>()
            for (slot in array) {
                if (slot == null || !slot.isContainer() ||
                    slot.tileLayout.componentName == ComponentNames.EMPTY
                ) continue
                list.add(slot)
            }
            return list
        }

    /**
     * Each call gets its own ChangeApplier, and so its own PendingChanges.
     */
    override suspend fun <T> runInTransaction(taskId: Int, block: (CacheKeyMapper.Transaction) -> T): T {
        return ChangeApplier().applyChanges(taskId, block)
    }

    /**
     * Returns the item stored under item's key, or item itself when nothing is stored there. T is
     * erased, so the cast is not checked at this point.
     */
    @Synchronized
    override fun <T : LauncherItem> resolveExisting(item: T): T {
        val existing = findItem(item.key, false)
        @Suppress("UNCHECKED_CAST")
        return existing as? T ?: item
    }

    /**
     * Matches slots whose itemInfo equals target, and counts non-container slots only when
     * includeAll is true. The result is in slot-id order.
     */
    @Synchronized
    override fun getItemsForUser(target: ShortcutTarget, includeAll: Boolean): @JvmWildcard @JvmSuppressWildcards List<AppItemData> {
        val list = ArrayList<AppItemData>(4)
        val slots = itemSlots
        for (slot in slots) {
            if (slot == null || slot.itemInfo != target || !(slot.isContainer() || includeAll)) continue
            list.add(slot)
        }
        return list
    }

    override fun addListener(listener: FeedContainer) {
        listeners.add(listener)
    }

    /**
     * Applies the same filter as lookupItem's type 0 branch, but is typed as AppItemData.
     */
    @Synchronized
    override fun getItemForSlot(slotId: Int, requireContainer: Boolean): AppItemData? {
        val slot = getItemAt(slotId)
        if (slot == null) {
            return null
        } else {
            return if (slot.isContainer() || !requireContainer) slot else null
        }
    }

    /**
     * Shallow copy: the caller may change the array, but its entries are the stored items.
     */
    @Synchronized
    override fun copyItemSlots(): Array<AppItemData?> {
        val array = itemSlots
        return Arrays.copyOf(array, array.size)
    }

    /**
     * Entries are added as slots, then widgets, then shortcuts, so a later entry replaces an
     * earlier one with an equal key. With includeStoredShortcuts, the shortcuts come from every
     * database row, each built into a new item, instead of from the in-memory list.
     */
    @Synchronized
    override fun itemMap(includeStoredShortcuts: Boolean): Map<RestoreRequest, LauncherItem> {
        val arrayMap = mutableMapOf<RestoreRequest, LauncherItem>()
        for (slot in itemSlots) {
            if (slot == null) continue
            arrayMap[slot.key] = slot
        }
        for (widget in widgets) {
            arrayMap[widget.key] = widget
        }
        if (includeStoredShortcuts) {
            for (entity in database.saveData().getAll()) {
                val item = itemFactory.create(entity)
                arrayMap[item.key] = item
            }
        } else {
            for (shortcut in shortcutList) {
                arrayMap[shortcut.key] = shortcut
            }
        }
        return arrayMap
    }

    /**
     * A copy taken under the monitor.
     */
    @Synchronized
    override fun getWidgetList(): List<WidgetTile> = ArrayList(widgets)

    /** The apps launched in the launch log's last three days, most recent first, at most five. */
    override fun getRecentItems(): List<AppItemData> =
        UsageHistory(database).getRecentIds(System.currentTimeMillis() - 259_200_000L, 5).mapNotNull { getAppShortcut(it, true) }

    /**
     * Requests that resolve to nothing are skipped, so the result can be shorter than list; it
     * keeps list's order.
     */
    @Synchronized
    override fun resolveAll(list: @JvmWildcard @JvmSuppressWildcards List<RestoreRequest>, requireContainer: Boolean): @JvmWildcard @JvmSuppressWildcards List<LauncherItem> {
        val arrayList = ArrayList<LauncherItem>()
        for (request in list) {
            val item = lookupItem(request, requireContainer)
            if (item != null) {
                arrayList.add(item)
            }
        }
        return arrayList
    }

    /**
     * Drops only allItems' cache; the next allItems call rebuilds it.
     */
    @Synchronized
    override fun clearCache() {
        allItemsCache = null
    }

    /**
     * Looks up the app row for ComponentNames.EMPTY under the launcher's own user serial. A
     * database error is logged and gives null, the same as when no row exists.
     */
    override fun loadDefaultItem(): WriteMetadata? {
        return try {
            database.saveIndex().getByComponent(
                ComponentNames.EMPTY.packageName,
                ComponentNames.EMPTY.className,
                userResolver.loadDefaultItem()
            )
        } catch (e: SQLException) {
            ErrorLog.reportException(e, null)
            null
        }
    }

    /**
     * An id at or past the array end gives null, which covers ids register has not yet grown the
     * array for.
     */
    private fun getItemAt(slotId: Int): AppItemData? {
        val array = itemSlots
        return if (slotId < array.size) array[slotId] else null
    }

    /**
     * Unlike findItem, this always requires a container and does not itself take the instance
     * monitor.
     */
    override fun getItem(request: RestoreRequest): LauncherItem? = lookupItem(request, true)

    /**
     * Runs under lock, so no transaction interleaves with it. New app records are built for every
     * activity first. Then launches, shortcuts, widgets, the icon cache and app rows are cleared,
     * each in its own try so one failure does not stop the rest. All database work uses the
     * database parameter, which shadows the field.
     */
    override fun reloadFromPackages(database: Database, appSource: Analytics, cache: IconCache, tasks: BackupTasks) {
        synchronized(lock) {
            val collection = appSource.activities
            val arrayList = ArrayList<WriteMetadata>(collection.size)
            val itemCreator = tasks.create()
            // Row numbers start at 1 and advance only on success, so they stay consecutive. With
            // three activities and the second failing, the other two get 1 and 2.
            var i = 1
            for (info in collection) {
                try {
                    arrayList.add(
                        itemCreator.createItem(info, i, true)
                    )
                    i++
                } catch (e: SQLException) {
                    ErrorLog.reportException(e, null)
                }
            }
            try {
                database.saveHeader().clearAll()
            } catch (e: SQLException) {
                ErrorLog.reportException(e, null)
            }

            try {
                database.saveData().clearAll()
            } catch (e: SQLException) {
                ErrorLog.reportException(e, null)
            }

            try {
                database.saveEntries().clearAll()
            } catch (e: SQLException) {
                ErrorLog.reportException(e, null)
            }

            try {
                cache.clearAll()
            } catch (e: SQLException) {
                ErrorLog.reportException(e, null)
            }

            try {
                database.saveIndex().clearAll()
                // The insert follows the clear inside the same try, so if clearing fails, nothing
                // is inserted.
                database.saveIndex().insertAll(arrayList)
            } catch (e: SQLException) {
                ErrorLog.reportException(e, null)
            }

            // The model is rebuilt from a fresh snapshot of the passed database. The sorted cache
            // is then dropped so that allItems reflects the new slots.
            load(LayoutSnapshot(database))
            clearCache()
        }
    }

    /**
     * A copy, so callers can iterate while transactions change shortcutList.
     */
    override val shortcuts: @JvmWildcard @JvmSuppressWildcards List<AppItem>
        @Synchronized get() = ArrayList(shortcutList)

    /**
     * Returns the one slot whose itemInfo equals target. It gives null when there is no match or
     * when a second match appears. With requireContainer, it also gives null as soon as any match
     * is not a container, even if another match is; matches [container A, non-container B] give
     * null.
     */
    @Synchronized
    override fun getUniqueItem(target: ShortcutTarget, requireContainer: Boolean): AppItemData? {
        var found: AppItemData? = null
        for (slot in itemSlots) {
            if (slot == null || slot.itemInfo != target) continue
            if (!slot.isContainer() && requireContainer) {
                return null
            }
            if (found != null) {
                return null
            }
            found = slot
        }
        return found
    }

    /**
     * Replaces all three collections from the snapshot but does not clear allItemsCache, which is
     * why reloadFromPackages calls clearCache afterwards.
     */
    private fun load(snapshot: LayoutSnapshot) {
        // Sized to the highest id plus one so that slot.id indexes directly. Ids absent from the
        // snapshot stay null.
        itemSlots = arrayOfNulls<AppItemData>(snapshot.maxId + 1)
        var channelSum = 0
        for (slot in snapshot.slots) {
            itemSlots[slot.id] = AppItemData(
                slot,
                iconCache.userOwner
            )
            if ((slot.flags and 0x10) == 16) {
                channelSum += slot.id
            }
        }
        val count = channelSum * (settings.getLong("channel_multiplier")?.toInt() ?: 1)

        for (i in 0 until count) {
            changeNotifier.notify(PromptType.CHANNEL_VERSION, this)
        }

        // Every snapshot shortcut is added, without the isListed check that register applies.
        val list = mutableListOf<AppItem>()
        for (entry in snapshot.shortcuts) {
            list.add(itemFactory.create(entry))
        }
        this.shortcutList = list

        val list2 = mutableListOf<WidgetTile>()
        for (widget in snapshot.widgets) {
            list2.add(
                WidgetTile(
                    widget, widgetFactory.userOwner
                )
            )
        }
        this.widgets = list2
    }

    /**
     * Synchronized entry to lookupItem. PendingChanges uses it to tell an update from an add.
     */
    @Synchronized
    override fun findItem(request: RestoreRequest, requireContainer: Boolean): LauncherItem? = lookupItem(request, requireContainer)

    override fun removeListener(listener: FeedContainer) {
        listeners.remove(listener)
    }

    /**
     * Applies one transaction. The caller's block and the row deletions run on the IO dispatcher
     * under lock, then notification runs on the main dispatcher. The block's value is returned
     * only after notification.
     */
    inner class ChangeApplier {
        suspend fun <T> applyChanges(taskId: Int, block: (CacheKeyMapper.Transaction) -> T): T {
            val pendingChanges = PendingChanges(this@AppRepository)
            // Result wraps the same mutable sets, not copies, so it can be built before block runs
            // and still sees everything block records. toUpdate is pendingCleanups, and both id
            // sets receive the same ids from remove.
            val result = PendingChanges.Result(
                pendingChanges.pendingAdds,
                pendingChanges.pendingCleanups,
                pendingChanges.pendingRemoves,
                pendingChanges.persistIds,
                pendingChanges.removedIds
            )
            val t = withContext(Dispatchers.IO) {
                synchronized(lock) {
                    val value = block(pendingChanges)
                    // Rows are deleted before their launches and feeds are cleaned, all under the
                    // same lock as block.
                    persistItemPositions(result)
                    removeItems(result)
                    value
                }
            }
            withContext(Dispatchers.Main) {
                DebugLog.log(
                    "Item info changed. Added: " + result.toAdd +
                        " Updated: " + result.toUpdate + " Removed: " + result.toRemove
                )
                if (result.toAdd.isNotEmpty() || result.toUpdate.isNotEmpty() || result.toRemove.isNotEmpty()) {
                    // Result is a data class, so its hash comes from the set contents. Two
                    // transactions with the same adds, updates and removals therefore share a
                    // rate-limit key.
                    val key = result.hashCode()
                    val now = rateLimiter.clock.now()
                    // Walks all entries, dropping expired ones and charging the one that matches
                    // key. A new key starts with maxCount - 1 remaining, and a repeat is refused
                    // when remaining is already 0 before the decrement. With maxCount 30, calls 1
                    // to 30 notify and call 31 within the window is limited. The window starts at
                    // the key's first call and repeats do not extend it.
                    val iterator = rateLimiter.entries.iterator()
                    var isNewKey = true
                    var limited = false
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        if (now > entry.expiresAt) {
                            iterator.remove()
                        } else if (entry.key == key) {
                            if (entry.remaining <= 0) {
                                limited = true
                            }
                            entry.remaining--
                            isNewKey = false
                        }
                    }
                    if (isNewKey) {
                        rateLimiter.entries.add(
                            RateLimiter.Entry(key, now + rateLimiter.windowMillis, rateLimiter.maxCount - 1)
                        )
                    }
                    if (!limited) {
                        // The cache is dropped first so that listeners reading allItems get a
                        // rebuilt list.
                        clearCache()
                        // The icon cache listener is notified first, the others in reverse order of registration
                        val iconCacheListener = listeners.firstOrNull { it is IconCache }
                        iconCacheListener?.onItemInfoChanged(result.toAdd, result.toUpdate, result.toRemove)
                        for (index in listeners.size - 1 downTo 0) {
                            val listener = listeners[index]
                            if (listener !is IconCache) {
                                listener.onItemInfoChanged(result.toAdd, result.toUpdate, result.toRemove)
                            }
                        }
                    } else {
                        // A limited change set is reported instead of delivered. The database
                        // changes made by block stay in place.
                        CrashReporter.report(
                            IllegalStateException("onItemInfoChanged rate limiter kicked in for task \"$taskId\"")
                        )
                    }
                }
            }
            return t
        }

        /**
         * For each removed id, deletes its launches, takes it out of every feed, and deletes the
         * feeds of kinds 1 and 3 that it owns, keyed by its packed id. One try covers the whole
         * loop, so an error stops cleanup for the ids after it.
         */
        fun removeItems(result: PendingChanges.Result) {
            val widgetsDao = database.widgetsDao()
            val headerDao = database.saveHeader()
            val pageDao = database.pageDao()
            try {
                for (request in result.idsToCleanUp) {
                    headerDao.deleteByIds(request.type, request.id)
                    pageDao.delete(request.type, request.id)
                    val uniqueId = request.uniqueId()
                    widgetsDao.update(uniqueId, 1)
                    widgetsDao.update(uniqueId, 3)
                }
            } catch (e: SQLException) {
                ErrorLog.reportException(e, null)
            }
        }

        /**
         * Splits ids by type and deletes app rows for type 0, shortcut rows for type 2 and widget
         * rows for type 1; type 6 ids match no table. One try covers all three, so an error in an
         * earlier table skips the later ones.
         */
        fun persistItemPositions(result: PendingChanges.Result) {
            val ids = result.idsToRemoveAndPersist
            if (ids.isEmpty()) return
            try {
                database.saveIndex().deleteAll(ids.mapNotNull { if (it.type == 0) it.id else null })
                database.saveData().deleteAll(ids.mapNotNull { if (it.type == 2) it.id else null })
                database.saveEntries().deleteAll(ids.mapNotNull { if (it.type == 1) it.id else null })
            } catch (e: SQLException) {
                ErrorLog.reportException(e, null)
            }
        }
    }

    /**
     * The transaction handed to runInTransaction's block. Each add writes the database row first
     * and then files the item into the repository's memory. remove changes memory only and leaves
     * row deletion to ChangeApplier. The five sets below feed PendingChanges.Result.
     */
    class PendingChanges(val repository: AppRepository) : CacheKeyMapper.Transaction {
        private val database = repository.database
        private val iconCache = repository.iconCache
        private val itemFactory = repository.itemFactory
        private val shortcutLoader = repository.shortcutLoader
        private val widgetFactory = repository.widgetFactory

        /**
         * Items new to the repository.
         */
        val pendingAdds = mutableSetOf<LauncherItem>()
        /**
         * Items that replaced an existing one; reported as toUpdate.
         */
        val pendingCleanups = mutableSetOf<LauncherItem>()
        /**
         * Removed items, plus app items that gained flag 0x200 over a slot without it.
         */
        val pendingRemoves = mutableSetOf<LauncherItem>()
        /**
         * Ids whose rows persistItemPositions deletes.
         */
        val persistIds = mutableSetOf<RestoreRequest>()
        /**
         * Ids whose launches and feeds removeItems deletes; remove fills this set together with
         * persistIds.
         */
        val removedIds = mutableSetOf<RestoreRequest>()

        /**
         * Existence is checked before filing. An item whose key is already present goes to
         * pendingCleanups, and any other item goes to pendingAdds. An unknown type throws after
         * prepare but before either set changes.
         */
        fun register(item: LauncherItem) {
            item.prepare()
            val existing = repository.findItem(item.key, false)
            val repo = repository
            when (item.key.type) {
                0 -> {
                    val data = item as AppItemData
                    synchronized(repo) {
                        val id = data.key.id
                        // Grows with ten spare slots: size 5 and id 7 give a new size of 18.
                        if (id >= repo.itemSlots.size) {
                            repo.itemSlots = Arrays.copyOf(repo.itemSlots, id + 1 + 10)
                        }
                        repo.itemSlots[id] = data
                    }
                }

                1 -> {
                    val widget = item as WidgetTile
                    synchronized(repo) {
                        // When the widget is absent, binarySearch returns -(insertion point) - 1,
                        // so -(index + 1) is where it belongs. A widget equal under comparator is
                        // replaced.
                        var index = repo.widgets.binarySearch(widget, repo.comparator)
                        if (index >= 0) {
                            repo.widgets.set(index, widget)
                        } else {
                            index = -(index + 1)
                            repo.widgets.add(index, widget)
                        }
                    }
                }

                2 -> {
                    val shortcut = item as AppItem
                    synchronized(repo) {
                        // Unlisted shortcuts are not put into the list but are still recorded
                        // below as added or updated.
                        if (shortcut.isListed()) {
                            // A renamed shortcut sorts elsewhere, so its old entry is taken out first.
                            repo.shortcutList.removeAll { it.key.id == shortcut.key.id }
                            var index = repo.shortcutList.binarySearch(shortcut, repo.comparator)
                            if (index >= 0) {
                                repo.shortcutList.set(index, shortcut)
                            } else {
                                index = -(index + 1)
                                repo.shortcutList.add(index, shortcut)
                            }
                        }
                    }
                }

                // Placeholders have no in-memory list; only the add or update set records them.
                6 -> Unit
                else -> throw SwitchCaseException(item.key.type)
            }
            if (existing != null) {
                pendingCleanups.add(item)
            } else {
                pendingAdds.add(item)
            }
        }

        /**
         * Each entity is inserted and takes the new row id before it is wrapped and filed.
         */
        override fun addShortcut(entity: ShortcutData): AppItem {
            val dao = database.saveData()
            when (entity) {
                is ShortcutEntity -> entity.assignId(dao.insert(entity).toInt())
                is ShortcutSnapshot -> dao.update(entity)
                else -> throw SwitchCaseException(entity.javaClass)
            }
            val shortcut = itemFactory.create(entity)
            register(shortcut)
            return shortcut
        }

        override fun <T : LauncherItem> resolve(item: T): T = repository.resolveExisting(item)

        /**
         * A new WriteMetadata is inserted and takes the row id, while an AppSlotEntry updates its
         * existing row. Any other record type throws before a database call.
         */
        override fun addApp(record: AppRecord): AppItemData {
            val dao = database.saveIndex()
            when (record) {
                is WriteMetadata -> record.assignId(dao.insert(record).toInt())
                is AppSlotEntry -> dao.update(record)
                else -> throw SwitchCaseException(record.javaClass)
            }
            val data = AppItemData(record, iconCache.userOwner)
            // An app gaining flag 0x200 over a stored slot without it also goes into
            // pendingRemoves. register then adds it to pendingCleanups too, so listeners see it as
            // both updated and removed.
            if ((data.flags and 0x200) == 512) {
                val previous = repository.getItemForSlot(data.key.id, false)
                if (previous != null && (previous.flags and 0x200) != 512) {
                    pendingRemoves.add(data)
                }
            }
            register(data)
            return data
        }

        /**
         * The placeholder comes from shortcutLoader and is only recorded, never stored in the
         * repository's collections.
         */
        override fun addPlaceholder(id: Int): PlaceholderItem {
            val placeholder = shortcutLoader.createPlaceholder(id)
            register(placeholder)
            return placeholder
        }

        /**
         * The existing item is looked up before the collections change, so listeners receive the
         * removed object. The id enters both id sets before the type is checked, so an unsupported
         * type throws with the id already recorded.
         */
        override fun remove(request: RestoreRequest) {
            val existing = repository.findItem(request, false)
            if (existing != null) {
                pendingRemoves.add(existing)
            }
            removedIds.add(request)
            persistIds.add(request)
            val repo = repository
            synchronized(repo) {
                when (request.type) {
                    0 -> {
                        val id = request.id
                        // Ids past the array end are already absent.
                        if (id < repo.itemSlots.size) {
                            repo.itemSlots[id] = null
                        }
                    }

                    1 -> {
                        val id = request.id
                        repo.widgets.removeAll { it.key.id == id }
                    }

                    2 -> {
                        val id = request.id
                        repo.shortcutList.removeAll { it.key.id == id }
                    }

                    else -> throw SwitchCaseException(request.type)
                }
            }
        }

        /**
         * Inserts the widget row, writes the new id into the entity in place, then wraps and files
         * the entity.
         */
        override fun addWidget(widget: WidgetEntity): WidgetTile {
            widget.id = database.saveEntries().insert(widget).toInt()
            val tile = WidgetTile(widget, widgetFactory.userOwner)
            register(tile)
            return tile
        }

        /**
         * Data class, so equality and hashCode come from the five sets; applyChanges uses that
         * hash as the rate-limit key.
         */
        data class Result(
            val toAdd: Set<LauncherItem>,
            val toUpdate: Set<LauncherItem>,
            val toRemove: Set<LauncherItem>,
            val idsToRemoveAndPersist: Set<RestoreRequest>,
            val idsToCleanUp: Set<RestoreRequest>
        )
    }

    companion object
}

// Joins of the first-commit names onto the tree's classes.

private typealias WriteMetadata = DownloadRecord

private typealias ShortcutSnapshot = ShortcutEntity

private typealias WidgetFactory = StateHolder

/**
 * Looked up on every access rather than stored.
 */
private val ErrorLog: ExceptionLogger get() = ExceptionLogger.instance

private val DebugLog: AppLog get() = AppLog.instance

/**
 * A request's id is its subId.
 */
private val RestoreRequest.id: Int get() = subId

/** The packed key: the id of the item's own feeds. */
private fun RestoreRequest.uniqueId(): Int = computeHash()

private val StateHolder.userOwner: LauncherItem.Dependencies get() = owner

/**
 * Registers provider for type with the dispatcher.
 */
private fun Dispatcher2.notify(type: PromptType, provider: PromptProvider) = register(type, provider)

/**
 * getIcon's result is cast, so a value of another type throws ClassCastException here.
 */
private fun Migrations.createPlaceholder(id: Int): PlaceholderItem = getIcon(id) as PlaceholderItem

/**
 * The title order is chosen from prefs each time allItems rebuilds.
 */
private fun LauncherItem.Companion.byTitle(prefs: SharedPreferences) = pickComparator(prefs)

/** Checks the key can be stored (before the item is filed). */
private fun LauncherItem.prepare() = requirePersistable()

private val LauncherItem.isSelectable: Boolean get() = isSelectable()

/** Listed shortcuts carry flag 0x2 (the rows LayoutSnapshot loads). */
private fun AppItem.isListed() = hasIcon()

private val AppItemData.tileLayout: LaunchTarget get() = packageTarget

private val LaunchTarget.componentName: ComponentName get() = component

/** The number of the state key (inferred: the app's version code). */
private val AppItemData.cellSpan: Long get() = versionCode

private val ShortcutTarget.id: String get() = packageName

/**
 * Row id of an app record; assignId writes it after insert.
 */
private val DownloadRecord.id: Int get() = rowId

private fun WriteMetadata.assignId(id: Int) {
    rowId = id
}

private fun ShortcutEntity.assignId(id: Int) {
    this.id = id
}

/**
 * Maps the repository's change call onto onChildrenChanged, in added, updated, removed order.
 */
private fun FeedContainer.onItemInfoChanged(
    added: Set<LauncherItem>,
    updated: Set<LauncherItem>,
    removed: Set<LauncherItem>,
) = onChildrenChanged(added, updated, removed)

private val Analytics.activities get() = getAllActivityInfos()

/**
 * Passes null and 0 as the two middle arguments, along with the factory's own source and tracker.
 */
private fun PromptFactory.createPrompt(
    params: Key.Params,
    titleBuilder: CharSequence,
    tag: CharSequence,
    onClick: (Key, View) -> Unit,
): Key = Key(params, titleBuilder, tag, null, 0, onClick, source, tracker)

// The database's tables: Shortcut, App, Oc (launches), Widget, Feed.
private fun Database.saveData(): PageDao = getPageDao()

/**
 * App rows: addApp and reloadFromPackages insert them, and type 0 ids are deleted from here.
 */
private fun Database.saveIndex(): PurchaseDao = getSaveIndex()

/**
 * Launch rows, cleared by reloadFromPackages and removed per item by removeItems.
 */
private fun Database.saveHeader(): PostDao = getSaveHeader()

/**
 * Widget rows: addWidget inserts them, and type 1 ids are deleted from here.
 */
private fun Database.saveEntries(): SurveyDao = getSaveEntries()

/**
 * widgetsDao and pageDao return the same DAO; the two names only separate its feed-deletion calls
 * from its item-removal calls.
 */
private fun Database.widgetsDao(): PurchaseDao2 = getPurchaseDao()

private fun Database.pageDao(): PurchaseDao2 = getPurchaseDao()

private fun PageDao.getByShortcutId(id: Int): ShortcutEntity? = getPageById(id)

private fun PageDao.insert(entity: ShortcutEntity): Long = insertPage(entity)

private fun PageDao.update(entity: ShortcutEntity) = updatePages(listOf(entity))

private fun PageDao.getAll(): List<ShortcutEntity> = getAllPages()

private fun PageDao.deleteAll(ids: List<Int>) = deleteByIds(ids)

/**
 * Finds the app row by package, class and user serial.
 */
private fun PurchaseDao.getByComponent(packageName: String, className: String, user: Long): WriteMetadata? =
    findRecord(packageName, className, user)

private fun PurchaseDao.deleteAll(ids: List<Int>) = deleteByIds(ids)

/** Deletes the launches of one item. */
private fun PostDao.deleteByIds(itemType: Int, itemId: Int) = deleteItem(itemType, itemId)

private fun SurveyDao.deleteAll(ids: List<Int>) = deleteByIds(ids)

/** Deletes the feed of kind [kind] that the item with the packed key [id] owns. */
private fun PurchaseDao2.update(id: Int, kind: Int) = deleteFeed(id, kind)

/** Takes the item out of every feed. */
private fun PurchaseDao2.delete(itemType: Int, itemId: Int) = deleteItem(itemType, itemId)

/** The serial number of the launcher's own user. */
private fun UserResolver.loadDefaultItem(): Long = getMySerialNumber()
