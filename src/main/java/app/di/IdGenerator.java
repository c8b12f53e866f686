/*
 * Hands out process-wide long ids from two independent shared atomic counters, and derives
 * launcher-item ids from the item key's hash, optionally tagged with an index.
 */
package app.di;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {

    public static final IdGenerator INSTANCE = null;

    /**
     * The first id handed out is 2^39 = 549755813888. getAndIncrement returns the value before the
     * bump, so each call yields one more than the last.
     */
    public static final AtomicLong idCounter = new AtomicLong(1L << 39);

    public static final AtomicLong sequence = new AtomicLong();

    public static final long nextId() {
        return idCounter.getAndIncrement();
    }

    public static final long nextSequence() {
        return sequence.getAndIncrement();
    }

    public static final long getBaseId(LauncherItem item) {
        return item.getKey().computeHash();
    }

    // the index goes into the upper 32 bits
    public static final long combineId(LauncherItem item, int index) {
        return item.getKey().computeHash() | ((long) index << 32);
    }
}
