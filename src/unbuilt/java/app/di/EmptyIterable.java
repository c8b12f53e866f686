package app.di;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {

    /**
     * Returns an iterator over the elements of an object.
     * @return an Iterator.
     */
    @Override
    public final Iterator iterator() {
        // Every call returns the same shared iterator instance.
        return LazyFactory.INSTANCE;
    }
}
