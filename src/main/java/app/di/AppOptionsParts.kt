package app.di

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import dralalio.launcher.widget.WidgetManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/*
 * The pieces the first-commit app options sheet (SessionRepository, PaletteScope,
 * AppOptionsSheetAdapter) names and no file holds, written from those callers.
 */

/**
 * The rows of the options sheet. The sheet keeps its rows sorted by this order, and the adapter's
 * click handler and createOptionItem switch on the ordinals: 33 is the "more" tile, 34 to 37 the
 * rows it holds back (shown after it is tapped).
 */
enum class OptionKind {
    CALENDAR_LAUNCH_TIP, INSTALL, EDIT_POP_UP_PROMINENT, EDIT_PARENT_POP_UP, SUGGESTIONS_REMOVE,
    SUGGESTIONS_ADD, BLACKLIST_REMOVE, FAVORITES_ADD, FAVORITES_EDIT, FAVORITES_ADD_FROM_BLACKLIST,
    APP_INFO, USAGE_STATS, ADD_TO_CATEGORY, BLACKLIST_ADD, NO_UNINSTALL, UNINSTALL, REMOVE_UNINSTALLED,
    MEDIA, EDIT_ICON_OR_NAME_PROMINENT, WIDGET_MOVE_AND_RESIZE, WIDGET_RESIZE, WIDGET_EDIT,
    WIDGET_REPLACE_CLOCK, WIDGET_FILL_SCREEN, WIDGET_REPLACE, WIDGET_REMOVE,
    SHORTCUT_PIN_AND_ADD_TO_FAVORITES, SHORTCUT_PIN_AND_ADD_TO_APP_LIST, SHORTCUT_REMOVE_FROM_APP_LIST,
    SHORTCUT_REMOVE_FROM_FEEDS, NIAGARA_BUTTON_TAP_ACTION, NIAGARA_BUTTON_SWIPE_UP_ACTION,
    NIAGARA_BUTTON_ICON_TYPE, MORE, EXPANDED_DIVIDER, EDIT_POP_UP_EXPANDED, EDIT_ICON_OR_NAME,
    BLACKLIST_ADD_ADVANCED, LAUNCHER_DIVIDER, LAUNCHER_SETTINGS, LAUNCHER_PRO_SCREEN
}

/** The details of an item shown from its parent's pop-up: [parent] is the pop-up's item. */
class ParentPopUpItem(@JvmField val parent: LauncherItem, private var target: LauncherItem) : SessionScope {
    override fun getItem() = target
    override fun setItem(item: LauncherItem) { target = item }
}

/** The details of the launcher's own button (its tap, swipe and icon rows). */
class NiagaraItem(private var target: LauncherItem) : SessionScope {
    override fun getItem() = target
    override fun setItem(item: LauncherItem) { target = item }
}

/**
 * The sheet of a SessionRepository: a header with the item's icon ([thumbnail] in [loadingView])
 * and [title] ([titleView]) over the rows ([recyclerView]). [onAttached] runs once it is laid out.
 */
abstract class BaseScope<T : AbstractController>(
    presenterHost: PresenterHost,
    controller: T,
    featureFlags: FeatureFlags,
    title: CharSequence,
) : SheetDialog<T>(presenterHost, controller, featureFlags, R.layout.details_sheet) {
    @JvmField val recyclerView: RecyclerView = contentView.findViewById(R.id.recycler_view)
    @JvmField val loadingView: View = contentView.findViewById(R.id.icon_frame)
    @JvmField val thumbnail: ImageView? = contentView.findViewById(R.id.icon_image_view)
    @JvmField val titleView: TextView = contentView.findViewById(R.id.header_text_view)

    init {
        titleView.text = title
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    open fun onAttached() {}

    /** A sheet already closing (a dialog it opened covers it) stays as it is. */
    override fun dismiss() {
        if (!closing) super.dismiss()
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        onAttached()
    }
}

/** The header's taps: the icon ([onThumbnailClick]) and the title ([onRetryClicked]). */
interface CardListener {
    fun onThumbnailClick(view: View)
    fun onRetryClicked(view: View)
}

/** Whether the item's title leads somewhere when tapped (the rename dialog). */
fun LauncherItem.hasAction() = canRename()

/** Sets where the spring ends (its final position). */
var SpringAnimation.endValue: Float
    get() = spring.finalPosition
    set(value) { spring.finalPosition = value }

/** Starts the spring from [value]. */
fun SpringAnimation.startWith(value: Float) {
    setStartValue(value)
    start()
}

/** Suspends until the spring has come to rest (the first-commit AnimationAwaiter.awaitRemoval). */
suspend fun SpringAnimation.awaitRemoval() {
    suspendCoroutineUninterceptedOrReturn { AnimationAwaiter.awaitRemoval(this, it) }
}

/**
 * What the options adapter is built with besides the sheet, the launcher, the list and the
 * repository, in its constructor's order; from the launcher and Koin.
 */
class CardConfig(launcher: LauncherComponent) : KoinComponent {
    val option1: ItemFactory = launcher.itemFactory
    val option2: ShortcutPinner = launcher.shortcutPinner
    val option3: WidgetManager = launcher.widgetManager
    val option4: PopupWidgetPresenter = get()
    val option5: DialogHelper = get()
    val option6: ContentIndex = get()
    val option7: FeaturePreviewManager = launcher.featurePreviewManager
    val option8: AppConfig = get()
    val option9: AnalyticsLogger = get()
    val option10 = launcher.preferences
    val option11: CoroutineScope = launcher.scope
    val option12: android.content.Context = get()
    val option13: FeedRepository = get()
    val option14 = ShortcutData(option11, get(), option13, get())
    val option15 = SaveDeps(option11, get(), get(), ChangeNotifier(option13))
    val option16: StartupServices = get()
    val option17: WidgetManagerService = get()
    val option18 = WidgetPlacementDeps(option3, option13)
    val option19 = RecentsStore(option13)
    val option20: FolderCreator = get()
}

/** What the category picker is built from (the adapter's case 12). */
class ShortcutData(
    @JvmField val scope: CoroutineScope,
    @JvmField val itemStore: CacheKeyMapper,
    @JvmField val repositories: FeedRepository,
    @JvmField val folderCreator: FolderCreator,
)

/** What removing an uninstalled app's rows is built from (the adapter's case 16). */
class SaveDeps(
    @JvmField val scope: CoroutineScope,
    @JvmField val itemStore: CacheKeyMapper,
    @JvmField val database: Database,
    @JvmField val changes: ChangeNotifier,
)

/** Tells the feeds to load their items again after rows were removed from the store. */
class ChangeNotifier(private val repositories: FeedRepository) {
    fun notifyChanged() = repositories.refreshFeeds()
}

/** The launcher's recent items (the adapter keeps it; no row reads it). */
class RecentsStore(@JvmField val repositories: FeedRepository)

/**
 * What the widget placement screen is built from (the adapter's cases 19 and 20). What
 * [hostFactory] and [sizeCalculator] held is not known from their callers; the resize dialog takes
 * what it needs from the list screen and these.
 */
class WidgetPlacementDeps(
    @JvmField val widgetManager: WidgetManager,
    @JvmField val repositories: FeedRepository,
) {
    @JvmField val hostFactory = WidgetHostView.Factory()
    @JvmField val sizeCalculator = WidgetSizeCalculator()
}

class WidgetHostView {
    class Factory
}

class WidgetSizeCalculator

/**
 * Moves and resizes the home widget (the adapter's cases 19 and 20): shows the resize dialog
 * (ResizeDialog) over the list screen.
 */
class WidgetPlacementScreen(
    @JvmField val listScreen: DockLayout,
    @JvmField val hostFactory: WidgetHostView.Factory,
    @JvmField val sizeCalculator: WidgetSizeCalculator,
    @JvmField val widgetManager: WidgetManager,
    @JvmField val repositories: FeedRepository,
) : AbstractController() {
    override suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController> =
        ResizeDialog(host, this, ComponentScope.FeatureFlags(listScreen.context.layoutStore), listScreen,
            listScreen.activityHooks, widgetManager, repositories)
}

/**
 * The state of the home list while a widget is resized (the adapter's cases 19 and 20 hand it the
 * widget for a flag-128 widget).
 */
abstract class WidgetResizeState(payload: Screen.Payload) : AbstractDeferredSync(payload, HomeMode.WIDGET_PREVIEW) {
    @JvmField var resizingWidget: WidgetTile? = null
}

/** A coroutine body the adapter launches from Java (BuildersKt.launch), as a compiled suspend lambda. */
abstract class SheetJob : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    abstract suspend fun run()

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** Opens the pop-up editor of [item] (EDIT_POP_UP_*): the pop-up presenter's editing screen. */
class EditPopUpJob(private val adapter: AppOptionsSheetAdapter, private val item: LauncherItem, c: Continuation<*>?) : SheetJob() {
    override suspend fun run() = adapter.screenType.loadPopupItems(item, adapter.dockLayout)
}

/** Lets the user configure the widget again (WIDGET_EDIT): its configure activity (BindWidgetCoroutine). */
class ReconfigureWidgetJob(private val adapter: AppOptionsSheetAdapter, c: Continuation<*>?) : SheetJob() {
    override suspend fun run() = adapter.BindWidgetCoroutine()
}

/** Replaces the widget (WIDGET_REPLACE): the home widget feed is emptied and its editor shown. */
class ReplaceWidgetJob(private val adapter: AppOptionsSheetAdapter, c: Continuation<*>?) : SheetJob() {
    override suspend fun run() {
        adapter.repositories.groupFeed.removeItem(adapter.target)
        adapter.screenType.loadPopupItems(adapter.target, adapter.dockLayout)
    }
}

/** Pins the shortcut and adds it to the favourites (SHORTCUT_PIN_AND_ADD_TO_FAVORITES). */
class PinShortcutToFavoritesJob(private val adapter: AppOptionsSheetAdapter, c: Continuation<*>?) : SheetJob() {
    override suspend fun run() {
        adapter.repositories.rootFeed.addItem(adapter.target)
        adapter.sessionRepository.pendingState = null
        adapter.dockLayout.showHome()
        adapter.sheet.dismiss()
    }
}

/** Adds the shortcut to the app list, or takes it out (SHORTCUT_PIN_AND_ADD_TO_APP_LIST, SHORTCUT_REMOVE_FROM_APP_LIST). */
class ShortcutAppListJob(private val adapter: AppOptionsSheetAdapter, private val item: AppOptionsSheetAdapter.OptionItem, c: Continuation<*>?) : SheetJob() {
    override suspend fun run() {
        val hidden = adapter.repositories.preferenceStore
        if (item.type == OptionKind.SHORTCUT_REMOVE_FROM_APP_LIST) hidden.addItem(adapter.target) else hidden.removeItem(adapter.target)
    }
}

/** Removes the stored rows of apps that are no longer installed ([keys]), then the feeds reload. */
class RemoveUninstalledTask(
    keys: List<PackageUserKey>,
    scope: CoroutineScope,
    itemStore: CacheKeyMapper,
    @Suppress("UNUSED_PARAMETER") database: Database,
    changes: ChangeNotifier,
) {
    init {
        scope.launch {
            withContext(Dispatchers.IO) {
                val gone = itemStore.children.filter { item -> keys.any { it.packageName == item.itemInfo.packageName && it.userSerial == item.userManager.getSerialNumber(item.itemInfo.user) } }
                // One store transaction (as the other item writers run theirs) destroys the rows.
                itemStore.query(16) { store: CacheKeyMapper.Factory -> gone.forEach { store.destroy(it.key) } }
            }
            changes.notifyChanged()
        }
    }
}

/** An app of one user: its package and the user's serial number. */
data class PackageUserKey(val packageName: String, val userSerial: Long)

/** The category helper of the adapter's case 12: what the picker adds the app to. */
class CategoryHelper(
    @JvmField val scope: CoroutineScope,
    @JvmField val itemStore: CacheKeyMapper,
    @JvmField val repositories: FeedRepository,
    @JvmField val folderCreator: FolderCreator,
    @JvmField val popups: PopupWidgetPresenter,
    @JvmField val dockLayout: DockLayout,
    @JvmField val dialogHelper: DialogHelper,
) {
    /** Runs a picker task in the helper's scope. */
    @JvmField val runner = Runner()

    /** The feeds a new folder's first item goes into (StreamCollector). */
    val popUps: FeedRepository get() = repositories

    /** Opens a folder's editor (StreamCollector). */
    val launcher: PopupWidgetPresenter get() = popups

    inner class Runner {
        fun run(task: CategoryPickerTask) = scope.launch { task.run() }
    }
}

/**
 * The "add to category" launch (the adapter's case 12): shows the first-commit AppOptionsMenu sheet
 * for [target] with the categories [entries] (each locked shortcut with its feed); [result] numbers
 * the sheet's tiles.
 */
class CategoryPickerTask(
    private val result: kotlin.jvm.internal.Ref.IntRef,
    private val target: LauncherItem,
    private val helper: CategoryHelper,
    private val entries: List<Pair<ShortcutItem, FeedList>>,
) {
    @Suppress("UNCHECKED_CAST")
    fun run() {
        helper.dialogHelper.showList(AppOptionsMenu(result, target, helper, entries) as ListBuilder<Int>.Builder.() -> Unit)
    }
}

/** The music tile of AppOptionsMenu: adds [item] to the media apps (feed 1). */
class LaunchOnClickBlock(private val helper: CategoryHelper, private val item: LauncherItem, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.repositories.topFeed.addItem(item)
    }
}

/** A folder's tile of AppOptionsMenu: adds [item] to the folder's feed [folder] ([shortcut] is the folder). */
class FolderClickHandler(
    private val folder: FeedList,
    private val item: LauncherItem,
    private val helper: CategoryHelper,
    private val shortcut: ShortcutItem,
) : (View, Boolean) -> Unit {
    override fun invoke(view: View, longClick: Boolean) {
        folder.addItem(item)
    }
}

/** The "Create folder" tile of AppOptionsMenu: a new folder for [item] (StreamCollector). */
class CreateFolderFunction(private val helper: CategoryHelper, private val item: LauncherItem) : (View, Boolean) -> Unit {
    override fun invoke(view: View, longClick: Boolean) {
        helper.scope.launch { StreamCollector(helper, item) }
    }
}

/**
 * AppOptionsMenu's selection callback (the picked tile's id when the sheet closes after a change); the
 * tiles act on their own taps, and what this step did with [helper] is in no file: nothing.
 */
class ActionFunction(private val helper: CategoryHelper) : (ListBuilder<*>, Any?) -> Unit {
    override fun invoke(sheet: ListBuilder<*>, picked: Any?) {}
}

/** A folder's feed (FeedRepository.getFeedFor), which StreamCollector puts the folder's first item in. */
object FolderFeeds {
    fun load(repositories: FeedRepository, folder: ShortcutItem): FeedList = requireNotNull(repositories.getFeedFor(folder, false))
}

fun FeedList.create(item: LauncherItem) = addItem(item)

/**
 * The hide dialog (BLACKLIST_ADD, BLACKLIST_ADD_ADVANCED): tells what hiding does; its button takes
 * [target] out of the app list (the hidden-apps filter).
 */
class BlacklistAddDialog(private val target: LauncherItem, private val repositories: FeedRepository) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitle(target.title)
        dialog.setMessageRes(R.string.app_options_blacklist_add_summary)
        dialog.addButton(R.string.app_options_app_list_blacklist_add, closeCallback = { repositories.preferenceStore.addItem(target) })
    }
}

/**
 * The icon or name dialog (EDIT_ICON_OR_NAME): "Change icon" opens the icon sources for the item
 * (the icon assistant), "Rename" the rename dialog. The sheet stays open under it.
 */
class EditIconDialog(private val adapter: AppOptionsSheetAdapter) : (DialogSpec) -> Unit, KoinComponent {
    override fun invoke(dialog: DialogSpec) {
        val item = adapter.target
        dialog.setTitle(item.title)
        dialog.addButton(R.string.change_app_icon_button, closeCallback = { changeIcon(item, adapter.dockLayout) })
        dialog.setNegativeButton(R.string.app_options_rename_button) { rename(item, adapter.uiScope) }
    }
}

/** Opens the icon sources for [item] (IconAssistantController). */
fun KoinComponent.changeIcon(item: LauncherItem, dockLayout: DockLayout) {
    val icons: IconAssistantController = get()
    icons.launch { icons.dispatchEvent(item, dockLayout) }
}

/** Opens the rename dialog for [item] (AppRenameController). */
fun KoinComponent.rename(item: LauncherItem, scope: CoroutineScope) {
    AppRenameController(item, get(), get(), get(), get(), scope, get())
}

/** The fill-screen dialog of a widget (WIDGET_FILL_SCREEN): its button flips whether the widget fills the screen (WidgetVisibilityUpdater). */
class FillScreenDialog(private val filling: Boolean, private val widgetManager: WidgetManager, private val tile: WidgetTile) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.app_options_widget_fill_screen)
        dialog.addButton(if (filling) R.string.button_disable else R.string.button_enable, closeCallback = {
            updateWidgetVisibility(widgetManager, tile, filling)
        })
    }
}

/** The FAB icon dialog (NIAGARA_BUTTON_ICON_TYPE): a switch between the plain and the launcher icon (SetFabIconTypeContinuation stores it). */
class FabIconTypeDialog(private val adapter: AppOptionsSheetAdapter, private val niagaraIcon: Boolean) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.app_option_fab_use_niagara_icon)
        dialog.setToggleButton(niagaraIcon, onToggled = SetFabIconTypeContinuation(adapter, null) as suspend SimpleDialog.(Boolean) -> Unit)
    }
}

/** The "Select widget" row's job in the FAB's action list (WidgetOptionsSection launches it from Java): [loadSelectedWidget]. */
class BindWidgetAction(private val section: WidgetOptionsSection, private val service: WidgetManagerService, c: Continuation<*>?) : SheetJob() {
    override suspend fun run() = section.loadSelectedWidget(service)
}

/** The content of a dialog that shows a tutorial picture ([image]) above its text. */
class TutorialContent(private val image: Int) : (SimpleDialog, View) -> Unit {
    override fun invoke(dialog: SimpleDialog, view: View) {
        view.findViewById<ImageView>(R.id.icon_image_view).setImageResource(image)
    }
}

/** Opens the icon sources for [assistant] on [dockLayout] (the names WallpaperUpdateLambda hands them by). */
suspend fun IconAssistantController.dispatchEvent(assistant: LauncherItem, dockLayout: DockLayout) =
    dispatchEvent(item = assistant, screen = dockLayout)
