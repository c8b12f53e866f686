/*
 * Shows a pop-up list for a launcher item and handles the related edit screen and widget-change
 * analytics. tryShow gathers the item's flags and the anchor view's centre, then builds a
 * ListPresenter in a coroutine. Any pinned widget rows are loaded on the IO dispatcher. The
 * presenter is registered with the dialog helper only once the hooked activity is a started
 * HomeActivity. As a repository pair callback, the class logs when a kind-3 feed gains a new tile
 * layout, and loadPopupItems opens the shortcut edit screen.
 */
package app.di

import android.graphics.Point
import app.di.LauncherItem as AppItem
import app.di.FeedRepository as Clock
import android.view.View
import dralalio.launcher.ui.HomeActivity
import common.HomeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.PlacementSpec as LoadOptions

/**
 * Registers itself with the repository on construction, so apply can run from then on.
 */
class PopupWidgetPresenter(val settings: LauncherComponent,
                           val repository: Clock,
                           val scope: CoroutineScope,
                           val dialogHelper: DialogHelper,
                           val rules: ItemFactory,
                           val analytics: AnalyticsLogger,
                           val flow: ActivityHooks,
                           val iconFetcher: ContentIndex,
                           val resolver: Resolver2,
                           val dispatcher: ShortcutEditCallbacks,
                           val dependencies: PopupDependencies,
                           val callbacks: FolderCreator
) : PairCallback {
    /**
     * Holds the earliest time at which the next "open_action" may be logged, not the last log
     * time. Starting at 0 lets the first open always log.
     */
    private var lastOpenActionTime = 0L
    var config: PopupConfig? = null
    class PopupConfig(val popupType: ShortcutTarget, val delayMillis: Long, val message: CharSequence)

    init {
        repository.addPairCallback(this)
    }

    /**
     * Returns false only when the item has no valid icon. Otherwise it returns true at once,
     * before the pop-up exists, because the pop-up is built and registered asynchronously.
     */
    fun tryShow(item: AppItem, anchor: ListItem2, view: View): Boolean {
        if (!item.hasValidIcon()) {
            return false
        }

        // isLandscape is true if any of the three checks holds: Pro status, a widget-type
        // ShortcutItem anchored at a RankedListItem of priority 10, or the item's key equalling
        // the fixed RestoreRequest.
        val isPending = iconFetcher.isPro()
        val isWidget = item is ShortcutItem && item.isWidgetType() && anchor is RankedListItem && anchor.priority == 10
        val ID = RestoreRequest(24, 6)
        val hasBeenClicked = item.key == ID
        val isLandscape = isPending || isWidget || hasBeenClicked

        // The anchor point is the view's centre in window coordinates. For example, a view at
        // (100, 200) sized 80×40 gives (140, 220).
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val x = location[0] + view.width / 2
        val y = location[1] + view.height / 2
        val center = Point(x, y)

        require(item.hasValidIcon())

        scope.launch {
            val popupItems = withContext(Dispatchers.IO) {
                // Passing !isPending as locked means users without Pro get no pinned widget rows.
                buildPopupItems(item, !isPending)
            }
            val homeItems = rules.getSubItems(item)
            val knownTasks = resolver.resolve(item, LoadOptions(2))

            val ph = ListPresenter(owner = settings,
                    popupWidgetPresenter = this@PopupWidgetPresenter,
                    modelController = settings.urlResolver,
                    item = item,
                    items = homeItems,
                    anchorPoint = center,
                    isChecked = isPending,
                    isOffline = isLandscape,
                    localState = popupItems,
                    initialActions = knownTasks,
                    provider = dependencies.provider,
                    loader = dependencies.loader,
                    differ = dependencies.differ,
                    itemFactory = dependencies.itemFactory,
                    config = dependencies.config,
                    viewFactory = dependencies.viewFactory,
                    adapterCallbacks = dependencies.adapterCallbacks)

            // Registration waits for an activity reference. A non-HomeActivity, or a HomeActivity
            // whose controller is not started, silently gets no pop-up.
            flow.setActivityRefCallback {
                val activity = it.get()
                if (activity is HomeActivity) {
                    if (!activity.homeState.isLocked) {
                        dialogHelper.register(ph, null)
                        // Log the open action at most once per interval
                        val currentTime = System.currentTimeMillis()
                        // With a 180000 ms interval, an open logged at t=0 moves the threshold to
                        // 180000. Opens before then register the pop-up but skip the analytics
                        // event.
                        if (currentTime > lastOpenActionTime) {
                            lastOpenActionTime = currentTime + OPEN_ACTION_INTERVAL_MS
                            analytics.logEvent("open_action")
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Item-list changes need no handling here; only apply reacts to repository pairs.
     */
    override fun onItemsChanged(dataRepository: FeedList, added: List<AppItem>, removed: List<AppItem>, filteredChanged: Collection<AppItem>, filteredAll: Collection<AppItem>, notifyLazy: Boolean, notifyForce: Boolean) {}

    override fun onChildrenChanged(added: Set<AppItem>?, removed: Set<AppItem>?, filtered: Set<AppItem>) {}

    /**
     * Only feeds of kind 3 are examined, and both items must then be WidgetTile or null, or
     * require throws. A removal (newItem null) logs nothing.
     */
    override fun apply(dataRepository: FeedList, oldItem: AppItem?, newItem: AppItem?) {
        if (dataRepository.feedKind == 3) {
            require(newItem == null || newItem is WidgetTile)
            require(oldItem == null || oldItem is WidgetTile)
            if (newItem != null) {
                val layoutNew = (newItem as WidgetTile).tileLayout
                val layoutOld = (oldItem as WidgetTile?)?.tileLayout
                // The event fires when a tile is added with no previous tile (old layout null) or
                // when its layout changes, but not when the layout is unchanged.
                if (layoutNew != layoutOld) {
                    analytics.logEvent("popup_widget_add")
                }
            }
        }
    }

    /**
     * Dismisses every dialog, not just the pop-up, but only when the current presenter is a
     * ListPresenter. The result reports whether a dismissal happened.
     */
    fun closePopup(): Boolean {
        return if (isPopupActive()) {
            dialogHelper.dismissAll(false)
            true
        } else {
            false
        }
    }

    fun isPopupActive(): Boolean = dialogHelper.currentPresenter as? ListPresenter != null

    /**
     * Both feed lookups must return non-null, or requireNotNull throws IllegalArgumentException
     * before any screen switch.
     */
    suspend fun loadPopupItems(shortcut: AppItem, dockLayout: DockLayout) {
        val isHidden = repository.getFeedFor(shortcut, false)
        requireNotNull(isHidden)
        val isScheduled = withContext(Dispatchers.IO) {
            repository.getGroupFeed(shortcut)
        }
        requireNotNull(isScheduled)
        // Only AppShortcut items get shortcut entries, loaded on the IO dispatcher; all others get
        // an empty list.
        val knownTasks = if (shortcut !is AppShortcut) {
            emptyList()
        } else {
            withContext(Dispatchers.IO) {
                rules.getShortcuts(shortcut)
            }
        }
        // The edit screen receives the feeds loaded above plus every collaborator taken from
        // dispatcher.
        dockLayout.switchScreen(EditShortcutItem(shortcut, isHidden, isScheduled, knownTasks,
                dispatcher.dependencies,
                dispatcher.launcherComponent,
                dispatcher.widgetManager,
                dispatcher.contextSettingsService,
                dispatcher.itemPolicy,
                dispatcher.widgetService,
                dispatcher.coroutineScope,
                dispatcher.dependencyService2,
                dispatcher.backupTasks,
                dispatcher.fileIndex
        ))
    }

    companion object {
        /**
         * Three minutes between logged "open_action" events.
         */
        private const val OPEN_ACTION_INTERVAL_MS = 180000L
    }

    /**
     * The pop-up's pinned rows above the item list (run off the main thread): the item's pop-up
     * widget, if it has one. Widgets in pop-ups are a Pro feature, so [locked] (no Pro) gives none.
     * (R2; inferred from the kind-3 feed and the Pro benefit texts.)
     */
    private fun buildPopupItems(item: AppItem, locked: Boolean): List<ListItem2> {
        if (locked) return emptyList()
        val widget = repository.getGroupFeed(item)?.getTile() ?: return emptyList()
        return listOf(PendingWidget(widget, 0))
    }
}

// Joins (R2): the activity's home state is its HomeController, locked while the activity is stopped.
private val HomeActivity.homeState: HomeController get() = homeController

private val HomeController.isLocked: Boolean get() = !isStarted
