package app.di;

import android.content.Context;

/**
 * Koin single (DownloadManagerFactory): holds the package service, context, activity hooks, home
 * list and wallpaper controller it is built from. No caller reads it.
 */
public final class ProfileWatcherModule {
    public final SevenDependencyService packageService;
    public final Context context;
    public final ActivityHooks activityHooks;
    public final DockLayout dockLayout;
    public final WallpaperController wallpaperController;

    public ProfileWatcherModule(SevenDependencyService packageService, Context context, ActivityHooks activityHooks, DockLayout dockLayout, WallpaperController wallpaperController) {
        this.packageService = packageService;
        this.context = context;
        this.activityHooks = activityHooks;
        this.dockLayout = dockLayout;
        this.wallpaperController = wallpaperController;
    }
}
