/*
 * Builds the rows for a list differ from three segments in order: pinned items, then the main
 * items, then a trailing segment kept in currentItems. It submits the joined list. When all three
 * are empty and a placeholder exists, the list is a single empty-state row made from the
 * placeholder and the config's padding and text. updateItemsDefault fills in any omitted lists and
 * can defer the update through a RecyclerView.
 */
package app.di;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BindableItemListAdapter extends BaseListAdapter {
    public final AdapterCallbacks config;
    /**
     * Trailing segment from the last updateItems call; passing it back as the second list keeps
     * that tail unchanged.
     */
    public List<? extends ListItem2> currentItems;
    public List<? extends ListItem2> items;
    public List<? extends ListItem2> pinnedItems;
    public final LauncherItem placeholder;

    public BindableItemListAdapter(LauncherComponent launcherComponent, List<? extends ListItem2> list, List<? extends ListItem2> list2, LauncherItem placeholder, AdapterCallbacks listConfig, UrlResolver modelController) {
        super(launcherComponent, modelController);
        this.currentItems = CollectionsKt.emptyList();
        this.pinnedItems = list;
        this.items = list2;
        this.placeholder = placeholder;
        this.config = listConfig;
        List<? extends ListItem2> list3 = this.items;
        List<? extends ListItem2> list4 = this.currentItems;
        this.currentItems = CollectionsKt.emptyList();
        // The first update uses an empty trailing segment, so the initial rows are the pinned
        // items followed by the main items.
        updateItems(list3, list4);
    }

    public static void updateItemsDefault(BindableItemListAdapter bindableItemListAdapter, RecyclerView recyclerView, List list, List list2, int i) {
        // Bit 2 of the mask marks the first list as omitted, so the stored main items are used
        // instead; bit 4 does the same for the trailing segment using currentItems.
        if ((i & 2) != 0) {
            list = bindableItemListAdapter.items;
        }
        List list3 = list;
        if ((i & 4) != 0) {
            list2 = bindableItemListAdapter.currentItems;
        }
        Objects.requireNonNull(bindableItemListAdapter);
        // With a RecyclerView the update is handed to AppUtils.runWhenNotComputingLayout as a
        // ListPairAction; without one it runs immediately.
        if (recyclerView != null) {
            AppUtils.runWhenNotComputingLayout(recyclerView, new ListPairAction(bindableItemListAdapter, list3, list2));
        } else {
            bindableItemListAdapter.updateItems(list3, list2);
        }
    }

    public final void updateItems(List<? extends ListItem2> list, List<? extends ListItem2> list2) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.pinnedItems);
        arrayList.addAll(list);
        arrayList.addAll(list2);
        if (arrayList.isEmpty()) {
            LauncherItem placeholder = this.placeholder;
            if (placeholder != null) {
                AdapterCallbacks listConfig = this.config;
                arrayList.add(new EmptyStatePopupItem(placeholder, listConfig.padding, listConfig.text));
            }
        }
        this.currentItems = list2;
        differ.submitList(arrayList);
    }

    /** Puts action rows into the list (ListPresenter submits the prefetched reply action). */
    public final ListUpdater listUpdater = new ListUpdater(this);
}
