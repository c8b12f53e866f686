package app.di;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dralalio.launcher.R;

public final class WidgetOptionsSection extends AppDrawerList {
    public final OptionsItem browserItem;
    public final FeatureFlags3 prefs;
    public final Migrations itemFactory;
    public final FeaturePreviewManager dismissCallback;
    public final MenuItem replaceWidgetItem;
    public final MenuItem selectWidgetItem;
    public WidgetInfo selectedWidget;

    public WidgetOptionsSection(SortedItemList dataSource, Migrations itemFactory, FeatureFlags3 prefs,
                                FeaturePreviewManager featurePreviewManager, Dependencies deps,
                                WidgetManagerService widgetManagerService) {
        super(dataSource, false, false, 2, false, false, deps, 52);
        this.itemFactory = itemFactory;
        this.prefs = prefs;
        this.dismissCallback = featurePreviewManager;
        Drawable icookie = DrawableUtils.instance.getDrawable(context, R.drawable.ic_widget_small_24dp);
        OptionsItem icon = new OptionsItem(
            icookie,
            context.getString(R.string.app_options_select_widget),
            0L,
            null,
            0,
            28
        );
        browserItem = new OptionsItem(
            DrawableUtils.instance.getDrawable(context, R.drawable.ic_globe),
            context.getString(R.string.category_browsers),
            0L,
            null,
            0,
            28
        );

        // Before the data source has loaded, tapping only triggers a deferred sync; afterwards it
        // binds the current selection, or launches an async bind when nothing is selected.
        selectWidgetItem = ItemCreator.create(useDirectLaunch,
            R.string.app_options_select_widget,
            null, R.drawable.ic_widget_24dp, null,
            (item, view, actionItem, bundle) -> {
                if (!this.dataSource.isLoaded()) {
                    deferredSync.sync();
                } else {
                    WidgetInfo selectedWidget = this.selectedWidget;
                    if (selectedWidget != null) {
                        WidgetManagerService.bindWidget(widgetManagerService, selectedWidget, false, 2);
                    } else {
                        CoroutineBuilders.launch(getScope(), null, 0, new BindWidgetAction(this, widgetManagerService, null), 3, null);
                    }
                }
                return UnitObject.instance;
            },
            icon,
            0, true, 74);

        MenuItem replaceWidgetItem = ItemCreator.create(useDirectLaunch,
            R.string.pref_custom_widget_replace, null,
            R.drawable.ic_widget_24dp, null,
            (item, view, actionItem, bundle) -> {
                // Replacing does nothing when no widget is selected, unlike the select entry,
                // which falls back to an async bind.
                WidgetInfo selectedWidget = this.selectedWidget;
                if (selectedWidget != null) {
                    WidgetManagerService.bindWidget(widgetManagerService, selectedWidget, false, 2);
                }
                return UnitObject.instance;
            }, icon, 0, true, 74);
        this.replaceWidgetItem = replaceWidgetItem;

        // The section only supports data sources at API level 10 or 11; any other level fails
        // construction.
        if (!CoroutineBuilders.listOf(new Integer[]{10, 11}).contains(dataSource.apiLevel)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public void onItemsChanged(ItemSlot sections, List<? extends LauncherItem> items) {
        // Only the first selected app counts, and only a folder shortcut yields a widget
        // selection; anything else clears it.
        LauncherItem selectedApp = (LauncherItem) CollectionJoiner.firstOrNull(selectedApps);
        WidgetInfo selectedWidget = null;
        if (selectedApp instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem) selectedApp;
            if (shortcutItem.isFolder()) {
                selectedWidget = WidgetSelector.selectionFor(shortcutItem);
            }
        }

        this.selectedWidget = selectedWidget;
        // The replace entry appears only when the selected folder's widget selection already holds
        // an item; no folder, no selection or an empty selection all show the select entry.
        sections.setItem(((selectedWidget != null) ? (LauncherItem) CollectionJoiner.firstOrNull(selectedWidget.getCurrentItems()) : null) == null ? selectWidgetItem : replaceWidgetItem);
    }

    @Override
    public List<LauncherItem> withPinnedApps(List<? extends LauncherItem> items) {
        // Actions are always appended at the end, so their order here is the order shown.
        ListAccumulator builder = new ListAccumulator<>();
        builder.checkMutable();
        builder.addAt(builder.offset + builder.length, itemFactory.createAction(1));
        builder.checkMutable();
        builder.addAt(builder.offset + builder.length, itemFactory.createAction(2));
        builder.checkMutable();
        builder.addAt(builder.offset + builder.length, itemFactory.createAction(3));
        builder.checkMutable();
        builder.addAt(builder.offset + builder.length, itemFactory.createAction(6));
        builder.checkMutable();
        builder.addAt(builder.offset + builder.length, itemFactory.createAction(7));
        // The extra action is added only when the state matches the selector's state and the
        // preference check passes.
        if (StringUtils.equals(state, WidgetSelector.getState()) && FabIconController.Companion.isEnabled(prefs)) {
            builder.checkMutable();
            builder.addAt(builder.offset + builder.length, itemFactory.createAction(90));
        }
        return CoroutineBuilders.build(builder);
    }

    @Override
    public Pair3<List<LauncherItem>, SectionHeader> buildSectionHeader(List<? extends LauncherItem> items) {
        ArrayList<LauncherItem> filtered = new ArrayList<LauncherItem>();
        Set<String> targetPackages = ArrayUtils.setOf(new String[]{"com.google.android.googlequicksearchbox", "com.google.android.apps.searchlite"});
        ArrayList<AppShortcut> matching = new ArrayList<AppShortcut>();
        for (LauncherItem item : items) {
            AppShortcut shortcut = (item instanceof AppShortcut) ? (AppShortcut) item : null;
            // Shortcuts flagged with 0x40, or any from the Google search apps
            if (shortcut != null && ((shortcut.flags & 0x40L) == 64L || targetPackages.contains(item.itemInfo.packageName))) {
                matching.add(shortcut);
            }
        }
        CollectionJoiner.sortWith(matching, LauncherItem.smartSortComparator);
        ArrayList<LauncherItem> newItems = filtered;
        Iterator<AppShortcut> newItemsIterator = matching.iterator();
        while (newItemsIterator.hasNext()) {
            AppShortcut next = newItemsIterator.next();
            newItems.add(next);
            Iterator<LauncherItem> iterator = ItemFactory.Companion.buildItems(itemSource, next, false, true, 2, null).iterator();
            while (iterator.hasNext()) {
                LauncherItem actionItem = (LauncherItem) iterator.next();
                newItems.add(actionItem);
            }
        }
        // An empty result yields no section at all rather than a header with nothing under it.
        if (!newItems.isEmpty()) {
            return new Pair3<List<LauncherItem>, SectionHeader>(newItems, browserItem);
        }
        return null;
    }

    @Override
    public void onStateChanged(LauncherItem item, boolean enabled, ItemOptions options) {
        // A shortcut change before the data source loads dismisses the preview instead of taking
        // the normal path.
        if (item instanceof ShortcutItem && !dataSource.isLoaded()) {
            dismissCallback.dismiss();
        } else {
            super.onStateChanged(item, enabled, options);
        }
    }

}
