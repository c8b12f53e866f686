/*
 * Forwards the scope's item and dockLayout to iconAssistant.dispatchEvent, using the PaletteScope
 * as receiver.
 */
package app.di

class WallpaperUpdateLambda(
    private val layout: PaletteScope
) {

    suspend fun invokeSuspend() {
        layout.run {
            iconAssistant.dispatchEvent(
                assistant = item,
                dockLayout = dockLayout
            )
        }
    }
}
