package app.di;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * DockLayout's flushRunnable (case 4 of the decompiled shared runnable, the only one in the tree):
 * the notification keys gathered by onEntryUpdated since the last post are handed to the home
 * screen, which refreshes the rows of those apps (HomeScreen.refreshChangedItems), and the batch is
 * emptied so the next update posts again.
 */
public final class IndexedRunnable implements Runnable {
    public final DockLayout layout;
    public final int kind;

    public IndexedRunnable(DockLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<ShortcutTarget> changed = new ArrayList<>(layout.items);
        layout.items.clear();
        HomeScreen presenter = layout.getPresenter();
        if (presenter != null && !changed.isEmpty()) {
            presenter.refreshChangedItems(changed, CollectionsKt.emptyList());
        }
    }
}
