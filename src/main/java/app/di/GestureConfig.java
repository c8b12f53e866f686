/*
 * Immutable holder that bundles four collaborators (a settings provider, an event logger, the app
 * SharedPreferences and a scheduler) into public final fields set once in the constructor.
 */
package app.di;

import android.content.SharedPreferences;

public final class GestureConfig {
    public final ActivityHooks configProvider;
    public final DockLayout eventLogger;
    public final SharedPreferences sharedPreferences;
    public final NetworkStatus scheduler;

    public GestureConfig(ActivityHooks settingsProvider, DockLayout eventLogger, SharedPreferences appSharedPrefs, NetworkStatus scheduler) {
        this.configProvider = settingsProvider;
        this.eventLogger = eventLogger;
        this.sharedPreferences = appSharedPrefs;
        this.scheduler = scheduler;
    }
}
