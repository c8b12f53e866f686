/*
 * Chooses the fetcher for a wrapped list by type. Both fetchers read the inherited unsafe field as
 * List<Object>.
 */
package app.di;

import java.util.List;

public class ListSourceFactory extends UnsafeAccessor {

    public final int type;

    public ListSourceFactory(final List<?> list, final int type) {
        super(list, 0);
        this.type = type;
    }

    @Override
    public ExecutionStrategy createFetcher() {
        // Only type 0 selects PrimaryListFetcher; every other value falls to DefaultListFetcher.
        switch (this.type) {
            case 0:
                return new PrimaryListFetcher((List<Object>) unsafe);
            default:
                return new DefaultListFetcher((List<Object>) unsafe);
        }
    }
}
