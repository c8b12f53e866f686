/*
 * Immutable value record of a timestamp, two ints, a BoundsInfo and a fit value, with equals,
 * hashCode and toString written by hand.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder whose equality covers all five fields: one row of the Oc table of item launches
 * (date, time_zone_offset, duration, the item as item_id/item_type, flags).
 */
public final class UsageEntry {
    public final BoundsInfo bounds;
    public final int count;
    public final int fit;
    public final int index;
    public final long timestamp;

    public UsageEntry(long timestamp, int index, int count, BoundsInfo bounds, int fit) {
        this.timestamp = timestamp;
        this.index = index;
        this.count = count;
        this.bounds = bounds;
        this.fit = fit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsageEntry)) {
            return false;
        }
        UsageEntry usageEntry = (UsageEntry) other;
        if (this.timestamp != usageEntry.timestamp || this.index != usageEntry.index || this.count != usageEntry.count || !Intrinsics.areEqual(this.bounds, usageEntry.bounds)) {
            return false;
        }
        return this.fit == usageEntry.fit;
    }

    @Override
    public int hashCode() {
        long time = this.timestamp;
        // Folds the 64-bit timestamp into an int with time ^ (time >>> 32), then mixes in each
        // field by multiplying by 31. It calls bounds.hash() directly, so it agrees with equals
        // only if BoundsInfo.hash matches BoundsInfo equality.
        return ((((int) (time ^ time >>> 32) * 31 + this.index) * 31 + this.count) * 31
                + this.bounds.hash()) * 31 + this.fit;
    }

    @Override
    public String toString() {
        // Prints only timestamp, bounds and fit; index and count do not appear, so two unequal
        // entries can print the same.
        return new StringBuilder("Oce(d=")
                .append(this.timestamp).append(", ii=").append(this.bounds).append(", f=")
                .append(this.fit).append(')').toString();
    }
}
