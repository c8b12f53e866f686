/*
 * Orders changelog entries newest version first by comparing b's version against a's;
 * compareValues treats null as smallest, so null versions sort last.
 */
package app.di;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ChangelogEntryComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ActionEvent) b).version, ((ActionEvent) a).version);
    }
}
