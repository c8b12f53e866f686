/*
 * Handles uncaught exceptions by passing them to a crash reporter, unless the thread or throwable
 * is null or native crash data is already stored. Whatever happens, the previous handler is then
 * called with the same arguments. handlingException is true while a call is in progress.
 */
package app.di;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashlyticsUncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final CrashReporter reporter;
    public final CrashSettings sessionData;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final AtomicBoolean handlingException;
    public final NativeCrashComponent preferences;

    public interface CrashReporter {
    }

    public CrashlyticsUncaughtHandler(CrashReporter crashReporter, CrashSettings crashSettings, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, NativeCrashComponent nativeCrashComponent) {
        this.reporter = crashReporter;
        this.sessionData = crashSettings;
        this.defaultHandler = uncaughtExceptionHandler;
        this.handlingException = new AtomicBoolean(false);
        this.preferences = nativeCrashComponent;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        // z records whether the reporter is to be told of this exception.
        boolean z = true;
        this.handlingException.set(true);
        try {
            if (thread != null && th != null) {
                // a native crash already recorded for this session takes precedence
                if (this.preferences.hasNativeCrashData()) {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    z = false;
                }
            } else {
                z = false;
            }
            if (z) {
                ((CrashReportingListener) this.reporter).onUncaughtException(this.sessionData, thread, th);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 3);
            }
        } catch (Exception unused) {
            // recording failures must not keep the default handler from running
        } finally {
            Log.isLoggable("FirebaseCrashlytics", 3);
            // Being in finally, the previous handler runs even when reporting throws, and the flag
            // is cleared only after it returns.
            this.defaultHandler.uncaughtException(thread, th);
            this.handlingException.set(false);
        }
    }
}
