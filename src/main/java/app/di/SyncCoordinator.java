package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Koin product of PreferencesGraphFactory: holds the activity hooks, the context, the
 * preferences, the remote config, the default-launcher checker and the analytics it is built with;
 * nothing reads it yet.
 */
public final class SyncCoordinator {
    public final ActivityHooks activityHooks;
    public final Context context;
    public final SharedPreferences preferences;
    public final RemoteConfig remoteConfig;
    public final Clock2 defaultLauncherChecker;
    public final Analytics analytics;

    public SyncCoordinator(ActivityHooks activityHooks, Context context, SharedPreferences preferences, RemoteConfig remoteConfig, Clock2 defaultLauncherChecker, Analytics analytics) {
        this.activityHooks = activityHooks;
        this.context = context;
        this.preferences = preferences;
        this.remoteConfig = remoteConfig;
        this.defaultLauncherChecker = defaultLauncherChecker;
        this.analytics = analytics;
    }
}
