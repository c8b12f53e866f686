/*
 * Holds the wallpaper controller given at construction, with no other state.
 */
package app.di;

public final class ScreenTheme {
    public final WallpaperController wallpaperController;

    public ScreenTheme(WallpaperController wallpaperController) {
        super();
        this.wallpaperController = wallpaperController;
    }
}
