/*
 * A growable, thread-safe pool. acquire scans slots in a circle from nextIndex, creating items on
 * demand, until one accepts tryAllocate. release frees an item under the lock, then resumes any
 * continuations it returns.
 */
package app.di;

import java.util.Arrays;

public abstract class ObjectPool<S extends PoolItem<?>> {

    public abstract S createItem();
    public abstract S[] createArray(int size);

    public S[] items;

    public int size;
    public int nextIndex;

    public final S acquire() {
        S s;
        synchronized (this) {
            S[] array = items;
            if (array == null) {
                // The first acquire allocates 2 slots. Whenever size reaches the length the array
                // doubles, for example from 2 to 4, and the new null slots are filled lazily.
                array = createArray(2);
                items = array;
            } else if (size >= array.length) {
                array = Arrays.copyOf(array, array.length * 2);
                items = array;
            }

            // Scan from nextIndex for a free item, creating items lazily.
            int n = nextIndex;
            do {
                s = array[n];
                if (s == null) {
                    s = createItem();
                    array[n] = s;
                }
                n++;
                if (n >= array.length) {
                    n = 0;
                }
            } while (!s.tryAllocate(this));
            nextIndex = n;
            size += 1;
        }
        return s;
    }

    public final void release(S s) {
        Continuation[] conts;
        synchronized (this) {
            size--;
            // With nothing outstanding, the next scan restarts at slot 0.
            if (size == 0) nextIndex = 0;
            conts = s.free(this);
        }
        // The continuations are resumed after leaving the lock, so their code never runs while
        // holding the pool's monitor.
        for (Continuation cont : conts) {
            if (cont != null) cont.ZH7Aw8tSzY(UnitObject.INSTANCE);
        }
    }
}
