/*
 * Fronts a crash logger that may not exist yet, which comes from a DoubleCheckProvider. Queries
 * read deferredLogger and fall back to false or NO_OP_LOGGER while it is null. Events are handed
 * to the provider as PendingEventHandler subscribers.
 */
package app.di;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredCrashLogger implements CrashLogger {

    public static final CrashSessionLogger NO_OP_LOGGER =
            new NoOpLogger();

    /**
     * Null until set from outside these methods; reads are atomic, so each query sees either no
     * logger or one complete logger.
     */
    public final AtomicReference<CrashLogger> deferredLogger =
            new AtomicReference<>(null);
    public final Deferrable<CrashLogger> provider;

    public DeferredCrashLogger(Deferrable<CrashLogger> provider) {
        this.provider = provider;
        // The provider must be a DoubleCheckProvider, or this cast throws ClassCastException.
        CrashlyticsCallbacks listener = new CrashlyticsCallbacks(this);
        ((DoubleCheckProvider) provider).subscribe(listener);
    }

    @Override
    public void logEvent(String name, String value, long timestamp, SessionData listener) {
        Log.isLoggable("FirebaseCrashlytics", 2);
        Deferrable<CrashLogger> deferrable = provider;
        // Each event becomes its own subscriber holding the name, value, timestamp and session
        // data.
        PendingEventHandler item = new PendingEventHandler(name, value, timestamp, listener);
        ((DoubleCheckProvider) deferrable).subscribe(item);
    }

    @Override
    public boolean hasActiveLogger() {
        CrashLogger crashLogger = deferredLogger.get();
        return crashLogger != null && crashLogger.hasActiveLogger();
    }

    @Override
    public boolean isEnabledFor(String name) {
        CrashLogger crashLogger = deferredLogger.get();
        return crashLogger != null && crashLogger.isEnabledFor(name);
    }

    @Override
    public CrashSessionLogger getLogger(String loggerName) {
        CrashLogger crashLogger = deferredLogger.get();
        CrashLogger crashLogger1 = crashLogger;
        return crashLogger1 == null ? NO_OP_LOGGER : crashLogger1.getLogger(loggerName);
    }

    public static final class NoOpLogger implements CrashSessionLogger {
    }
}
