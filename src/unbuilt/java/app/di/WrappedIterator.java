/*
 * Adapts an iterator of Strings into one that wraps each element in a TextValue.
 */
package app.di;

import java.util.Iterator;

public final class WrappedIterator implements Iterator {
    public final Iterator $iterator;

    public WrappedIterator(Iterator it) {
        this.$iterator = it;
    }

    @Override
    public final boolean hasNext() {
        return this.$iterator.hasNext();
    }

    @Override
    public final Object next() {
        // Each element is wrapped on every call; a non-String element throws ClassCastException.
        return new TextValue((String) this.$iterator.next());
    }
}
