/*
 * Builds an app-drawer section for the FAB's feeds that offers pinned icons, a header of
 * search-related shortcuts with their actions, and a button to pick or replace a widget.
 * onItemsChanged reads the first selected app, resolves a folder shortcut to its widget feed and
 * stores it in selectedWidget. It then adds either the select or the replace button, and both
 * button handlers read selectedWidget only at tap time. Pro status gates the select button and
 * shortcut picks; without it they show the feature-discovery prompt instead.
 */
package app.di;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dralalio.launcher.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WidgetOptionsSection extends AppDrawerList {
    public final WidgetOption browserItem;
    public final RemoteConfig prefs;
    public final Migrations itemFactory;
    public final FeaturePreviewManager dismissCallback;
    public final SeeMoreButton replaceWidgetItem;
    public final SeeMoreButton selectWidgetItem;
    /**
     * Set by onItemsChanged and read by both button handlers when tapped; it is null unless the
     * first selected app is a folder shortcut.
     */
    public GroupFeed selectedWidget;

    public WidgetOptionsSection(SortedItemList dataSource, Migrations itemFactory, RemoteConfig prefs,
                                FeaturePreviewManager featurePreviewManager, Dependencies deps,
                                WidgetManagerService widgetManagerService) {
        super(dataSource, false, false, 2, false, false, deps, 52);
        this.itemFactory = itemFactory;
        this.prefs = prefs;
        this.dismissCallback = featurePreviewManager;
        // context is an inherited field, usable here only because super(...) has already run.
        Drawable icookie = ContextCompat.getDrawable(context, R.drawable.ic_widget_small_24dp);
        // This option is passed as the trailing option of both the select and the replace button.
        WidgetOption icon = new WidgetOption(
            icookie,
            context.getString(R.string.app_options_select_widget)
        );
        // Returned as the second half of buildSectionHeader's pair whenever the header has items.
        browserItem = new WidgetOption(
            ContextCompat.getDrawable(context, R.drawable.ic_globe),
            context.getString(R.string.category_browsers)
        );

        // Without Pro, tapping only tells of the Pro feature; with it, it opens the widget picker
        // for the current selection, or launches an async bind when nothing is selected.
        selectWidgetItem = WidgetPickerPartsKt.getButtonFactory(this).createSeeMoreButton(
            R.string.app_options_select_widget,
            null, R.drawable.ic_widget_24dp, null,
            view -> {
                if (!getProStatus().isPro()) {
                    dismissCallback.showFeatureDiscovery();
                } else {
                    GroupFeed selectedWidget = this.selectedWidget;
                    if (selectedWidget != null) {
                        WidgetPartsKt.bindWidget(widgetManagerService, selectedWidget);
                    } else {
                        // With no selection, binding runs as a coroutine on the section's scope,
                        // so the tap returns before the bind finishes.
                        BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindWidgetAction(this, widgetManagerService, null));
                    }
                }
                // The Kotlin function type expects Unit as the handler's result.
                return Unit.INSTANCE;
            },
            icon,
            0, true);

        // Unlike the select button, this handler has no Pro check and does nothing without a
        // selection. onItemsChanged adds it only when selectedWidget has a current item.
        SeeMoreButton replaceWidgetItem = WidgetPickerPartsKt.getButtonFactory(this).createSeeMoreButton(
            R.string.pref_custom_widget_replace, null,
            R.drawable.ic_widget_24dp, null,
            view -> {
                GroupFeed selectedWidget = this.selectedWidget;
                if (selectedWidget != null) {
                    WidgetPartsKt.bindWidget(widgetManagerService, selectedWidget);
                }
                return Unit.INSTANCE;
            }, icon, 0, true);
        this.replaceWidgetItem = replaceWidgetItem;

        // The section only supports the FAB's two feeds, 10 (tap) and 11 (swipe up); any other
        // feed fails construction.
        if (!CollectionsKt.listOf(new Integer[]{10, 11}).contains(dataSource.feedId)) {
            // The message matches the text Kotlin's require gives by default.
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public void onItemsChanged(Sections sections, List<? extends LauncherItem> items) {
        // Only the first selected app counts, and only a folder shortcut yields a widget
        // selection (its pop-up widget feed); anything else clears it.
        LauncherItem selectedApp = (LauncherItem) CollectionsKt.firstOrNull(selectedApps);
        GroupFeed selectedWidget = null;
        if (selectedApp instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem) selectedApp;
            if (shortcutItem.isFolder()) {
                selectedWidget = feedRepository.getGroupFeed(shortcutItem);
            }
        }

        this.selectedWidget = selectedWidget;
        // For example, a folder whose widget feed has no current items gets the select button,
        // while one with a bound item gets the replace button; a non-folder selection always gets
        // the select button.
        sections.add(((selectedWidget != null) ? (LauncherItem) CollectionsKt.firstOrNull(selectedWidget.getCurrentItems()) : null) == null ? selectWidgetItem : replaceWidgetItem);
    }

    @Override
    public List<LauncherItem> withPinnedApps(List<? extends LauncherItem> items) {
        // A new list is built on every call, always in the order 1, 2, 3, 6, 7, with 90 possibly
        // appended last.
        ArrayList<LauncherItem> builder = new ArrayList<>();
        builder.add(itemFactory.getIcon(1));
        builder.add(itemFactory.getIcon(2));
        builder.add(itemFactory.getIcon(3));
        builder.add(itemFactory.getIcon(6));
        builder.add(itemFactory.getIcon(7));
        // The coin flip (90) is offered only for the swipe-up feed, and only once Remote Config's
        // April Fools start has passed.
        if (Intrinsics.areEqual(state, feedRepository.getReadPages()) && FabIconController.Companion.isAprilFoolsStarted(prefs)) {
            builder.add(itemFactory.getIcon(90));
        }
        return builder;
    }

    @Override
    public Pair<List<LauncherItem>, WidgetOption> buildSectionHeader(List<? extends LauncherItem> items) {
        ArrayList<LauncherItem> filtered = new ArrayList<LauncherItem>();
        // Shortcuts from these two package names are taken whatever their flags are.
        Set<String> targetPackages = SetsKt.setOf(new String[]{"com.google.android.googlequicksearchbox", "com.google.android.apps.searchlite"});
        ArrayList<AppShortcut> matching = new ArrayList<AppShortcut>();
        for (LauncherItem item : items) {
            AppShortcut shortcut = (item instanceof AppShortcut) ? (AppShortcut) item : null;
            // Shortcuts flagged with 0x40, or any from the Google search apps
            if (shortcut != null && ((shortcut.flags & 0x40L) == 64L || targetPackages.contains(item.itemInfo.packageName))) {
                matching.add(shortcut);
            }
        }
        // Sorting happens before expansion so that each shortcut's actions follow it directly:
        // matches A and B become A, A's actions, B, B's actions.
        CollectionsKt.sortWith(matching, LauncherItem.Companion.getSmartSortComparator());
        // filtered and newItems refer to the same list.
        ArrayList<LauncherItem> newItems = filtered;
        Iterator<AppShortcut> newItemsIterator = matching.iterator();
        while (newItemsIterator.hasNext()) {
            AppShortcut next = newItemsIterator.next();
            newItems.add(next);
            Iterator<LauncherItem> iterator = getItemSource().getShortcuts(next, false, true).iterator();
            while (iterator.hasNext()) {
                LauncherItem actionItem = (LauncherItem) iterator.next();
                newItems.add(actionItem);
            }
        }
        if (!newItems.isEmpty()) {
            return new Pair<List<LauncherItem>, WidgetOption>(newItems, browserItem);
        }
        // Null means no shortcut matched, so the section gets no header pair.
        return null;
    }

    @Override
    public void onStateChanged(LauncherItem item, boolean enabled, ItemOptions options) {
        // Without Pro, picking a shortcut tells of the Pro feature instead of taking the normal
        // path.
        if (item instanceof ShortcutItem && !getProStatus().isPro()) {
            dismissCallback.showFeatureDiscovery();
        } else {
            super.onStateChanged(item, enabled, options);
        }
    }

}
