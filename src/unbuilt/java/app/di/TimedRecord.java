/*
 * Captures a key and a SystemClock.elapsedRealtime timestamp at construction; that clock counts
 * from boot and is not moved by wall-clock changes.
 */
package app.di;

import android.os.SystemClock;

import java.util.Objects;

public final class TimedRecord {
    public long timestampMillis;
    public final String key;

    public TimedRecord(AnalyticsContext analyticsContext, String key, CoroutineBuilders coroutineBuilders) {
        this.key = key;
        // Throws NullPointerException when the context has no browser, or ClassCastException when
        // it is not a DefaultBrowser.
        Objects.requireNonNull((DefaultBrowser) analyticsContext.getBrowser());
        this.timestampMillis = SystemClock.elapsedRealtime();
    }

    public TimedRecord(AnalyticsContext event) {
        // Here the key is the name of the event's context.
        String name = event.getContext().getName();
        this.key = name;

        Objects.requireNonNull((DefaultBrowser) event.getBrowser());
        this.timestampMillis = SystemClock.elapsedRealtime();
    }
}
