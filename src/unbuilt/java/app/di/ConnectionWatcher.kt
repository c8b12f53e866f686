/*
 * Handles a pin option chosen in the app options sheet inside host.ensureDefaultLauncher; option
 * types other than the two pin kinds throw SwitchCaseException.
 */
package app.di

import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.delay

suspend fun ConnectionWatcher(controller: AppOptionsSheetAdapter, event: AppOptionsSheetAdapter.OptionItem) {
    val host = controller.host
    host.ensureDefaultLauncher {
        when (event.type) {
            AppOption.PinShortcut -> {
                val item = controller.target
                // Widget shortcuts need the pro features; otherwise offer them instead of pinning
                if (item is ShortcutItem && item.isWidgetType && !controller.proFeatures.isActive()) {
                    controller.iconLoader.showProTask(FeatureTrigger.Key)
                    return@ensureDefaultLauncher
                }
                // Only a non-null pinned item is added to the item source, after a 500 ms delay,
                // with the current animation.
                host.pinShortcut(controller.target, withFeedback = true)?.let { item ->
                    delay(500)
                    controller.itemSource.addShortcut(item, controller.animations.getAnimation())
                }
            }
            // This path skips the pro check and pins without feedback.
            AppOption.PinShortcutWidget -> host.pinShortcut(controller.target, withFeedback = false)
            else -> throw SwitchCaseException(event.type)
        }
    }
}
