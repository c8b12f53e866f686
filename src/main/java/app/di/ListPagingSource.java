/*
 * PagingSourceBase subclass passing null for both base arguments; being final with a protected
 * constructor, only app.di code can build it.
 */
package app.di;

import java.util.List;

public final class ListPagingSource extends PagingSourceBase {
    @Override
    public List<LauncherItem> getItems() {
        return null;
    }
    @Override
    public LoadResult load(LauncherItem item) {
        throw null;
    }
    protected ListPagingSource() {
        super(null, null);
    }

}
