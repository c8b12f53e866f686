package app.di;

import java.util.Comparator;

/**
 * Orders entries by version descending; b is compared against a to reverse the natural order.
 */
public final class ChangelogEntryComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ConstructorMarker.compareValues(((ActionEvent) b).version, ((ActionEvent) a).version);
    }
}
