/*
 * Iterable that pairs each element with an index. It takes its elements from an iterator supplier.
 */
package app.di;

import java.util.Iterator;

public final class MappedIterable<T> implements Iterable<IndexedItem<T>>, ChangeListener {
    public final ZeroArgFunction<Iterator<T>> iteratorSupplier;

    public MappedIterable(final ZeroArgFunction<? extends Iterator<? extends T>> iteratorSupplier) {
        // The cast only narrows the wildcard type for storage. Elements are only ever read as T.
        this.iteratorSupplier = (ZeroArgFunction<Iterator<T>>)iteratorSupplier;
    }

    @Override
    public Iterator<IndexedItem<T>> iterator() {
        // Calls the supplier on every request, so each iteration starts from a fresh iterator and
        // the iterable can be walked more than once.
        return new IndexedItemIterator<T>(this.iteratorSupplier.invoke());
    }
}
