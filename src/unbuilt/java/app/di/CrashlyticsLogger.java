/*
 * Log sink whose log call only checks Log.isLoggable at DEBUG level (3).
 */
package app.di;

import android.util.Log;

public class CrashlyticsLogger implements LogSink {
    @Override
    public void log(EventListener eventListener) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
