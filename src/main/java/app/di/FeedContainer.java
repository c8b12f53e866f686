package app.di;

import java.util.Set;

/**
 * Follows changes of the launcher's items: AppRepository tells each registered container which
 * items were added, which were updated (matched by key) and which were removed.
 */
public interface FeedContainer {
    void onChildrenChanged(Set<? extends LauncherItem> added, Set<? extends LauncherItem> updated, Set<? extends LauncherItem> removed);
}
