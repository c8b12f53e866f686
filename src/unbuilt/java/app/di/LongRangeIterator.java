/*
 * Iterates an inclusive range of longs from start to end by step, counting up or down.
 */
package app.di;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends PrimitiveLongIterator {
    public final long step;
    public final long end;

    public boolean hasMore;
    public long next;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        // For an empty range such as start 5, end 1, step 1, next is set to end, so the first
        // nextLong throws.
        hasMore = step > 0 ? (start <= end) : (start >= end);
        this.next = hasMore ? start : end;
    }

    @Override
    public long nextLong() {
        long current = next;
        // Reaching end returns it once and clears hasMore, so 1 to 5 with step 2 yields 1, 3, 5.
        if (current == end) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            next = current + step;
        }
        return current;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }
}
