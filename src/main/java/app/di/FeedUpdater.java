/*
 * Contract for a FeedContainer that redeclares the three-set onChildrenChanged callback and adds
 * onItemsChanged, which takes a feed, two item lists, two item collections and two boolean flags.
 */
package app.di;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface FeedUpdater extends FeedContainer {
    void onItemsChanged(FeedList feed, List<? extends LauncherItem> restoreRequests, List<? extends LauncherItem> restoredItems, Collection<? extends LauncherItem> removedItems, Collection<? extends LauncherItem> addedItems, boolean createFolder, boolean addRemovedToUnused);

    @Override
    void onChildrenChanged(Set<? extends LauncherItem> all, Set<? extends LauncherItem> removed, Set<? extends LauncherItem> added);
}
