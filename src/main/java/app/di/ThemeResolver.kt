package app.di

/**
 * Picks WallpaperSettings' theme variants: whether the wallpaper-tinted themes apply at all, the
 * black variant when black is the dark theme, the dark-text variant when text is dark, and the
 * color family (0 to 8) the tints are chosen by below Android S.
 */
class ThemeResolver(private val settings: WallpaperSettings) {

    class CurrentColors(val colorFamily: Int)

    /** The tinted themes apply only while the wallpaper colors are used. */
    fun isDarkBackgroundOrNotCustom(): Boolean = settings.isUseMaterialYouColors()

    fun currentColors(): CurrentColors = CurrentColors(settings.getCurrentColors().materialYouFallbackColorFamily)

    fun selectAccentColor(normal: Int, black: Int): Int = if (settings.isBlackAsDarkTheme()) black else normal

    fun selectExtrasColor(normal: Int, darkText: Int, black: Int, darkTextBlack: Int): Int =
        if (settings.isDarkText()) selectAccentColor(darkText, darkTextBlack) else selectAccentColor(normal, black)
}
