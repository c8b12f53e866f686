/*
 * Iterator over primitive bytes: subclasses implement nextByte, next boxes its result, and remove
 * always throws UnsupportedOperationException.
 */
package app.di;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {

    public abstract byte nextByte();

    @Override // java.util.Iterator
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
