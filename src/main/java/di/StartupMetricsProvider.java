/*
 * Lazily creates one shared StartupMetricsProvider with double-checked locking, so all callers get
 * the same StartupMetrics.
 */
package di;

/** Holds the process's one {@link StartupMetrics}, created on first use. */
public final class StartupMetricsProvider {
    private static volatile StartupMetricsProvider instance;

    public final StartupMetrics metrics = new StartupMetrics();

    public static StartupMetricsProvider getInstance() {
        StartupMetricsProvider provider = instance;
        if (provider == null) {
            synchronized (StartupMetricsProvider.class) {
                // Read again under the lock, because another thread may have created the instance
                // after the unlocked check.
                provider = instance;
                if (provider == null) {
                    provider = new StartupMetricsProvider();
                    instance = provider;
                }
            }
        }
        return provider;
    }
}
