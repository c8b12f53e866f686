/*
 * Bundles six settings objects behind read-only getters. The constructor stores each argument once
 * in a final field, and every getter returns that same reference, so a caller sees exactly the
 * instances the builder passed in.
 */
package app.di;

import android.content.SharedPreferences;

/**
 * The six setting groups the look preview works with (Koin-bound, built by
 * PreferenceStoreDefinition); LookPreferences hands them, in this order, to ThemePreviewScreen.
 */
public final class PreferenceStore {
    /**
     * This is the only plain SharedPreferences field. All six field types differ, so two arguments
     * passed in swapped positions fail to compile.
     */
    private final SharedPreferences themeSettings;
    private final CacheKeyMapper fontSettings;
    private final CoinFlipSettings iconSettings;
    private final IconShapeManager shapeSettings;
    private final Analytics colorSettings;
    private final WallpaperController wallpaperSettings;

    /**
     * Each argument is stored as given, with no null check. A null passed here only shows up when
     * a caller uses the getter's result.
     */
    public PreferenceStore(SharedPreferences themeSettings, CacheKeyMapper fontSettings,
            CoinFlipSettings iconSettings, IconShapeManager shapeSettings, Analytics colorSettings,
            WallpaperController wallpaperSettings) {
        this.themeSettings = themeSettings;
        this.fontSettings = fontSettings;
        this.iconSettings = iconSettings;
        this.shapeSettings = shapeSettings;
        this.colorSettings = colorSettings;
        this.wallpaperSettings = wallpaperSettings;
    }

    public SharedPreferences getThemeSettings() {
        return themeSettings;
    }

    public CacheKeyMapper getFontSettings() {
        return fontSettings;
    }

    public CoinFlipSettings getIconSettings() {
        return iconSettings;
    }

    public IconShapeManager getShapeSettings() {
        return shapeSettings;
    }

    public Analytics getColorSettings() {
        return colorSettings;
    }

    public WallpaperController getWallpaperSettings() {
        return wallpaperSettings;
    }
}
