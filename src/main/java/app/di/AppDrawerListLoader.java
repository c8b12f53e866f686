package app.di;

/**
 * Koin product of HookedPairFactory: holds the pick-list dependencies and the item paging source
 * it is built with; nothing reads it yet.
 */
public final class AppDrawerListLoader {
    public final AppDrawerList.Dependencies dependencies;
    public final ListPagingSource source;

    public AppDrawerListLoader(AppDrawerList.Dependencies dependencies, ListPagingSource source) {
        this.dependencies = dependencies;
        this.source = source;
    }
}
