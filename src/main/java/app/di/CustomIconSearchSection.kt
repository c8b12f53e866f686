package app.di

import android.content.ComponentName
import android.view.View
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference

/**
 * The screen searching one icon pack ([pack]) for an icon for [targetApp] (HomeMode.CUSTOM_ICON_OVERVIEW;
 * DockLayout.dispatchEvent, the icon-source sheet's "search pack"): the pack's categories
 * ([NonEmptyTextModel], a tap filters by one) and its icons ([IconModel]) whose name holds the
 * typed [searchText]; a tap on an icon sets it ([loadIconCoroutine]). The icons are read once
 * ([loadIcons]) or taken from the icon pack cache.
 */
class CustomIconSearchSection(
    @JvmField val pack: IconPackResources,
    @JvmField val targetApp: LauncherItem,
    payload: Screen.Payload,
    @JvmField val iconPackManager: IconShapeManager,
    @JvmField val iconRepository: IconPackViewModel,
    dialogs: DialogHelper,
    @JvmField val labelFormatter: LabelFormatter,
    /** Where a picked icon is set: it outlives the screen, which closes first. */
    @JvmField val actionScope: CoroutineScope,
    seventh: Any?,
    eighth: Any?,
) : AbstractDeferredSync(payload, HomeMode.CUSTOM_ICON_OVERVIEW), SearchQueryHolder {

    /** Where the search's error dialog shows. */
    val dialogHost = Dialogs(dialogs)

    /** The pack's icons read so far. */
    var iconPack: IconPackIcon = IconPackIcon(pack, emptyList())

    /** The pack's icon cache (the soft reference of the current pack's icons). */
    val iconPackStore: IconShapeManager get() = iconPackManager

    var isLoading = true

    /** The last list held no icon (nothing read yet, or nothing matches). */
    var noMatch = true

    /** The text typed in the toolbar's search field. */
    var searchText = ""

    /** The category picked (its row's text), or null for all. */
    @JvmField
    var searchQuery: CharSequence? = null

    override fun getToolbarState(): ToolbarState = ToolbarState(searchText, true)

    override fun onAttach() {
        val cached = iconPackManager.loadIconPackIcon(pack)
        if (cached != null) {
            iconPack = cached
            isLoading = false
            loadItems()
        } else if (isLoading) {
            getScope()!!.launch { loadIcons() }
        }
    }

    override fun onQueryChanged(q: String) {
        searchText = q
        loadItems()
    }

    override fun refresh() {
        loadItems()
    }

    fun loadItems() {
        launchSync()
    }

    override suspend fun performSync(): SyncResult {
        val rows = ArrayList<ListItem2>()
        val text = labelFormatter.format(searchText)
        val groups = iconPack.items
        val colors = GradientColors(groups.size)
        groups.forEachIndexed { index, group ->
            if (!group.title.isNullOrEmpty()) {
                rows.add(NonEmptyTextModel(this, group.title, colors, index, iconPackManager))
            }
        }
        val imageTarget = iconPackManager.getOrCreateIconCache()
        var icons = 0
        for (group in groups) {
            if (searchQuery != null && group.title != searchQuery.toString()) continue
            for (icon in group.icons) {
                if (!icon.label.contains(text)) continue
                rows.add(IconModel(context, icon, imageTarget, pack) { picked -> actionScope.launch { loadIconCoroutine(this@CustomIconSearchSection, picked) } })
                icons++
            }
        }
        noMatch = icons == 0
        if (noMatch && groups.isNotEmpty()) {
            rows.add(EmptyStateItem(context.getString(R.string.icon_search_no_match)))
        }
        return SyncResult(rows, emptyList())
    }

    /** Leaves the search for home. */
    fun close() {
        screenManager.showHome()
    }

    /** [DialogHelper.show] for a builder that takes the dialog as its argument. */
    class Dialogs(private val dialogs: DialogHelper) {
        fun showDialog(content: (DialogSpec) -> Unit) = dialogs.show(content = content)
    }

    /** The row shown when no icon of the pack matches (view type 13, the empty-state text). */
    private class EmptyStateItem(val text: CharSequence) : ListItem2(13, 0x1C05L) {
        override fun onUpdate(item: TileViewHolder) {
            (item as TextTileHolder).textView.text = text
        }
    }
}

/** The icons of the pack's drawable.xml, one category at a time (IconPackParser's flow). */
internal fun CategoryParseCoroutine(pack: IconPackResources) = IconPackParser.categoriesFlow(pack)

/** The current pack's icons as the icon pack cache keeps them (IconShapeManager.iconPackIconRef). */
var IconShapeManager.cachedIconPackRef: SoftReference<IconPackIcon?>?
    get() = iconPackIconRef
    set(value) {
        iconPackIconRef = value
    }

val IconShapeManager.iconPackCache: SoftReference<IconPackIcon?>? get() = iconPackIconRef

/** The package of the icon pack in use, or null. */
fun IconShapeManager.getIconPackPackage(): String? = rememberedIconPackPackage

/** The app component the pack's appfilter gives the drawable [drawableName], or null. */
internal fun findIconComponent(section: CustomIconSearchSection, drawableName: String): ComponentName? =
    IconPackIcon.appFilterComponents(section.pack)[drawableName]

/** A custom icon from a pack: its drawable [componentKey], for the app component it maps, if any. */
object CustomIcon {
    fun create(context: IconPackIcon, componentKey: String, packageName: String?, resourceIdName: String?, icon: PinnedItem.EntryOptions?): PinnedItem? {
        val id = context.pack.resources.getIdentifier(componentKey, "drawable", context.packageName)
        return if (id == 0) null else PinnedItem.create(context.pack, componentKey, packageName, resourceIdName, icon)
    }
}
