package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FontChangeHandler(
    val event: FontEvent,
    val fontManager: FontManager
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Every event waits 300 ms before it is handled.
        delay(300)
        when (event) {
            is SettingsEvent -> {
                // The new font type must differ from the current one
                val fontType = fontManager.getFontType()
                val newType = event.fontType
                // Throws IllegalArgumentException when the type is unchanged, so setFontType and
                // restartApp never run.
                require(fontType != newType)
                fontManager.setFontType(newType)
                // Only font types 0 and 2 are logged.
                if (newType == 0 || newType == 2) {
                    AnalyticsLogger.logEvent(
                        fontManager.eventBus,
                        "font_changed"
                    )
                }
                fontManager.restartApp()
            }
            is FontFileEvent -> {
                // Try custom font
                val typeface = fontManager.createTypeface(event.fileName)
                // A disabled feature flag shows the failure dialog even when the typeface was
                // created.
                if (!fontManager.featureFlags.isEnabled() || typeface == null) {
                    DialogHelper.launchDialog(fontManager.scope) {
                        fontManager.onFontLoadFailed()
                    }
                } else {
                    fontManager.setCustomFont(event.fileName, typeface)
                }
            }
        }
    }
}
