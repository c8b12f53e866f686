package app.di

import android.content.Context
import android.view.View
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.widget.WidgetManager
import androidx.lifecycle.lifecycleScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/*
 * The widget picker (WidgetSection) and the names it calls, on the members that do the work.
 */

/**
 * Opens the widget picker for [target] (WidgetSection): the home widget feed (the home widget
 * sheet's custom widget tile) or an item's pop-up feed (the pop-up editor's "Select widget").
 * From the settings ([settingsOnly]) a back press goes back to them.
 */
@JvmOverloads
fun WidgetManagerService.bindWidget(target: SortedItemList, settingsOnly: Boolean = false) {
    val dockLayout = lazyValue.value as DockLayout
    val koin = org.koin.core.context.GlobalContext.get()
    dockLayout.switchScreen(WidgetSection(target, dockLayout.currentScreen, settingsOnly, koin.get(), koin.get(),
        koin.get(), koin.get(), widgetManager))
}

/** The feed a widget is picked for when nothing else names one: the home widget feed. */
object PackageHelper : KoinComponent {
    fun defaultPackage(): SortedItemList = get<FeedRepository>().groupFeed
}

/** A feed that already holds a widget (its picker replaces it). */
fun SortedItemList.isFolder() = hasItems()

/** The widgets of the providers ([WidgetManager.listWidgets]). */
fun WidgetManager.getWidgets(shortcut: ShortcutTarget?, disableReconfigurableWidgets: Boolean, offset: Int) =
    listWidgets(shortcut, disableReconfigurableWidgets, offset)

/** The home screen's measures, which the picker hands to each preview row. */
val TokenStore.value: LayoutSettings get() = layoutSettings

val Screen.appContext: Context get() = context

/** The picker's title row: its toolbar text. */
val WidgetSection.database: ToolbarState get() = toolbarState

val ToolbarState.database: CharSequence? get() = text

fun Context.toast(res: Int, context: Context, duration: Int) = showToast(res, context, duration)

fun SettingsActivity.Companion.open(context: Context, view: View?) = launch(context, view)

/**
 * What the widget picker listens to: the widget providers changed (refresh, through the widget
 * manager's listeners) or the apps did (onPackagesUpdated, which no store calls: the picker is
 * registered with the widget manager only).
 */
class ItemManager {
    interface Listener : WidgetHost.Listener {
        fun refresh()

        fun onPackagesUpdated(added: Set<LauncherItem>, removed: Set<LauncherItem>, changed: Set<LauncherItem>)

        override fun onHostChanged() = refresh()
    }
}

/**
 * An app's row in the widget picker ([item], whose key is [app]) with the number of its
 * [widgets]; a tap shows their previews under it, or hides them again. Groups are ordered by the
 * app's label ([priority], in [labels]' search form).
 */
class WidgetGroup(
    @JvmField val section: WidgetSection,
    @JvmField val item: LauncherItem,
    @JvmField val widgets: List<WidgetInfo>,
    labels: LabelFormatter,
    private val context: Context,
) : ListItem2(0, IdGenerator.nextId()) {
    val app: ShortcutTarget = item.itemInfo

    val priority: String = labels.format(item.title)

    /** Not read by the preview rows (their third argument); its meaning is not known. */
    val sortOrder: Int = 0

    override fun onUpdate(item: TileViewHolder) {
        if (item is MessageHolder) {
            item.headerTextView.text = "${this.item.title} (${widgets.size})"
            item.showDrawable(this.item.createDrawable(context), true)
        }
    }

    override fun onClick(actionContext: LauncherComponent, item: TileViewHolder, view: View) {
        section.userHandle = if (section.userHandle == app) null else app
        section.launchSync()
    }
}

/**
 * A widget's row in the picker (view type 16): its icon and label; a tap ([onPick], which runs
 * [clickWidgetPreview] in the picker's scope) places it. [groupOrder] and [layout] are passed by
 * the picker and not read.
 */
class WidgetPreviewItem(
    @JvmField val info: WidgetInfo,
    private val onPick: (WidgetPreviewItem) -> Unit,
    @Suppress("UNUSED_PARAMETER") groupOrder: Int,
    @Suppress("UNUSED_PARAMETER") layout: LayoutSettings,
) : ListItem2(16, IdGenerator.nextId()) {

    override fun onUpdate(item: TileViewHolder) {
        if (item is MessageHolder) {
            item.headerTextView.text = info.title
            item.showDrawable(info.createDrawable(item.itemView.context), true)
        }
    }

    override fun onClick(actionContext: LauncherComponent, item: TileViewHolder, view: View) = onPick(this)

    /** Places the widget in the picker's feed (WidgetManager.addWidget); once placed, the screen the picker was opened from shows again. */
    suspend fun clickWidgetPreview(section: WidgetSection) {
        section.widgetManager.addWidget(info, section.context) ?: return
        section.screenManager.switchScreen(section.parent ?: section.screenManager.presenter)
    }
}

/*
 * The resize dialog of the home widget (ResizeDialog) and the names it calls.
 */

/**
 * A dialog drawn over the host's content (ResizeDialog): its view ([createView], from
 * [layoutResId]) sits in the host's container ([owner]'s dialog container). It follows the home
 * screen's measures ([layout]) and hears when they change ([onLayoutChanged]); [onDestroy] runs
 * when it goes away. Work that must outlive it runs in [coroutineScope], the host's.
 */
abstract class BaseDialog<T : AbstractController>(
    host: PresenterHost,
    controller: T,
    featureFlags: FeatureFlags,
) : ComponentScope<T>(host, controller, featureFlags), LayoutSettings.LayoutListener {

    abstract val layoutResId: Int

    override val layoutId: Int get() = layoutResId

    override val sheetRoot: android.view.ViewGroup get() = presenterHost.container

    val layout: LayoutSettings get() = windowMetrics

    val owner: PresenterHost get() = presenterHost

    val coroutineScope: kotlinx.coroutines.CoroutineScope get() = presenterHost.lifecycleScope

    init {
        layout.listeners.add(this)
    }

    fun createView(): android.view.ViewGroup = createContentView()

    override fun onLayoutChanged(layout: LayoutSettings) {}

    override fun onImeInsetChanged(layoutSettings: LayoutSettings) {}

    override fun onTopPaddingChanged() {}

    override fun onPaddingChanged() {}

    open fun onDestroy() {}

    override fun onDetached() {
        layout.listeners.remove(this)
        onDestroy()
    }
}

fun PresenterHost.getDialogContainer(): android.view.ViewGroup = container

/** The resize dialog's request to bring the home list back to its top (where the widget row sits). */
object LauncherEvent {
    @JvmField
    val SMOOTH_SCROLL_TO_TOP = ScrollType.SCROLL_TO_TOP
}

val ActivityHooks.eventBus: kotlinx.coroutines.flow.MutableSharedFlow<ScrollType> get() = getEventFlow()

fun kotlinx.coroutines.flow.MutableSharedFlow<ScrollType>.post(event: ScrollType) = tryEmit(event)

/** The home widget's state (the home widget feed of the feeds, FeedRepository). */
fun FeedRepository.getState(): GroupFeed = groupFeed

val GroupFeed.launcherItem: LauncherItem? get() = currentItem

val GroupFeed.selectedWidget: WidgetTile? get() = getTile()

/** The height a new widget of the provider is given (WidgetHolder: calcMinHeight): the undo of a resize. */
val WidgetTile.CellConfig.cellHeight: Int get() = padding

fun WidgetTile.bounds(): WidgetTile.SizeBounds = getBounds()

/** The heights the widget may take. */
val WidgetTile.SizeBounds.heightPx: IntRange get() = range

var WidgetTile.height: Int?
    get() = heightPx
    set(value) = setHeight(value!!)

fun Int.clampFloat(range: IntRange) = coerceIn(range)

fun Int.clampInt(min: Int, max: Int) = coerceIn(min, max)

/**
 * The home list's widget row, as the resize dialog sees it: the home screen's widget row
 * ([presenter]) among the shown rows ([items]) of the list ([screen]).
 */
class WidgetList(@JvmField val screen: DockLayout) {
    val presenter: PendingWidget? get() = screen.presenter.widget

    val items: List<*> get() = screen.adapterHelper.items
}

val DockLayout.widgetList: WidgetList get() = WidgetList(this)

/*
 * The home screen's measures under the names the resize dialog gives them: the favourites' top
 * padding (above it the clock and the home widget) is what the padding handle moves.
 */

val LayoutSettings.topInset: androidx.core.graphics.Insets get() = systemInsets

val LayoutSettings.bottomInset: androidx.core.graphics.Insets get() = gestureInsets

/** The room an inset leaves at the bottom of the screen. */
val androidx.core.graphics.Insets.padding: Int get() = bottom

fun LayoutSettings.clampY(y: Int) = computeFavoritesTopPadding(y)

/** Where the padding handle starts: the current top padding. */
val LayoutSettings.maxY: Int get() = favoritesTopPadding

val LayoutSettings.minY: Int get() = computeFavoritesTopPadding(0)

/** With the clock swapped for the widget, the widget sits where the clock was. */
val LayoutSettings.isWidgetMode: Boolean get() = swapClockWithWidget

val LayoutSettings.yOffset: Int get() = defaultTopPadding

fun LayoutSettings.defaultY() = defaultTopPadding

fun LayoutSettings.widgetY(y: Int) = setFavoritesTopPadding(y)

/** Starts the widget's configure activity again (WidgetManager.createWidgetForHost). */
suspend fun WidgetManager.bindWidget(appWidgetId: Int) = createWidgetForHost(appWidgetId)

/** Stores the widget's options (WidgetManager.updateWidgetOptions); null leaves one as it is. */
suspend fun WidgetManager.updateWidget(w: WidgetTile, minWidth: Int? = null, minHeight: Int? = null, maxWidth: Int? = null,
                                       maxHeight: Int? = null, maxResizeWidth: Int? = null) =
    updateWidgetOptions(w, minWidth, minHeight, maxWidth, maxHeight, maxResizeWidth)
