package app.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/**
 * A pick-apps list over one feed: the launcher items of [state] shown as selectable rows
 * (hidden apps, music apps, the widget of a tile, the shortcuts of an item), the picked ones in
 * [selectedApps]. It is a screen of the home list (HomeMode.EDIT_FEED) that DockLayout switches to;
 * its rows are built by a sync (AbstractDeferredSync.performSync): the header rows
 * (getSectionItems), the subclass's own rows (onItemsChanged, onAppsBuilt), one check-box row per
 * offered item (withPinnedApps, out of the installed apps) and per item of its group
 * (buildSectionHeader), then onSectionsChanged. Subclasses
 * choose the offered items, which of them can be picked (isSelectable) and what applying the pick
 * does (reloadWidgets); the pick is applied when the list is left.
 *
 * Constructor order is the one WidgetSelectItem and the Java subclasses pass; the fifth flag is
 * passed (true) only by WidgetSelectItem and nothing reads it yet: its meaning is not known.
 */
abstract class AppDrawerList(
    @JvmField val state: FeedList,
    @JvmField val sortable: Boolean = true,
    @JvmField val showUsageLabels: Boolean = true,
    @JvmField val columns: Int = 3,
    @JvmField val fifthFlag: Boolean = false,
    @JvmField val allowSearch: Boolean = false,
    @JvmField val dependencies: Dependencies,
) : AbstractDeferredSync(dependencies.payload, HomeMode.EDIT_FEED), StateListener {

    /** The Java subclasses' form: the arguments, then the default-argument mask (the values are passed anyway). */
    @Suppress("UNUSED_PARAMETER")
    constructor(state: FeedList, sortable: Boolean, showUsageLabels: Boolean, columns: Int, fifthFlag: Boolean,
                allowSearch: Boolean, dependencies: Dependencies, defaults: Int) :
        this(state, sortable, showUsageLabels, columns, fifthFlag, allowSearch, dependencies)

    /**
     * What every pick-apps list is built with (the first-commit SettingsStoreFactory builds it
     * from the Koin scope, Context first): the screen dependencies (Screen.Payload), in the
     * Payload's order.
     */
    class Dependencies(
        @JvmField val context: Context,
        @JvmField val sharedPreferences: SharedPreferences,
        screenManagerLazy: Lazy<DockLayout>,
        scrollManagerLazy: Lazy<ResultHandler>,
        screenDecorationsManager: HomeViewModel,
        feedRepository: FeedRepository,
        dimensionsManager: LayoutSettings,
        notificationHsiManager: Resolver2,
    ) {
        @JvmField
        val payload = Screen.Payload(context, sharedPreferences, screenManagerLazy, scrollManagerLazy,
            screenDecorationsManager, feedRepository, dimensionsManager, notificationHsiManager)
    }

    @JvmField
    val context: Context = dependencies.context

    /** The items picked so far, in pick order. */
    @JvmField
    val selectedApps: MutableList<LauncherItem> = ArrayList()

    /** The pick saved before a reorder, restored by RevertOrderFunction. */
    @JvmField
    var pendingItems: List<LauncherItem>? = null

    /** Set once the pick was applied (reloadWidgets). */
    @JvmField
    var widgetsReloaded = false

    /** Called whenever [selectedApps] changed: the rows are built again. */
    open fun notifySelectionChanged() {
        scheduleSyncIfNeeded()
    }

    /** The items offered, out of the installed apps [items]; all of them unless a subclass filters. */
    open fun withPinnedApps(items: List<LauncherItem>): List<LauncherItem> = items

    /**
     * A group offered under the offered items, out of the installed apps [items]: its items with
     * the icon and text of the group (WidgetOptionsSection's browsers); none unless a subclass gives one.
     */
    open fun buildSectionHeader(items: List<LauncherItem>): Pair<List<LauncherItem>, WidgetOption>? = null

    /** The shortcut repository (the shortcuts of an offered app, new folders). */
    val itemSource: ItemFactory get() = GlobalContext.get().get()

    /** The Pro status (rows of Pro features ask it). */
    val proStatus: ContentIndex get() = GlobalContext.get().get()

    open fun isSelectable(item: LauncherItem): Boolean = true

    /** The options of the list's plain check-box rows. */
    @JvmField
    val defaultOptions = ItemOptions(false)

    /** A row (shown with [state]) was switched on or off: it joins or leaves the pick. */
    override fun onStateChanged(item: LauncherItem, enabled: Boolean, state: ItemOptions?) {
        if (enabled) {
            if (isSelectable(item) && !selectedApps.contains(item)) {
                // A single-item feed (SortedItemList, e.g. the FAB's actions) holds one pick: the new one replaces it.
                if (this.state is SortedItemList) selectedApps.clear()
                selectedApps.add(item)
                notifySelectionChanged()
            }
        } else if (selectedApps.remove(item)) {
            notifySelectionChanged()
        }
    }

    /** How many items the list offers (the second count of the toolbar's subtitle). */
    @JvmField
    var savedIndex = 0

    /** The toolbar's title while the list shows (a count of the pick), none unless a subclass gives one. */
    open fun buildSubtitle(): ToolbarState? = null

    override fun getToolbarState(): ToolbarState? = buildSubtitle()

    /** The rows were built again (a pick, the offered count): the toolbar's title follows. */
    override fun notifyUpdated() {
        super.notifyUpdated()
        screenDecorationsManager.bindState(this)
    }

    /** Answered by the hidden-app suggestions (false); nothing reads it yet: its meaning is not known. */
    open fun getHasEntriesFlag(): Boolean = true

    /** The header rows shown above the items. */
    open fun getSectionItems(): List<ListItem2> = emptyList()

    /** Adds the subclass's own rows for the offered [items], ahead of the item rows. */
    open fun onItemsChanged(sections: Sections, items: List<LauncherItem>) {
    }

    /** Adds rows after the subclass's own rows, ahead of the item rows. */
    open fun onAppsBuilt(sections: Sections) {
    }

    /** The finished rows, before they are shown; a subclass may add or move rows. */
    open fun onSectionsChanged(sections: MutableList<ListItem2>) {
    }

    /**
     * Adds the check-box row of [item] (a ToggleItem telling this list when it is switched);
     * [label] defaults to none, [state] to [defaultOptions].
     */
    fun Sections.addAppItem(
        item: LauncherItem,
        label: CharSequence? = null,
        group: Int = 0,
        colors: WidgetOption? = null,
        showHandle: Boolean = false,
        state: ItemOptions? = null,
        selected: Boolean = false,
    ) {
        add(ToggleItem(context, item, label?.toString(), item.instanceId.toLong(),
            GlobalContext.get().get(), this@AppDrawerList, state ?: defaultOptions, selected, showHandle))
    }

    override suspend fun performSync(): SyncResult {
        val sections = Sections(16)
        for (header in getSectionItems()) {
            sections.add(header)
        }
        val installed = GlobalContext.get().get<CacheKeyMapper>().getAppShortcuts()
        val offered = withPinnedApps(installed)
        savedIndex = offered.size
        onItemsChanged(sections, offered)
        onAppsBuilt(sections)
        for (item in offered) {
            sections.addAppItem(item, selected = selectedApps.contains(item), state = defaultOptions)
        }
        buildSectionHeader(installed)?.let { (items, header) ->
            for (item in items) {
                sections.addAppItem(item, colors = header, selected = selectedApps.contains(item), state = defaultOptions)
            }
        }
        onSectionsChanged(sections.items)
        return SyncResult(sections.items, sections.build())
    }

    /** Applies the pick to the feed. */
    open fun reloadWidgets() {
        widgetsReloaded = true
        state.setItems(selectedApps, false)
    }

    /** Starts over from the feed's current items. */
    open fun onReset() {
        widgetsReloaded = false
        pendingItems = null
        selectedApps.clear()
        selectedApps.addAll(state.getCurrentItems())
        notifySelectionChanged()
    }

    /** Opening the list starts over from the feed ([onReset]). */
    override fun attach() {
        super.attach()
        onReset()
    }

    override fun detach() {
        if (!widgetsReloaded) reloadWidgets()
        super.detach()
    }

    override fun onDetach() {
        cancelPendingJob()
    }

    /**
     * The icon and text beside a switchable row while it is on / off (EditShortcutItem's link row
     * passes one of them to addAppItem as its colors). None is known, and addAppItem shows none.
     */
    @JvmField
    val checkedAction: WidgetOption? = null

    @JvmField
    val uncheckedAction: WidgetOption? = null

    /**
     * A tap the list handles itself (EditShortcutItem overrides it); true when handled. Nothing
     * calls it yet and what the tap is on is not in the tree, so the base list handles none.
     */
    open fun handleTap(): Boolean = false
}
