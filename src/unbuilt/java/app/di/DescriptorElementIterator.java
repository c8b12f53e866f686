/*
 * Read-only iterator over a SerialDescriptor's elements in ascending index order. It counts down
 * from the total returned by YWbz3LjWF72Bz1TWushMTlOs and fetches each element through
 * XehpjYarpe4sNh.
 */
package app.di;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorElementIterator implements Iterator, ChangeListener {
    public final SerialDescriptor descriptor;
    public int remaining;

    public DescriptorElementIterator(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        this.remaining = descriptor.YWbz3LjWF72Bz1TWushMTlOs();
    }

    @Override
    public boolean hasNext() {
        return this.remaining > 0;
    }

    @Override
    public Object next() {
        SerialDescriptor serialDescriptor = this.descriptor;
        // The index is the total minus remaining, taken before the decrement; with a total of 3,
        // the calls use indices 0, 1 and 2.
        Object obj = serialDescriptor.XehpjYarpe4sNh(serialDescriptor.YWbz3LjWF72Bz1TWushMTlOs() - this.remaining--);
        return obj;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
