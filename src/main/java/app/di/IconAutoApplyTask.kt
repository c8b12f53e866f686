package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * The "toggleiaautoreplace" debug command, after the auto-apply setting was stored: runs the Icon
 * Assistant's restore once, replacing missing icons too when auto-apply was just turned on.
 */
internal class IconAutoApplyTask(private val handler: DebugCommandHandler, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val mode = if (enabled) IconRestorer.Mode.IA_AUTO_REPLACE_AND_RESTORE else IconRestorer.Mode.IA_AUTO_RESTORE
        handler.get<IconAssistantController>().autoRestore(handler.getRepository(), mode)
    }
}
