package app.di

import kotlinx.coroutines.flow.SharedFlow

/**
 * The launcher's font settings (bound in Koin, built by PreferencesServiceFactoryD; the
 * implementation is SettingsState, which the factory names FontManager): the typefaces in use,
 * their scale and the name shown in the settings.
 */
interface CoinFlipSettings {

    /** The typefaces in use, replaced each time the font settings are read again. */
    val fontSet: TypefaceSet

    /** The font set, as WeatherSectionBinder names it. */
    fun getTypefaceHolder(): TypefaceSet = fontSet

    /** Emits each new font set; a new collector gets the current one first. */
    val fontSetStream: SharedFlow<TypefaceSet>

    /** The scale applied to the custom font so it matches the default font's glyph height. */
    fun getFontScale(): FontScale

    /** Reads the font settings again and publishes the resulting font set. */
    fun setupFontTypes()

    /** Called after the font settings changed; a custom font is calibrated again. */
    fun onFontSettingsChanged()

    /** The display name of the font in use. */
    fun getFontName(): String

    /** Shows the font picker sheet (SettingsState's; the display settings' font entry). */
    fun setupFontPreferences(builder: ContextBoundService)
}
