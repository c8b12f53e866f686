/*
 * A settings list for one launcher shortcut, built on WidgetSelectItem. The constructor sets up a
 * header row, an optional link row for an app's own shortcuts, an optional button that opens a
 * chooser, and a checked flag taken from the shortcut's suspension state. withPinnedApps chooses
 * and orders the candidate items, and isSelectable keeps the shortcut itself and certain shortcut
 * items out of selection. A change on the link row updates that row's toggle and the checked
 * field, then starts a sync. reloadWidgets launches a toggle coroutine only when checked no longer
 * matches the shortcut.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import dralalio.launcher.R;
import dralalio.launcher.widget.WidgetManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class EditShortcutItem extends WidgetSelectItem {
    public final LauncherItem shortcut;
    public final List<LauncherItem> siblings;
    /**
     * Null unless the sibling list is non-empty and the shortcut is an AppShortcut; onAppsBuilt
     * and onStateChanged act on it only when it is set.
     */
    public final LauncherItem linkItem;
    /**
     * Null when fileIndex.addNewTaskFlags returns no intent for the shortcut's key;
     * onSectionsChanged inserts it only when it is non-null.
     */
    public final SeeMoreButton sesameItem;
    /**
     * True for a read-only ShortcutItem or whenever ReadOnlyMode is enabled; in onStateChanged it
     * sends an enable on a non-link item to the superclass instead of the scheduled sync.
     */
    public final boolean readOnly;
    /**
     * Starts as the AppShortcut's isNotSuspended value, or false for any other item.
     * onStateChanged replaces it when the link row changes, and reloadWidgets compares it with the
     * live value.
     */
    public boolean checked;
    public final List<ListItem2> items;
    public final CoroutineScope scope;
    public final SevenDependencyService dependencyService;
    public final BackupTasks backupTasks;
    /** The shortcut service (LauncherComponent.itemFactory) an app's shortcuts are listed through. */
    public final ItemFactory iconLoader;

    public EditShortcutItem(LauncherItem launcherItem, FeedList dataRepository, GroupFeed itemIndex, List<? extends LauncherItem> list, AppDrawerList.Dependencies dependencies, LauncherComponent launcherComponent, WidgetManager widgetManager, ContextSettingsService contextSettingsService, ItemPolicy itemPolicy, WidgetManagerService widgetService, CoroutineScope coroutineScope, SevenDependencyService dependencyService2, BackupTasks backupTasks, FileIndex fileIndex) {
        super(dataRepository, itemIndex, true, true, 1, false, true, dependencies, launcherComponent, widgetManager, itemPolicy, widgetService);
        LinkItem linkItem;
        this.shortcut = launcherItem;
        this.siblings = (List<LauncherItem>) list;
        this.scope = coroutineScope;
        this.dependencyService = dependencyService2;
        this.backupTasks = backupTasks;
        this.iconLoader = launcherComponent.itemFactory;
        Context context = this.context;
        Object[] args = new Object[1];
        args[0] = launcherItem.getDescription();
        String editLabel = context.getString(R.string.pop_up_edit, args);
        this.readOnly = ((launcherItem instanceof ShortcutItem) && ((ShortcutItem) launcherItem).isReadOnly()) || ReadOnlyMode.isEnabled();
        Intent sesameIntent = fileIndex.addNewTaskFlags(launcherItem.itemInfo);
        // On a click the intent is wrapped in a chooser with new-task flags and started with
        // default activity options. If no activity can handle it, ActivityNotFoundException shows
        // a short error toast instead of escaping the click handler.
        this.sesameItem = sesameIntent != null ? WidgetPickerPartsKt.getButtonFactory(this).createSeeMoreButton(R.string.app_options_edit_sesame_shortcuts, null, R.drawable.ic_sesame_24dp, null, view -> {
            Context launchContext = this.context;
            Bundle options = ActivityOptionsHelper.defaultOptions(launchContext);
            try {
                Intent chooser = Intent.createChooser(sesameIntent, null);
                ErrorLogger.addNewTaskFlags(chooser, true);
                launchContext.startActivity(chooser, options);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(launchContext, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }, WidgetPickerPartsKt.getNoOption(this), 0, true) : null;
        // A single header category whose label is pop_up_edit formatted with the shortcut's
        // description; getSectionItems returns this list unchanged.
        this.items = CollectionsKt.listOf(new CategoryItem(this.context, 0, 0, editLabel, null, 22));
        if (!list.isEmpty() && (launcherItem instanceof AppShortcut)) {
            String string = this.context.getString(R.string.specific_app_shortcuts, launcherItem.getDescription());
            ShortcutTarget itemKey = launcherItem.itemInfo;
            // The link row carries the class name of the AppShortcut's package target component,
            // alongside the shortcut's own key.
            String str = ((AppShortcut) launcherItem).packageTarget.component.getClassName();
            Context linkContext = contextSettingsService.context;
            // DrawableUtils drawableUtils = DrawableUtils.instance; (the decompiled loader's class-init touch; ContextCompat needs none)
            linkItem = new LinkItem(linkContext, 0, string, R.drawable.ic_link_diagonal, ContextCompat.getDrawable(contextSettingsService.context, R.drawable.ic_link_diagonal), itemKey, str, null, 23, false, false, contextSettingsService.itemInfoLaunchLogger, contextSettingsService.backupTasks);
        } else {
            linkItem = null;
        }
        this.linkItem = linkItem;
        this.checked = launcherItem instanceof AppShortcut ? ((AppShortcut) launcherItem).isNotSuspended() : false;
    }

    @Override
    public void onAppsBuilt(Sections sections) {
        LauncherItem launcherItem = this.linkItem;
        if (launcherItem != null) {
            // The row subtitle joins the siblings' descriptions through LabelProperty with ", "
            // and a limit of 3. For example, siblings A, B, C and D give "A, B, C, …". The last
            // arguments give the row its checked state.
            addAppItem(sections, launcherItem, CollectionsKt.joinToString(this.siblings, ", ", "", "", 3, "\u2026", (kotlin.jvm.functions.Function1) LabelProperty.INSTANCE), 1, this.checked ? checkedAction : uncheckedAction, false, null, this.checked);
        }
    }

    @Override
    public List<LauncherItem> withPinnedApps(List<? extends LauncherItem> collection) {
        ArrayList arrayList;
        List obj;
        LauncherItem launcherItem = this.shortcut;
        String str = launcherItem.itemInfo.packageName;
        // For an AppShortcut, an item qualifies if it is an AppShortcut sharing any policyFlags
        // bit with this shortcut, or if it has the same package name. For example, flags 0b0101
        // and 0b0100 share a bit, while 0b0010 shares none and then needs the package match.
        if (launcherItem instanceof AppShortcut) {
            long j = ((AppShortcut) launcherItem).policyFlags;
            arrayList = new ArrayList();
            for (LauncherItem launcherItem2 : collection) {
                if ((launcherItem2 instanceof AppShortcut) && (((AppShortcut) launcherItem2).policyFlags & j) != 0L || Intrinsics.areEqual(launcherItem2.itemInfo.packageName, str)) {
                    arrayList.add(launcherItem2);
                }
            }
        } else {
            // Otherwise only items of the same package qualify. Each AppShortcut among them is
            // preceded by the shortcuts that iconLoader.getShortcuts lists for it, so an app and
            // its shortcuts stay next to each other before sorting.
            ArrayList arrayList2 = new ArrayList();
            for (LauncherItem launcherItem2 : collection) {
                if (Intrinsics.areEqual(launcherItem2.itemInfo.packageName, str)) {
                    arrayList2.add(launcherItem2);
                }
            }
            ArrayList arrayList3 = new ArrayList();
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                LauncherItem launcherItem3 = (LauncherItem) next;
                if (launcherItem3 instanceof AppShortcut) {
                    arrayList3.addAll(this.iconLoader.getShortcuts((AppShortcut) launcherItem3, false, true));
                }
                arrayList3.add(launcherItem3);
            }
            arrayList = arrayList3;
        }
        Objects.requireNonNull(LauncherItem.Companion);
        // Ordering comes entirely from the smart-sort comparator, so the tail kept below is
        // whatever that comparator places last.
        List sortedBy = CollectionsKt.sortedWith(arrayList, LauncherItem.Companion.getSmartSortComparator());
        int i = 12;
        int size = sortedBy.size();
        // With 12 or fewer items the whole sorted list is copied. With 20 items, indices 8 through
        // 19 are kept, read by index for RandomAccess lists and by a list iterator otherwise.
        if (i >= size) {
            obj = CollectionsKt.toList(sortedBy);
        } else {
            // Keep only the last 12 sorted items
            ArrayList arrayList4 = new ArrayList(i);
            if (sortedBy instanceof RandomAccess) {
                for (int i2 = size - i; i2 < size; i2++) {
                    arrayList4.add(sortedBy.get(i2));
                }
            } else {
                Iterator listIterator = sortedBy.listIterator(size - i);
                while (listIterator.hasNext()) {
                    arrayList4.add(listIterator.next());
                }
            }
            obj = arrayList4;
        }
        // Ids recorded within the last three days
        Iterable recentIds = this.dependencyService.usageHistory.getRecentIds(System.currentTimeMillis() - 259200000L, 5);
        List list3 = new ArrayList();
        for (Object obj4 : recentIds) {
            int number = ((Number) obj4).intValue();
            // Each recent id is resolved to an AppShortcut through the key mapper; ids that
            // resolve to null are dropped.
            AppShortcut itemById = getKeyMapper().getAppShortcut(number, true);
            if (itemById != null) {
                list3.add(itemById);
            }
        }
        List list4 = new ArrayList();
        for (Object obj5 : list3) {
            // Only recent items present in the given collection survive. The result lists them
            // first, followed by the kept sorted tail.
            if (collection.contains(obj5)) {
                list4.add(obj5);
            }
        }
        return CollectionsKt.plus(list4, (Iterable) obj);
    }

    @Override
    public boolean isSelectable(LauncherItem launcherItem) {
        // The shortcut itself and read-only shortcuts are never selectable, and neither is a
        // same-key shortcut whose class name is null or equals this AppShortcut's package
        // target.
        if (Intrinsics.areEqual(launcherItem, this.shortcut) || ((launcherItem instanceof ShortcutItem) && (((ShortcutItem) launcherItem).isReadOnly() || (Intrinsics.areEqual(this.shortcut.itemInfo, ((ShortcutItem) launcherItem).itemInfo) && ((this.shortcut instanceof AppShortcut) && (((ShortcutItem) launcherItem).getClassName() == null || Intrinsics.areEqual(((ShortcutItem) launcherItem).getClassName(), ((AppShortcut) this.shortcut).packageTarget.component.getClassName()))))))) {
            return false;
        }
        return true;
    }

    @Override
    public void onStateChanged(LauncherItem launcherItem, boolean enable, ItemOptions options) {
        // For the link row, the first ToggleItem whose entry is linkItem gets the new checked
        // value, and only that adapter position is notified, with payload 1. Then checked is
        // stored and launchSync runs.
        if (Intrinsics.areEqual(launcherItem, this.linkItem)) {
            int count = getItems().size();
            for (int i = 0; i < count; i++) {
                ListItem2 item = getItems().get(i);
                if (item instanceof ToggleItem) {
                    ToggleItem row = (ToggleItem) item;
                    if (Intrinsics.areEqual(row.entry, this.linkItem)) {
                        row.checked = enable;
                        getLayout().adapterHelper.notifyItemRangeChanged(i, 1, 1);
                        break;
                    }
                }
            }
            this.checked = enable;
            launchSync();
        } else if (!enable || this.readOnly || Intrinsics.areEqual(options, defaultOptions)) {
            super.onStateChanged(launcherItem, enable, options);
        } else {
            scheduleSyncIfNeeded();
        }
    }

    @Override
    public List<ListItem2> getSectionItems() {
        return this.items;
    }

    @Override
    public void reloadWidgets() {
        LauncherItem launcherItem = this.shortcut;
        // The toggle coroutine is launched only when the requested checked state differs from the
        // shortcut's current isNotSuspended. Either way the reload flag is set and the selected
        // apps are pushed into state.
        if ((launcherItem instanceof AppShortcut) && ((AppShortcut) launcherItem).isNotSuspended() != this.checked) {
            ToggleFlagCoroutineKt.launchToggleFlag(this);
        }
        this.widgetsReloaded = true;
        this.state.setItems(this.selectedApps, false);
    }

    @Override
    public void onSectionsChanged(List<ListItem2> arrayList) {
        super.onSectionsChanged(arrayList);
        SeeMoreButton sesame = this.sesameItem;
        if (sesame != null) {
            // Added at index 0 after the superclass has built the list, so the chooser button is
            // always the first row.
            arrayList.add(0, sesame);
        }
    }

    @Override
    public List<ShortcutTarget> getWidgetList() {
        // Widgets are looked up by this shortcut's key alone, as a one-element list.
        return CollectionsKt.listOf(this.shortcut.itemInfo);
    }

    @Override
    public boolean handleTap() {
        // The shortcut is toggled only when the superclass consumed the tap, with the list
        // holder's showHandle result as the new state. Otherwise false is returned and nothing
        // changes.
        if (super.handleTap()) {
            getOptions().toggle(this.shortcut, getListHolder().showHandle());
            return true;
        }
        return false;
    }

    /**
     * The item store the toggle coroutine writes the shortcut through (ToggleFlagCoroutine's
     * keyMapper): the Koin CacheKeyMapper, the same single the dependency service holds.
     */
    public final CacheKeyMapper getKeyMapper() {
        // Resolves the store from the dependency service on every call rather than caching it.
        return this.dependencyService.getStore();
    }

    /** The list this screen shows in (getLayout(); J8's join for the list holder). */
    public final DockLayout getListHolder() {
        return getLayout();
    }

    /** What handleTap toggles the shortcut on: this list's own rows (inferred). */
    public final EditShortcutItem getOptions() {
        return this;
    }

    /** Switches item's row on or off, as a tap on its check box does (inferred). */
    public final void toggle(LauncherItem item, boolean enabled) {
        // Passing defaultOptions makes onStateChanged hand a non-link item to the superclass,
        // whatever the enabled value.
        onStateChanged(item, enabled, defaultOptions);
    }
}
