/*
 * Sequence that sorts on demand: each iteration copies the wrapped sequence into a list, sorts
 * that list with the comparator and iterates the copy.
 */
package app.di;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class SortedSequence implements Sequence<Object> {
    public final Sequence<Object> sequence;
    public final Comparator<Object> comparator;

    public SortedSequence(Sequence<Object> sequence2, Comparator<Object> comparator2) {
        this.sequence = sequence2;
        this.comparator = comparator2;
    }

    @Override
    public Iterator<Object> iterator() {
        // Each call reads and sorts the source again, so changes to it appear on the next
        // iteration.
        List<Object> sortedList = SequencesKt.toList(this.sequence);
        CollectionsJVM.sort(sortedList, this.comparator);
        return ((ArrayList<Object>) sortedList).iterator();
    }
}
