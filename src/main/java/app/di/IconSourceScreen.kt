package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import org.koin.core.context.GlobalContext

/**
 * The icon choice for [item] while an icon pack is set (IconAssistantController.dispatchEvent;
 * ChangeIconController's IconPickerState, IconPackSectionLoader's IconPackModel): what the
 * first-commit sheet ChangeIconController shows and sets. Its suggestions are the pack icons the
 * assistant's matcher finds for the item ([loadSuggestions]); its sections
 * ([loadIconPackSection]) the pack in use and "More icon packs".
 */
class IconSourceScreen(
    @JvmField val item: LauncherItem,
    private val iconPackData: IconPackData,
    @JvmField val assistant: IconAssistantController,
    @JvmField val tileStore: DockLayout,
    private val featureFlags: ComponentScope.FeatureFlags,
    loader: ComponentLoader,
    private val settingsState: IconAssistantSettings,
    @JvmField val iconStore: IconPackViewModel,
    private val iconShapeManager: IconShapeManager,
    @JvmField val scope: CoroutineScope,
) : AbstractController() {

    /** The icon picked and not yet set. */
    var pendingIcon: PinnedItem? = null

    /** The sheet shown for this choice. */
    private var sheet: ChangeIconController? = null

    override suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController> {
        val deps = ChangeIconDeps(
            koin(), iconStore, koin(), koin(), settingsState, iconShapeManager, koin(),
        )
        return ChangeIconController(host, this, assistant, featureFlags, deps, loadIconPackSection(host, this).filterNotNull()).also { sheet = it }
    }

    /** The pack icons the assistant's matcher finds for [item] (none with the assistant off). */
    suspend fun loadSuggestions(): Collection<PinnedItem> = settingsState.applyToItem(item, iconPackData)

    // IconPackModel's names (the pack section's rows).

    val userManager: IconSourceScreen get() = this
    val settings: IconSourceScreen get() = this
    val host: IconSourceScreen get() = this
    val slots: LauncherItem get() = item

    /** The pack in use. */
    val iconPackage: String get() = iconPackData.iconPack.resourceHolder.packageName

    /** What its section sets: the pack's own icon (no custom icon). */
    val selection: PinnedItem? get() = null

    var pending: PinnedItem?
        get() = pendingIcon
        set(value) {
            pendingIcon = value
        }

    /** The pack's label, as the icon pack settings store it. */
    fun getLabel(): CharSequence = iconShapeManager.preferences.getString("dralalio.launcher.key.ICON_PACK_LABEL", null) ?: iconPackage

    /** Sets [selection] as [item]'s icon and closes the sheet. */
    fun update(item: LauncherItem, selection: PinnedItem?) {
        iconStore.setIcon(item, selection)
        close()
    }

    /** Closes the sheet. */
    fun close() {
        sheet?.dismiss()
    }

    // LauncherSetup's names ("More icon packs").

    val iconAssistant: IconAssistantController get() = assistant
    val dockLayout: DockLayout get() = tileStore
}

typealias IconPickerState = IconSourceScreen
typealias IconPackModel = IconSourceScreen
typealias LauncherSetup = IconSourceScreen
typealias DrawableCustomIcon = PinnedItem

/** What ChangeIconController builds its TileSheetAdapter with, under the names it reads them. */
class ChangeIconDeps(
    @JvmField val navigateToNext: WallpaperController,
    @JvmField val animation: IconPackViewModel,
    @JvmField val currentScreen: Delayable,
    @JvmField val onSelectionChanged: TileHelper,
    @JvmField val screenState: IconAssistantSettings,
    @JvmField val onSessionChanged: IconShapeManager,
    @JvmField val presenter: Cache,
)

/** Sets [icon] as [item]'s custom icon (null: its own icon again). */
fun IconPackViewModel.setIcon(item: LauncherItem, icon: PinnedItem?) = applyIconAsync(item, icon)

/** "More icon packs": the sheet makes way for the pack picker for the item ([launcherSetupCoroutine]). */
class LauncherSetupCoroutine(private val owner: LauncherSetup, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.close()
        launcherSetupCoroutine(owner)
    }
}

/** Offers the icon packs for [item] (the pack picker). */
suspend fun IconAssistantController.attachIcon(screen: DockLayout, item: LauncherItem) = showIconPackPicker(screen, item)

/** The sheet's list of sections ([BaseTileAdapter.items]). */
val TileSheetAdapter.sheetItems get() = items

fun <T> androidx.recyclerview.widget.SortedList<T>.setData(list: List<T>) = replaceAll(list)

/** The size of the app's tile icon. */
val TileSheetAdapter.tileSize: Int get() = hostContext.resources.getDimensionPixelSize(dralalio.launcher.R.dimen.medium_icon_size)

/** The tile row (the error's retry shows it again). */
val TileSheetAdapter.container: TileController.TileAdapter? get() = tileController.adapter

/** Drops the error tile: the row is back to the app and the spacer. */
fun TileSheetAdapter.openSheet() = tileController.items.setItems(tileController.adapter.sections.filter { it !is TileController.Section.Error })

/** A themed icon of [iconRes] (ThemedIconLoader's load, as the pack section calls it). */
suspend fun ThemedIconLoader.Companion.load(iconRes: Int, controller: IconAssistantController, context: Context): Drawable =
    ThemedIconLoader(iconRes, controller).load(context)

private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
