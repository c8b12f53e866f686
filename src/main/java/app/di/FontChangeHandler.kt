package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import app.di.SettingsState as FontManager
import app.di.FontOption as FontEvent
import app.di.FontSetId as SettingsEvent
import app.di.CustomFontItem as FontFileEvent

/*
 * FontPickHandler: the name under which WidgetEventHandler launches this coroutine (the built
 * FontChangeHandler.java is another class, the sheet's row-selection recorder).
 */

class FontPickHandler(
    val event: FontEvent?,
    val fontManager: FontManager
) : suspend (CoroutineScope) -> Unit {
    /** The launch form (WidgetEventHandler): the completion is the launch's own. */
    constructor(event: FontEvent?, fontManager: FontManager, completion: Continuation<*>?) : this(event, fontManager)

    override suspend operator fun invoke(scope: CoroutineScope) {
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
