/*
 * Lets the user choose which widget fills the host feed's tile. onItemsChanged builds the rows: a
 * no-widget entry, the current selection, a capped number of other widgets, then a button for more
 * or for picking. A pick reaches onStateChanged tagged with the shared busyState, which then
 * either deletes the host tile or asks the widget manager to add the chosen widget. The list
 * registers with the widget manager in onReset and unregisters in onDetach, and changes to host
 * data recompute selectedItem.
 */
package app.di

import app.di.ShortcutTarget as NotificationKey
import app.di.GroupFeed as WidgetHost
import app.di.WidgetHost.Listener as DrawerListener
import app.di.ListItem2 as LayoutNode
import app.di.ItemPolicy as ItemFactory
import app.di.AppLog.log as logd
import androidx.core.content.ContextCompat

import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.launch

abstract class WidgetSelectItem(
        feed: FeedList,
        private val host: WidgetHost,
        sortable: Boolean = true,
        showUsageLabels: Boolean = true,
        columns: Int = 3,
        allowSearch: Boolean = false,
        private val showPicker: Boolean = true,
        dependencies: Dependencies,
        private val widgetConfig: LauncherComponent,
        val widgetManager: WidgetManager,
        itemFactory: ItemFactory,
        service: WidgetManagerService
) : AppDrawerList(feed, sortable, showUsageLabels, columns, true, allowSearch, dependencies), DrawerListener {
    /**
     * One instance per list, checked by equality in onItemsChanged, updateSelectedItem,
     * onStateChanged and onSectionsChanged to mean "no widget".
     */
    private val noWidgetItem = itemFactory.createSimpleAppItem(R.string.no_widget, null, iconRes = R.drawable.ic_block_white_24dp, category = ItemCategory.SYSTEM, sortOrder = 22)
    private val selectWidgetOption = WidgetOption(ContextCompat.getDrawable(context, R.drawable.ic_widget_small_24dp), context.getString(R.string.app_options_select_widget))
    private val selectWidgetButton = buttonFactory.createSeeMoreButton(R.string.app_options_select_widget, null, R.drawable.ic_widget_24dp,
            sectionAction = SelectWidgetAction(service, this),
            options = if (showPicker) selectWidgetOption else noOption,
            iconPadding = if (showPicker) 28 else 0,
            clickable = true)
    private val moreWidgetsButton = buttonFactory.createSeeMoreButton(R.string.app_options_select_more_widgets, null, R.drawable.ic_expand_more_24dp,
            sectionAction = MoreWidgetsAction(service, this),
            options = selectWidgetOption,
            iconPadding = 28,
            clickable = true)

    /**
     * Passed as the state of every row added here; onStateChanged acts only when it gets this
     * exact instance, so changes from other rows go only to super.
     */
    private val busyState = ItemOptions(true)
    var selectedItem: LauncherItem? = null

    var widgetItems: List<WidgetInfo> = emptyList()

    /**
     * The selected widget counts toward the cap of 8, and the cap is checked after every loop
     * pass. Example: a selected widget plus 10 others gives 1 + 7 = 8 widget rows before the
     * break.
     */
    override fun onItemsChanged(sections: Sections, items: List<LauncherItem>) {
        if (!widgetManager.isSafeModeDisabled()) {
            return
        }
        val selected = selectedItem
        // With the picker hidden and no widget selected, no rows are added here; onSectionsChanged
        // inserts the select button instead when widgetItems is empty.
        if (!showPicker && selected == noWidgetItem) {
            return
        }
        sections.addAppItem(noWidgetItem, group = 5, colors = selectWidgetOption, selected = noWidgetItem == selected, state = busyState)
        var count = 0
        if (selected != null && selected != noWidgetItem) {
            sections.addAppItem(selected, group = 3, colors = selectWidgetOption, selected = true, state = busyState)
            ++count
        }
        if (widgetItems.isNotEmpty()) {
            for (item in widgetItems) {
                if (item != selected) {
                    sections.addAppItem(item, group = 3, colors = selectWidgetOption, selected = false, state = busyState)
                    ++count
                }
                if (count >= 8) {
                    break
                }
            }
            // Added whenever any widgets are known, even if fewer than the cap were listed.
            sections.add(moreWidgetsButton)
        } else {
            if (showPicker) {
                sections.add(selectWidgetButton)
            }
        }
    }

    override fun onReset() {
        super.onReset()
        widgetManager.listeners.add(this)
        scope.launch { ShortcutReload(this@WidgetSelectItem, true).reload() }
    }

    fun updateSelectedItem() {
        val tile = host.getTile()
        // With no host tile the lookup compares against null, so it matches only an item whose
        // tileLayout is null; otherwise it falls back to noWidgetItem.
        selectedItem = widgetItems.find { item -> tile?.tileLayout == item.tileLayout } ?: noWidgetItem
    }

    override fun onStateChanged(item: LauncherItem, enabled: Boolean, state: ItemOptions?) {
        super.onStateChanged(item, enabled, state)
        if (state == busyState) {
            when (item) {
                noWidgetItem -> {
                    host.getTile()?.onDelete(widgetConfig)
                }
                is WidgetInfo -> {
                    // Re-choosing the layout already on the host tile adds nothing; otherwise
                    // addWidget runs in a coroutine on scope.
                    if (host.getTile()?.tileLayout != item.tileLayout) {
                        scope.launch {
                            val tile = widgetManager.addWidget(item, host)
                            logd("new widget: $tile")
                        }
                    }
                }
                else -> throw SwitchCaseException(item.key.type)
            }
        }
    }

    override fun onHostChanged() {
        scope.launch { ShortcutReload(this@WidgetSelectItem, false).reload() }
    }

    override fun onDetach() {
        super.onDetach()
        // Balances the registration made in onReset.
        widgetManager.listeners.remove(this)
    }

    override fun onSectionsChanged(sections: MutableList<LayoutNode>) {
        if (!showPicker && widgetItems.isEmpty() && selectedItem == noWidgetItem) {
            // Need a way to select widget if none is selected
            sections.add(0, selectWidgetButton)
        }
    }

    /**
     * The default returns an empty list.
     */
    open fun getWidgetList(): List<NotificationKey> {
        return listOf()
    }

    override fun onDataChanged(feed: FeedList, added: List<LauncherItem>, changed: List<LauncherItem>, removed: Collection<LauncherItem>, removedAll: Collection<LauncherItem>, animate: Boolean) {
        // Only changes to the host feed refresh the selection and call launchSync; changes to
        // other feeds go to the parent list.
        if (feed == host) {
            updateSelectedItem()
            launchSync()
        } else {
            super.onDataChanged(feed, added, changed, removed, removedAll, animate)
        }
    }

    /**
     * Null when the host currently has no tile.
     */
    fun getHost(): WidgetTile? {
        return host.getTile()
    }

    /** The feed the picked widget goes into (the app's group feed). */
    fun widgetFeed(): WidgetHost = host

    companion object
}
