package android.app.wallpaper;

/**
 * Host fix, test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36
 * class, which the SDK 35 android-all jar lacks, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
