package app.di

import android.content.SharedPreferences

/**
 * The display ("look") settings screen LookPreferences opens: its preference rows on the default
 * settings layout. The first commit's screen (src/unbuilt ThemePreviewScreen.kt) also draws a live
 * preview of a home icon with the chosen icon pack, shape, size, label and text colour over the
 * wallpaper; that preview needs a layout (settings_screen_look), the icon binders and CacheKeyMapper
 * members that are not in the tree, so this screen has no preview. Its six collaborators are kept in
 * the first commit's order (PreferenceStore's getters).
 */
class ThemePreviewScreen(
    context: LauncherContext,
    parent: ChildNode,
    @JvmField val preferences: SharedPreferences,
    @JvmField val repository: CacheKeyMapper,
    @JvmField val settingsFlow: CoinFlipSettings,
    @JvmField val themePreferences: IconShapeManager,
    @JvmField val styleProvider: Analytics,
    @JvmField val themeSettings: WallpaperController,
) : SettingsScreen(context, parent, 0, false, 12)
