package app.di;

import java.util.List;

/**
 * Supertype of the first-commit ListPagingSource: a source of launcher items that loads one item
 * at a time. Only the members ListPagingSource overrides; the two constructor values are handed
 * on unread (the first commit passes null for both, their meaning is not in the tree).
 */
public abstract class PagingSourceBase {
    protected final Object first;
    protected final Object second;

    protected PagingSourceBase(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public abstract List<LauncherItem> getItems();

    public abstract LoadResult load(LauncherItem item);
}
