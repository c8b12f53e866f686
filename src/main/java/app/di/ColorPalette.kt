package app.di

import android.content.Context
import android.content.SharedPreferences

/**
 * What the wallpaper palette is read from: the preferences it is kept in and the context
 * (PreferencesStoreProvider builds it from SharedPreferences and Context; WallpaperSettings hands
 * both on to WallpaperPaletteResolver). The bitmap palette WallpaperColorsJob (unbuilt) calls
 * ColorPalette is another class. IconAssistantController's `ColorPalette(3)` is GradientColors.
 */
class ColorPalette(
    @JvmField val primaryColor: SharedPreferences,
    @JvmField val fallback: Context,
)
