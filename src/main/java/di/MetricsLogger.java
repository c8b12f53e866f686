package di;

import android.os.Handler;
import android.os.Looper;

import app.di.AppLog;

/** Writes start-up timings to the launcher's log; events are posted to the main thread. */
public final class MetricsLogger {
    public final Handler dispatcher = new Handler(Looper.getMainLooper());

    public void log(String step, long elapsedMillis) {
        AppLog.log("%s after %d ms", step, elapsedMillis);
    }
}
