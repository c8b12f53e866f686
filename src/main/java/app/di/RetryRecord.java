/*
 * Retry record whose index, label, kind and flags are fixed. Its delay and attempt count stay
 * mutable so holders can update them in place.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RetryRecord {

    public static final Factory Companion = new Factory(null);
    public final int index;
    public final String label;
    public final int kind;
    public long delayMillis;
    public int attempts;
    public final int flags;

    public RetryRecord(int index, String label, int kind, long delayMillis, int attempts, int flags) {
        this.index = index;
        this.label = label;
        this.kind = kind;
        this.delayMillis = delayMillis;
        this.attempts = attempts;
        this.flags = flags;
    }

    // Default-argument constructor: bit 0x20 of the mask selects the default 0 for flags
    public RetryRecord(int index, String label, int kind, long delayMillis, int attempts, int flags, int defaultsMask) {
        // Example: a mask of 0x20 or 0x21 yields flags 0 whatever value was passed, and a mask of
        // 0 keeps the passed flags. Other bits change nothing.
        this(index, label, kind, delayMillis, attempts, (defaultsMask & 0x20) != 0 ? 0 : flags);
    }

    public static final class Factory {

        /**
         * The companion holds no state, and its constructor ignores its argument.
         */
        public Factory(DefaultConstructorMarker defaults) { }

    }

}
