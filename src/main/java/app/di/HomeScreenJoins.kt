package app.di

/*
 * The names HomeScreen calls on shared classes, joined to the members those classes hold.
 */

/** Puts [element] into the sorted [list] at its place (HomeScreen's rows; = insertSorted). */
@Suppress("UNCHECKED_CAST")
fun <T> ErrorLogger.Companion.addSorted(list: MutableList<T>, element: T, comparator: Comparator<in T>) =
    insertSorted(list as MutableList<Any?>, element, comparator as Comparator<Any?>)

/** The same row (same stable id). */
fun ListItem2.isSameItem(other: ListItem2) = hasSameId(other)

/** The row shows the same (ListItem2.isContentSame: the glance row compares its clock and date switches). */
fun ListItem2.hasSameContent(other: ListItem2) = isContentSame(other)

/** Registers a section listener (= IconFetcher.addListener). */
fun IconFetcher.addSectionListener(listener: IconFetcher.SectionListener, notify: Boolean) =
    addListener(listener, notify)

/* FabIconController, as HomeScreen's FAB handlers name it (K4). */

/** Rebuilds the FAB icon (= updateFabIcon). */
fun FabIconController.refreshIcon() = updateFabIcon()

/** The item of the FAB tap action (= getFabItem). */
fun FabIconController.currentApp(): LauncherItem? = getFabItem()

/** The icon is built synchronously (updateFabIcon), so the controller is always ready. */
val FabIconController.isReady: Boolean get() = true

val FabIconController.iconLoader: FabIconLoader get() = FabIconLoader(this)

/** The search the FAB opens: the search screen of the home screen (the controller's icon updater). */
val FabIconController.searchLauncher: SearchLauncher get() = SearchLauncher(iconUpdater as Screen)

/** The FAB swipe action's item (feed 11, FeedRepository.readPages). */
val FabIconController.fabTarget: FabTarget get() = FabTarget(fabRepository.readPages)

val FabIconController.permissionState: FabPermission get() = FabPermission(this)

/** The remote flags the swipe's coin flip (action 90) is checked against (its April Fools start). */
val FabIconController.animationSettings: RemoteConfig get() = remoteFlags

/** The spring the FAB settles back with after a swipe (= springFactory). */
val FabIconController.springConfig: Lazy<androidx.dynamicanimation.animation.SpringForce>
    get() = lazyOf(springFactory)

val FabIconController.assistantState: FabAssistant get() = FabAssistant(lazyOf(iconUpdater.getIcon()))

val FabIconController.searchProvider: FabSearchProvider get() = FabSearchProvider()

/** The running assistant animation (= fabController). */
var FabIconController.assistantJob: kotlinx.coroutines.Job?
    get() = fabController
    set(value) { fabController = value }

/**
 * Flips the coin on [button] (FabFlipController.flip): tossed with the swipe's [velocity] on the
 * FAB's spring, in white (the FAB's icon tint, HomeViewModel, and the FAB's own coin drawable,
 * FabIconController), it lands back on [assistant], the FAB's icon. [search] plays no part in it.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun FabIconController.playAssistantAnimation(button: com.google.android.material.floatingactionbutton.FloatingActionButton,
                                                     assistant: android.graphics.drawable.Drawable,
                                                     search: String?, velocity: Float) = kotlinx.coroutines.coroutineScope {
    FabFlipController(button, android.graphics.Color.WHITE, remoteFlagsProvider, prefs, springFactory.stiffness, springFactory.dampingRatio,
        configSource, velocity, assistant).flip(this)
}

/**
 * Whether the swipe's coin flip (quick action 90) may play: once the April Fools period has started
 * (the companion's only rule, isAprilFoolsStarted).
 */
fun FabIconController.Companion.canShowAssistant(config: RemoteConfig) = isAprilFoolsStarted(config)

/** The FAB swipe action's item list ([list]: feed 11, at most one item). */
class FabTarget(@JvmField val list: SortedItemList) {
    fun current(): FabTarget = this

    fun app(): LauncherItem? = list.currentItem
}

/** Launches the item from [view] (LauncherItem.bind with the view's launch options). */
fun LauncherItem.open(component: LauncherComponent, view: android.view.View) = bind(component, view)

/* MediaControlsPresenter and the media session, as HomeScreen names them (K4). */

val MediaControlsPresenter.controller: android.media.session.MediaController get() = mediaController

val MediaControlsPresenter.callback: android.media.session.MediaController.Callback get() = mediaCallback

/** The source the presenter observes (the wallpaper colours). */
val MediaControlsPresenter.mediaSource: WallpaperController get() = wallpaperController

/** The live data a media presenter observes (= getColorsLiveData). */
fun WallpaperController.playbackState() = getColorsLiveData()

/** The session the presenter shows (= layoutId, the session's id). */
val MediaControlsPresenter.token: Int get() = layoutId

val ActiveMediaTracker.ActiveSession.token: Int get() = id

val ActiveMediaTracker.ActiveSession.notification: NotificationItem get() = item

var MediaControlsPresenter.notification: NotificationItem
    get() = mediaHandler
    set(value) { mediaHandler = value }

/** The artwork from the session's metadata (= artwork). */
val MediaControlsPresenter.customArtwork: android.graphics.drawable.Drawable? get() = artwork

var MediaControlsPresenter.artworkJob: kotlinx.coroutines.Job?
    get() = animationJob
    set(value) { animationJob = value }

/** Shows the notification's large icon as artwork (= fallbackNeeded). */
var MediaControlsPresenter.useNotificationIcon: Boolean
    get() = fallbackNeeded
    set(value) { fallbackNeeded = value }

var MediaControlsPresenter.artworkBitmap: android.graphics.drawable.Drawable?
    get() = fallbackArt
    set(value) { fallbackArt = value }

/* Feeds and rows (K4). */

/** The item's component (= itemInfo). */
val LauncherItem.componentKey: ShortcutTarget get() = itemInfo

/** The hosted app widget's id. */
val WidgetTile.hostInfo: Int get() = cellSpan

/** The home widget feed (id 5). */
fun FeedRepository.widgetStore(): GroupFeed = groupFeed

/** The widget on the home list, or null. */
fun GroupFeed.homeWidget(): WidgetTile? = getTile()

/** The most-used apps: the Most used feed (id 6), where MostUsedAppsTask stores its ranking. */
fun FeedRepository.mostUsedApps(): MostUsedApps = MostUsedApps(defaultFeed.getCurrentItems())

/** The feed's items. */
val FeedList.apps: List<LauncherItem> get() = getCurrentItems()

/** Asks for [type]'s prompt (= register). */
fun Dispatcher2.request(type: PromptType, provider: PromptProvider) = register(type, provider)

/** Hides or shows the label of an app row. */
fun ListItem2.setLabelHidden(hidden: Boolean) {
    if (this is AppListItem) labelHidden = hidden
}

val HomeScreen.itemFactory: HomeItemFactory get() = HomeItemFactory

/** Rebinds rows [from] until [from] + [count]. */
fun ItemListAdapter.notifyRangeChanged(from: Int, count: Int) = notifyItemRangeChanged(from, count)

/** The adapter's rows. */
val ItemListAdapter.entries: List<*> get() = items

/** The row of one launcher item (AppHolder = ListItemBase): its item. */
fun ListItemBase.appEntry(): LauncherItem = entry

/* The glance row's dependencies (LauncherDependencies' fields, in order). */
val LauncherDependencies.calendarRepository: android.content.Context get() = appContext
val LauncherDependencies.weatherRepository: LayoutSettings get() = prefs
val LauncherDependencies.alarmRepository: CalendarObserver get() = cache
val LauncherDependencies.timeFormatter: AtAGlanceController get() = executor
val LauncherDependencies.glanceScope: Tracker get() = dispatcher

/** Makes the card of [description] with [icon]; a tap calls [onClosed] (closes the explanation). */
@Suppress("UNUSED_PARAMETER")
fun PromptFactory.Companion.createPrompt(
    context: android.content.Context,
    params: ListItemModel.Params,
    description: Int,
    icon: Int,
    onClosed: (ListItemModel, android.view.View) -> Unit,
): ListItemModel = ListItemModel(params, context.getText(description), null, context.getDrawable(icon), 0,
    onClosed, params.callbacks.source, params.callbacks.tracker)

/** Shows the media controls of the current media session, if any (the home list's first media state). */
fun HomeScreen.setAtAGlanceDefault() =
    updateMediaPlayer(dralalio.launcher.notification.NotificationListener.getInstance()?.mediaController?.activeSession)

/**
 * The item the button's options are about: its tap action (feed 10), or, while none is set (a
 * fresh install, /resetfabactions), the search it then opens (quick action 1, as onFabClick).
 */
val AppSettings.section: LauncherItem
    get() = org.koin.core.context.GlobalContext.get().get<FeedRepository>().unreadPages.currentItem
        ?: org.koin.core.context.GlobalContext.get().get<Migrations>().getIcon(1)
