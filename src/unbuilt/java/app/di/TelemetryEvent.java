/*
 * Protocol-buffer lite message for one telemetry record with two string fields, two longs, a float
 * and a double. Each optional field has a bit in presenceBits that its static setter sets and its
 * clear method removes, and the has methods test that bit. Getters return the stored value whether
 * or not the bit is set. A shared default instance, registered at class load, backs newBuilder and
 * the reflective dynamicMethod.
 */
package app.di;

import java.util.Objects;

public final class TelemetryEvent extends GeneratedMessageLite implements DefaultsProvider {
    private static final TelemetryEvent defaultInstance;
    private String sessionId;
    private String clientId;
    /**
     * Bit 1 is timestamp, 2 sessionId, 4 clientId, 8 duration and 32 level.
     */
    private int presenceBits;
    private long duration;
    private long timestamp;
    private float scale;
    private double level;

    public TelemetryEvent() {
        this.sessionId = "";
        this.clientId = "";
    }

    static {
        defaultInstance = new TelemetryEvent();
        registerDefaultInstance(TelemetryEvent.class, defaultInstance);
    }

    public static void setLevel(final TelemetryEvent event, final double level) {
        event.presenceBits |= 32;
        event.level = level;
    }

    public static void clearLevel(final TelemetryEvent event) {
        // -33 is every bit except 32, so only the level bit is cleared; e.g. presenceBits 0b101001
        // becomes 0b001001.
        event.presenceBits &= -33;
        event.level = 0.0;
    }

    public static TelemetryEvent getDefaultInstance() {
        return TelemetryEvent.defaultInstance;
    }

    public static void setSessionId(final TelemetryEvent event, final String sessionId) {
        // Null is rejected before the presence bit changes, so a failed call leaves the message
        // untouched.
        Objects.requireNonNull(sessionId);
        event.presenceBits |= 2;
        event.sessionId = sessionId;
    }

    public static void clearClientId(final TelemetryEvent event) {
        event.presenceBits &= -5;
        // Restores the default instance's client id rather than a literal.
        event.clientId = TelemetryEvent.defaultInstance.clientId;
    }

    public static TelemetryEventBuilder newBuilder() {
        return (TelemetryEventBuilder) TelemetryEvent.defaultInstance.createBuilder();
    }

    public static void setTimestamp(final TelemetryEvent event, final long timestamp) {
        event.presenceBits |= 1;
        event.timestamp = timestamp;
    }

    public static void clearDuration(final TelemetryEvent event) {
        event.presenceBits &= -9;
        event.duration = 0L;
    }

    public static void setClientId(final TelemetryEvent event, final String clientId) {
        Objects.requireNonNull(clientId);
        event.presenceBits |= 4;
        event.clientId = clientId;
    }

    public static void setDuration(final TelemetryEvent event, final long duration) {
        event.presenceBits |= 8;
        event.duration = duration;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final boolean hasTimestamp() {
        return (this.presenceBits & 0x1) != 0x0;
    }

    public final boolean hasDuration() {
        return (this.presenceBits & 0x8) != 0x0;
    }

    @Override
    public final Object dynamicMethod(final int n, final Object arg, final Object arg2) {
        // n is shifted to zero-based. Case 0 reports initialized with byte 1, 2 returns schema
        // info over the default instance, 3 a new empty message, 4 a new builder and 5 the default
        // instance; 1 and any other code return null.
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1:
                break;
            case 2: {
                final Object[] objects = {"", "", "", "", "", "", ""};
                return new RawMessageInfo(TelemetryEvent.defaultInstance, "", objects);
            }
            case 3: {
                return new TelemetryEvent();
            }
            case 4: {
                return new TelemetryEventBuilder(null);
            }
            case 5: {
                return TelemetryEvent.defaultInstance;
            }
        }
        return null;
    }

    public final boolean hasLevel() {
        return (this.presenceBits & 0x20) != 0x0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final boolean hasClientId() {
        return (this.presenceBits & 0x4) != 0x0;
    }

    public final double getLevel() {
        return this.level;
    }

    public final String getSessionId() {
        return this.sessionId;
    }
}
