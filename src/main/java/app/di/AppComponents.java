/*
 * Holds one shared set of app-wide objects (the context, a NotificationDotsController, a
 * WallpaperController, a coroutine scope and a Tracker) in final fields set once by the
 * constructor, so they can be passed around together.
 */
package app.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public final class AppComponents {
    public final Context context;
    public final NotificationDotsController settings;
    public final WallpaperController preferences;
    public final CoroutineScope scope;
    public final Tracker tracker;

    public AppComponents(Context context, NotificationDotsController settings, WallpaperController preferences, CoroutineScope scope, Tracker tracker) {
        super();
        this.context = context;
        this.settings = settings;
        this.preferences = preferences;
        this.scope = scope;
        this.tracker = tracker;
    }
}
