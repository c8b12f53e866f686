/*
 * Declares the contract for collection and analytics switches, initialization state and a
 * timestamp-based session timeout. Callers register a LauncherSettingsCompanion to receive enabled
 * and initialized changes.
 */
package app.di;

public interface DefaultLauncherChecker {

    void addListener(LauncherSettingsCompanion companion);

    long getSessionTimeout();

    boolean isAnalyticsEnabled();

    boolean isCollectionEnabled();

    boolean isInitialized();

    boolean isSessionExpired(long timestamp);

    void setDataCollectionEnabled(boolean enabled);

    void updateSessionStart(long timestamp);

    /**
     * This callback receives both the enabled flag and the initialized flag.
     */
    public interface LauncherSettingsCompanion {
        void onEnabledChanged(boolean enabled);

        void onInitialized(boolean initialized);
    }
}
