/*
 * A growable short buffer that wraps the given array and counts all of its elements as used.
 * toArray copies only the first size elements.
 */
package app.di;

import java.util.Arrays;

public final class ShortArrayList extends GrowableBuffer<short[]> {
    public short[] array;
    public int size;

    public ShortArrayList(short[] shorts) {
        this.array = shorts;
        this.size = shorts.length;
        ensureCapacity(10);
    }

    @Override
    public Object toArray() {
        return Arrays.copyOf(this.array, this.size);
    }

    @Override
    public void ensureCapacity(int minCapacity) {
        short[] tmp = this.array;
        if (tmp.length < minCapacity) {
            // Doubles the length, or jumps to minCapacity if doubling falls short: an empty array
            // with minimum 10 gets 10, and length 8 with minimum 10 gets 16.
            int newCapacity = tmp.length * 2;
            if (minCapacity >= newCapacity) {
                newCapacity = minCapacity;
            }
            this.array = Arrays.copyOf(tmp, newCapacity);
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }
}
