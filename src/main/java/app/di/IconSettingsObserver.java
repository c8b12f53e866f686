package app.di;

/**
 * Hands memory-trim events on to the registered callbacks (MemoryTrimManager, bound in Koin):
 * caches drop what they hold when the system runs low on memory.
 */
public interface IconSettingsObserver {
    void addTrimCallback(TrimCallback callback);

    interface TrimCallback {
        void onTrim();
    }
}
