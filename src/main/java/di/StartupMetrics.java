package di;

import android.os.Process;
import android.os.SystemClock;

/**
 * Start-up timing: when the process started (wall-clock milliseconds) and the logger the
 * start-up steps report their elapsed time to.
 */
public final class StartupMetrics {
    public final long startTime =
            System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());

    public final MetricsLogger logger = new MetricsLogger();
}
