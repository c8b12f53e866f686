package app.di;

/**
 * One row of the Activity table: a span of one type (for example 1, the screen was on) starting
 * at startTime and lasting duration ms, with the time zone offset then and flags.
 */
public final class OcRecord {
    public final int type;
    public final long startTime;
    public final long duration;
    public final int timeZoneOffset;
    public final int flags;

    public OcRecord(int type, long startTime, long duration, int timeZoneOffset, int flags) {
        this.type = type;
        this.startTime = startTime;
        this.duration = duration;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
    }
}
