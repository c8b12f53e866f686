package app.di;

import java.util.Collection;
import java.util.List;

/**
 * The base of every Screen: the item view types the screen's list shows and whether the screen is
 * enabled, and the hooks a screen is told through (attached to/detached from the layout, its feed
 * updated, an update).
 */
public abstract class ItemBase {
    public final int[] screenItemTypes;
    public final boolean screenEnabled;

    public ItemBase(int[] itemTypes, boolean enabled) {
        this.screenItemTypes = itemTypes;
        this.screenEnabled = enabled;
    }

    public void onAttached(LayoutSettings layout) {
    }

    public void onDetached(LayoutSettings layout) {
    }

    public void onListUpdated(FeedList feedList, List<? extends LauncherItem> firstEntries,
            List<? extends LauncherItem> secondEntries, Collection<? extends LauncherItem> firstChanges,
            Collection<? extends LauncherItem> secondChanges, boolean flag) {
    }

    public void onUpdate() {
    }
}
