package app.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A pick-apps list over one feed: the launcher items of [state] shown as selectable rows
 * (hidden apps, music apps, the widget of a tile, the shortcuts of an item), the picked ones in
 * [selectedApps]. Subclasses choose the offered items (withPinnedApps), which of them can be
 * picked (isSelectable), the header rows (getSectionItems) and what applying the pick does
 * (reloadWidgets).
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
) : StateListener {

    /**
     * What every pick-apps list is built with (the first-commit SettingsStoreFactory builds it
     * from the Koin scope, Context first). Only the context is read so far.
     */
    class Dependencies(@JvmField val context: Context)

    @JvmField
    val context: Context = dependencies.context

    /** Runs the list's jobs; cancelled when the list is detached. */
    @JvmField
    var scope: CoroutineScope = MainScope()

    /** The items picked so far, in pick order. */
    @JvmField
    val selectedApps: MutableList<LauncherItem> = ArrayList()

    /** The pick saved before a reorder, restored by RevertOrderFunction. */
    @JvmField
    var pendingItems: List<LauncherItem>? = null

    /** Set once the pick was applied (reloadWidgets). */
    @JvmField
    var widgetsReloaded = false

    /** Called whenever [selectedApps] changed. */
    open fun notifySelectionChanged() {
    }

    /** The items offered, out of the feed's [items]; all of them unless a subclass filters. */
    open fun withPinnedApps(items: List<LauncherItem>): List<LauncherItem> = items

    open fun isSelectable(item: LauncherItem): Boolean = true

    /** The options of the list's plain check-box rows. */
    @JvmField
    val defaultOptions = ItemOptions(false)

    /** A row (shown with [state]) was switched on or off: it joins or leaves the pick. */
    override fun onStateChanged(item: LauncherItem, enabled: Boolean, state: ItemOptions?) {
        if (enabled) {
            if (isSelectable(item) && !selectedApps.contains(item)) {
                selectedApps.add(item)
                notifySelectionChanged()
            }
        } else if (selectedApps.remove(item)) {
            notifySelectionChanged()
        }
    }

    /** The header rows shown above the items. */
    open fun getSectionItems(): List<ListItem2> = emptyList()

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

    open fun onDetach() {
        scope.cancel()
        scope = MainScope()
    }
}
