package app.di;

/**
 * One row of the Oc table: an item launch on a date, with the time zone offset then, how long it
 * lasted and the launched item's id and type.
 */
public final class OcRecord {
    public final long date;
    public final int timeZoneOffset;
    public final long duration;
    public final int flags;
    public final int itemId;
    public final int itemType;

    public OcRecord(long date, int timeZoneOffset, long duration, int flags, int itemId, int itemType) {
        this.date = date;
        this.timeZoneOffset = timeZoneOffset;
        this.duration = duration;
        this.flags = flags;
        this.itemId = itemId;
        this.itemType = itemType;
    }
}
