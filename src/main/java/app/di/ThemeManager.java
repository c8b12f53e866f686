package app.di;

/**
 * What the home tiles' holders are built with besides their view (LauncherComponent resolves it
 * from Koin and the list adapters pass it to TileViewHolder.Companion.createViewHolder): the
 * activity hooks and the wallpaper, which WallpaperBinder needs to pass taps on a tile on to the
 * wallpaper.
 */
public final class ThemeManager {
    public final ActivityHooks settings;
    public final WallpaperController wallpaperSettings;

    public ThemeManager(ActivityHooks settings, WallpaperController wallpaperSettings) {
        this.settings = settings;
        this.wallpaperSettings = wallpaperSettings;
    }
}
