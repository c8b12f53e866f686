/*
 * Presents a pop-up list of launcher items, each with its notification actions, and keeps the
 * adapter, the current loading holder and an empty flag in step. Construction builds one row model
 * per item and pushes the initial actions. After that, either loadItems asks the resolver for
 * actions or, once prefetch has set a holder, it turns that notification's reply action into a
 * single row. updateLoadingItem is the only writer of currentLoad here. Empty resolver results, a
 * missing holder and a vanished notification each close the pop-up.
 */
package app.di

import android.graphics.Point
import app.di.LauncherItem as AppItem
import app.di.UrlResolver as ModelController
import app.di.LauncherQuickAction as PlaceholderItem
import androidx.lifecycle.MutableLiveData as MutableValue
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The selected item starts as the pop-up's own item, and the adapter's row models are built from
 * items against it.
 */
class ListPresenter(
    val owner: LauncherComponent,
    val popupWidgetPresenter: PopupWidgetPresenter,
    val modelController: ModelController,
    val item: AppItem,
    val items: List<AppItem>,
    val anchorPoint: Point,
    val isChecked: Boolean,
    val isOffline: Boolean,
    localState: List<ListItem2>,
    initialActions: List<ActionItem>,
    val provider: NotificationDotsController,
    val loader: Resolver2,
    val differ: CommandBus,
    val itemFactory: ItemFactory,
    val config: ListConfig,
    val viewFactory: FolderCreator,
    adapterCallbacks: AdapterCallbacks
) : AbstractController() {

    var listener: PresenterListener? = null
    val adapter: BindableItemListAdapter
    var selected: AppItem
    /**
     * Set only by prefetch; nothing in this class clears it, so every later loadItems call takes
     * the holder path.
     */
    var isPrefetched: Boolean = false
    val emptyFlag = MutableValue(false)
    var currentLoad = MutableValue<NotificationActionHolder?>()

    init {
        // Must precede adapter creation, because createItemModels reads selected to mark the
        // selected row.
        selected = item
        adapter = BindableItemListAdapter(
            owner,
            localState,
            createItemModels(),
            item,
            adapterCallbacks,
            modelController
        )

        updateItems(null, initialActions, false)
        markItemsSeen()
    }

    /**
     * Without a prefetch, this resolves actions for the selected item and returns from both
     * branches. The holder path below runs only after prefetch.
     */
    suspend fun loadItems(view: RecyclerView?, refresh: Boolean) {
        val result: List<ActionItem>
        if (!isPrefetched) {
            // For items A, B and C with C selected, the spec is type 3 with priority 2. A selected
            // item missing from items gives priority -1 through indexOf.
            val placementSpec = if (selected == item) {
                PlacementSpec(
                    type = 2
                )
            } else {
                PlacementSpec(
                    type = 3,
                    priority = items.indexOf(selected)
                )
            }

            result = loader.resolve(selected, placementSpec)

            // An empty answer while rows are already shown closes the pop-up, unless this is a
            // refresh.
            if (result.isEmpty() && !adapter.currentItems.isEmpty() && !refresh) {
                popupWidgetPresenter.closePopup()
                return
            } else {
                updateItems(view, result, refresh)
                return
            }
        }

        val presetData = currentLoad.value
        if (presetData == null) {
            popupWidgetPresenter.closePopup()
            return
        }

        val primaryHolder = presetData.primary
        val packageEntry = provider.getEntry(primaryHolder.packageKey)
        // Matches by identity first, then by isSameNotification, so an equal holder rebuilt
        // elsewhere still counts.
        val item = packageEntry?.items
            ?.firstOrNull { it === primaryHolder || primaryHolder.isSameNotification(it) }

        if (item == null) {
            popupWidgetPresenter.closePopup()
            return
        }

        // The cache may be created here, so it runs on the IO dispatcher.
        val cache = withContext(Dispatchers.IO) { item.getOrCreateCache() }
        
        val dataSource = cache.replyAction
        if (dataSource != null) {
            val command = differ.buildAction(
                viewOffset = item,
                launcherFolderItem = this.item,
                dataSource = cache,
                placementSpec = PlacementSpec(
                    type = 2
                ),
                forceUpdate = true,
                useFallbackPosition = true
            )
            // Replaces the list with exactly one built command row.
            adapter.listUpdater.submit(arrayOf<ListItem2>(command), false)
            emptyFlag.value = false
        }

        // This stores the reply action, or null when there is none, as the new loading holder. It
        // leaves the pop-up config alone.
        updateLoadingItem(dataSource, false)
    }

    fun createItemModels(): List<ListItem2> {
        val supportsMultiLayer = !isOffline
        val result = ArrayList<ListItem2>(items.size)

        for ((index, appItem) in items.withIndex()) {
            // Offline mode or a placeholder item turns animation off for that row.
            val shouldAnimate = supportsMultiLayer && appItem !is PlaceholderItem
            val dotModel = provider.findDotFor(appItem)

            // Items with a notification dot get a notification model; all others get a plain row.
            // Each row keeps its index in items as its position.
            val viewModel = if (dotModel != null) {
                val isSelected = appItem == selected
                NotificationItemModel(
                    container = item,
                    itemInfo = appItem,
                    dotModel = dotModel,
                    position = index,
                    shouldAnimate = shouldAnimate,
                    isSelected = isSelected,
                    itemFactory = itemFactory.itemModelFactory,
                    dbItemFactory = itemFactory.dbModelFactory
                )
            } else {
                BaseItem(
                    item,
                    appItem,
                    index,
                    shouldAnimate,
                    folderCreator = viewFactory
                )
            }

            result.add(viewModel)
        }

        return result
    }

    override suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController> {
        val config = this.config
        return QuickReplyViewHolder(
            host, this, popupWidgetPresenter, owner.urlResolver, 
            config.titleProvider, config.subtitleProvider, config.iconProvider,
            config.actionProvider, config.tagProvider, config.extraProvider
        )
    }

    suspend fun refreshItems(view: RecyclerView?) {
        loadItems(view, false)
        markItemsSeen()
    }

    suspend fun prefetch(view: RecyclerView?, holder: NotificationActionHolder): Boolean {
        // Refuses while a holder is already set. isPrefetched is set before loadItems so that the
        // call takes the holder path.
        if (currentLoad.value != null) return false

        isPrefetched = true
        updateLoadingItem(holder, true)
        loadItems(view, false)
        return true
    }

    fun hasPendingLoad(): Boolean = currentLoad.value != null && isPrefetched

    fun updateItems(view: RecyclerView?, list: List<ActionItem>, refresh: Boolean) {
        if (refresh) {
            val register = this.adapter
            val modelData = createItemModels()

            if (view != null) {
                // The swap waits until the RecyclerView is not computing layout, since changing
                // adapter data during layout is rejected.
                AppUtils.runWhenNotComputingLayout(view, ListPairAction(register, modelData, list))
            } else {
                register.updateItems(modelData, list)
            }
        } else {
            val adapter = this.adapter
            BindableItemListAdapter.updateItemsDefault(adapter, view, null, list, 2)
        }

        // Only a list of exactly one action becomes the loading holder; any other size stores
        // null.
        val shouldForceUpdate = list.size == 1 
        updateLoadingItem(if (shouldForceUpdate) list.single().dataSource.replyAction else null, true)

        // True when at least one action's notification is dismissible.
        val shouldBeEmpty = list.isNotEmpty() && list.any { it.notification.dismissible }
        emptyFlag.value = shouldBeEmpty

        // Below Android Q, a job is started on the provider's scope for this item's info.
        if (!AndroidVersions.isAtLeastQ) {
            provider.scope.launch { NotificationListenerJob(item.itemInfo) }
        }
    }

    fun updateLoadingItem(holder: NotificationActionHolder?, resetConfig: Boolean) {
        if (resetConfig) {
            // The popup config is kept only while it is younger than ten minutes and belongs to this shortcut
            val configData = popupWidgetPresenter.config
            // A config stamped 5 minutes ago (300000 ms) is kept when it matches; one from 11
            // minutes ago (660000 ms) is cleared.
            val shouldPreserve = configData != null &&
                    System.currentTimeMillis() - configData.delayMillis < 600000 &&
                    item is AppShortcut &&
                    configData.popupType == item.itemInfo

            if (!shouldPreserve) {
                popupWidgetPresenter.config = null
            }
        }

        currentLoad.value = holder
    }

    /**
     * When the entry has a summary that is not yet expanded, every notification in the entry is
     * marked expanded. Any exception is logged, so construction never fails here.
     */
    fun markItemsSeen() {
        try {
            val entry = provider.getEntry(item.itemInfo)
            if (entry != null) {
                val summary = entry.summary
                if (summary != null && !summary.expanded) {
                    for (item in entry.items) {
                        item.expanded = true
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logExceptionWithoutContext(e, null, 1)
        }
    }
}

/** The factories a notification row keeps (first-commit names); the pop-up's shortcut repository itself. */
private val ItemFactory.itemModelFactory: ItemFactory
    get() = this

/**
 * Like itemModelFactory, this returns the receiver, so both factories in a notification row are
 * the same object.
 */
private val ItemFactory.dbModelFactory: ItemFactory
    get() = this
