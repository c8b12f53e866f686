/*
 * Holds one feed's launcher items in a list that is replaced as a whole on each change rather than
 * edited in place. Each change path (addItem, removeItems, setItems and onChildrenChanged) builds
 * a new list plus added and removed deltas and passes them to updateItems. updateItems sorts by
 * the optional comparator, stores the unsorted list in currentItems, reports to the FeedUpdater
 * and strips newly added items from any sub feeds. Feeds compare equal by id and kind alone, so
 * item contents never affect equality or hashing.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class FeedList implements Iterable<LauncherItem>, FeedContainer, ChangeListener {
    public final int feedId;
    public final int feedKind;
    public final FeedUpdater updater;
    public List<? extends LauncherItem> items;
    /**
     * Holds the latest list in the order it was given, before sorting, while items holds the
     * sorted view.
     */
    public final AtomicReference<List<LauncherItem>> currentItems;
    /**
     * Optional child feeds; updateItems removes from them any item newly added here, and null
     * means there are none.
     */
    public List<? extends FeedList> subFeeds;
    public final Comparator<LauncherItem> comparator;

    public FeedList(FeedUpdater updater, int feedId, int kind, List<? extends LauncherItem> items, Comparator<LauncherItem> comparator) {
        this.updater = updater;
        this.feedId = feedId;
        this.feedKind = kind;
        this.comparator = comparator;
        // Only items is sorted; currentItems below receives the caller's list in its original
        // order.
        this.items = comparator != null ? CollectionsKt.sortedWith((List<LauncherItem>) items, comparator) : items;
        this.currentItems = new AtomicReference<>((List<LauncherItem>) items);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedList)) {
            return false;
        }
        FeedList feedList = (FeedList) other;
        return this.feedId == feedList.feedId && this.feedKind == feedList.feedKind;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which uses only id and kind; for example id 2, kind 1 gives
        // 2*31+1 = 63.
        return (this.feedId * 31) + this.feedKind;
    }

    @Override
    public String toString() {
        String str;
        StringBuilder builder = new StringBuilder("F(n=");
        // Non-zero kinds are dynamic feeds; kind 0 names the static feed by its id
        if (this.feedKind != 0) {
            switch (this.feedKind) {
                case 1:
                    str = new StringBuilder("PopupFeed(").append(this.feedId).append(')').toString();
                    break;
                case 2:
                    str = new StringBuilder("ContextualFeed(").append(this.feedId).append(')').toString();
                    break;
                case 3:
                    str = new StringBuilder("PopupWidgetFeed(").append(this.feedId).append(')').toString();
                    break;
                default:
                    str = new StringBuilder("Feed(")
                            .append(this.feedKind).append('|').append(this.feedId).append(')').toString();
                    break;
            }
        } else {
            switch (this.feedId) {
                case 1:
                    str = "Media";
                    break;
                case 2:
                    str = "Imported";
                    break;
                case 4:
                    str = "Favorites";
                    break;
                case 5:
                    str = "Home widget";
                    break;
                case 6:
                    str = "Most used";
                    break;
                case 7:
                    str = "Most used blacklist";
                    break;
                case 8:
                    str = "Leisure";
                    break;
                case 9:
                    str = "Blacklist";
                    break;
                case 10:
                    str = "Fab tap action";
                    break;
                case 11:
                    str = "Fab swipe action";
                    break;
                default:
                    str = new StringBuilder("StaticFeed(").append(this.feedId).append(')').toString();
                    break;
            }
        }
        // Yields F(n=PopupFeed(7), il=[...]) for kind 1, id 7, or F(n=StaticFeed(3), il=[...]) for
        // kind 0, id 3.
        return ((StringBuilder) ((StringBuilder) builder.append(str).append(", il="))
                .append((Object) this.items)).append(')').toString();
    }

    @Override
    public void onChildrenChanged(Set<? extends LauncherItem> added,
            Set<? extends LauncherItem> updated,
            Set<? extends LauncherItem> removed) {
        // Additions alone are ignored here; only updates and removals can alter this list's
        // contents.
        if (updated.isEmpty() && removed.isEmpty()) {
            return;
        }
        List<? extends LauncherItem> oldItems = this.items;
        ArrayList newItems = new ArrayList(oldItems.size());
        boolean changed = false;
        for (LauncherItem item : oldItems) {
            if (removed.contains(item)) {
                changed = true;
                continue;
            }
            // Looks for an updated item with the same key; the first match wins, otherwise the
            // existing item is kept.
            Iterator<? extends LauncherItem> it = updated.iterator();
            LauncherItem launcherItem = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(item.getKey(), ((LauncherItem) next).getKey())) {
                    launcherItem = (LauncherItem) next;
                    break;
                }
            }
            if (launcherItem == null) {
                launcherItem = item;
            }
            // Only a changed instance id counts as a change, so a replacement with the same
            // instance id is written back only when some other item also changed.
            boolean instanceChanged = launcherItem.instanceId != item.instanceId;
            changed |= instanceChanged;
            // A replaced shortcut without an icon is left out
            if (instanceChanged && (launcherItem instanceof ShortcutItem) && !((ShortcutItem) launcherItem).hasIcon()) {
                continue;
            }
            newItems.add(launcherItem);
        }
        if (changed) {
            // Forced so the updater is notified even if the rebuilt list equals the old one.
            setItems(newItems, true);
        }
    }

    /**
     * Overridable entry point that defaults to addItem.
     */
    public void insertItem(LauncherItem item) {
        addItem(item);
    }

    public final void setItems(List<? extends LauncherItem> newItems, boolean force) {
        List<? extends LauncherItem> oldItems = this.items;
        // With force set, equal lists still go through, and suppressAddAnim is then true because
        // nothing new appears.
        if (force || !Intrinsics.areEqual(oldItems, newItems)) {
            // Deltas are computed against a snapshot copy; for old [a,b] and new [b,c], added is
            // [c] and removed is [a].
            List<LauncherItem> copy = CollectionsKt.toList((List<LauncherItem>) newItems);
            updateItems(oldItems, copy, CollectionsKt.minus((List) copy, oldItems), CollectionsKt.minus((List) oldItems, copy), force, Intrinsics.areEqual(oldItems, newItems));
        }
    }

    public final List<LauncherItem> getCurrentItems() {
        List<LauncherItem> list = this.currentItems.get();
        // Falls back to an empty list when the reference holds null.
        return list != null ? list : CollectionsKt.emptyList();
    }

    public final void addItem(LauncherItem item) {
        List<LauncherItem> singleton = Collections.singletonList(item);
        List<? extends LauncherItem> oldItems = this.items;
        ArrayList missing = new ArrayList();
        // An item already present by equals is not added again, so a repeated call leaves the list
        // unchanged and sends no update.
        for (Object candidate : singleton) {
            if (!oldItems.contains((LauncherItem) candidate)) {
                missing.add(candidate);
            }
        }
        List<LauncherItem> copy = CollectionsKt.toList(missing);
        if (!copy.isEmpty()) {
            // Appended to the end; updateItems re-sorts it if a comparator is set.
            updateItems(oldItems, CollectionsKt.plus(oldItems, copy), copy,
                    CollectionsKt.emptyList(), false, false);
        }
    }

    public final boolean hasItems() {
        return !this.items.isEmpty();
    }

    public final void removeItem(LauncherItem item) {
        removeItems(Collections.singletonList(item));
    }

    @Override
    public Iterator<LauncherItem> iterator() {
        // Iterates the sorted list, not currentItems.
        return (Iterator<LauncherItem>) this.items.iterator();
    }

    public final void removeItems(List<? extends LauncherItem> targetItems) {
        List<? extends LauncherItem> oldItems = this.items;
        if (oldItems.isEmpty()) {
            return;
        }
        // Collects only targets actually present, in this list's order; if none are present, no
        // update is sent.
        ArrayList targetsInList = new ArrayList();
        for (Object existing : oldItems) {
            if (targetItems.contains((LauncherItem) existing)) {
                targetsInList.add(existing);
            }
        }
        if (targetsInList.isEmpty()) {
            return;
        }
        ArrayList remaining = new ArrayList();
        for (Object existing : oldItems) {
            // Drops every element equal to a target, including duplicates.
            if (!targetsInList.contains((LauncherItem) existing)) {
                remaining.add(existing);
            }
        }
        updateItems(oldItems, remaining, CollectionsKt.emptyList(), targetsInList, false, false);
    }

    public void updateItems(List<? extends LauncherItem> oldItems,
            List<? extends LauncherItem> newItems,
            List<? extends LauncherItem> added,
            List<? extends LauncherItem> removed,
            boolean force,
            boolean suppressAddAnim) {

        // requirePersistable runs on every new item before any field is replaced.
        Iterator<? extends LauncherItem> it = newItems.iterator();
        while (it.hasNext()) {
            it.next().requirePersistable();
        }
        Comparator<LauncherItem> comparator = this.comparator;

        this.items = comparator != null ? CollectionsKt.sortedWith(newItems, comparator) : newItems;
        // currentItems keeps the unsorted newItems, the same list the updater receives next.
        this.currentItems.set((List<LauncherItem>) newItems);
        this.updater.onItemsChanged(this, oldItems, newItems, added, removed, force, suppressAddAnim);
        // An item added to this feed is taken out of every sub feed, so it is not listed in both.
        if (!added.isEmpty()) {
            Iterable<? extends FeedList> iterable = this.subFeeds;
            if (iterable != null) {
                for (FeedList subFeed : iterable) {
                    subFeed.removeItems(added);
                }
            }
        }
    }

    // Bit 8 of n selects an empty list, bit 0x10 selects no comparator
    public FeedList(FeedUpdater updater, int feedId, int kind, List list, Comparator comparator,
            int n) {
        this(updater, feedId, kind,
                (n & 8) != 0 ? CollectionsKt.emptyList() : list,
                (n & 0x10) != 0 ? null : comparator);
    }

    public static void updateItemsDefault(FeedList feedList,
            List<? extends LauncherItem> oldItems,
            List<? extends LauncherItem> newItems,
            List<? extends LauncherItem> added,
            List<? extends LauncherItem> removed,
            boolean force,
            boolean suppressAddAnim,
            int n,
            Object marker) {
        // Bits 0x10 and 0x20 reset force and suppressAddAnim to false; for n = 0x30 both become
        // false. The call goes through updateItems, so a subclass override still applies.
        if ((n & 0x10) != 0) {
            force = false;
        }
        if ((n & 0x20) != 0) {
            suppressAddAnim = false;
        }
        feedList.updateItems(oldItems, newItems, added, removed, force, suppressAddAnim);
    }
}
