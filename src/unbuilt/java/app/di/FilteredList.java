/*
 * An immutable list view whose get and size read from the backing list, while contains answers
 * from the separate filter set rather than from the list's elements.
 */
package app.di;

import java.util.Set;

public final class FilteredList<E> extends AbstractImmutableList<E> {
    public final Set<?> filter;
    public final BackingList<E> source;

    public FilteredList(final Set<?> filter, final BackingList<E> source) {
        this.filter = filter;
        this.source = source;
    }

    @Override
    public boolean contains(final Object element) {
        return this.filter.contains(element);
    }

    @Override
    public E get(final int index) {
        return this.source.get(index);
    }

    @Override
    public int size() {
        return this.source.size();
    }
}
