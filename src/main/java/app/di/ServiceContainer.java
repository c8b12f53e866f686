/*
 * Holds the application context, launcher dependencies and analytics passed in at construction, as
 * final fields for shared use.
 */
package app.di;

import android.content.Context;

public final class ServiceContainer {

    public final Context context;

    public final LauncherItem.Dependencies dependencies;

    public final Analytics analytics;

    /**
     * Stores the arguments as given, without null checks.
     */
    public ServiceContainer(Context application, LauncherItem.Dependencies installSource, Analytics autoPref) {
        this.context = application;
        this.dependencies = installSource;
        this.analytics = autoPref;
    }

}
