package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/** The "logout" debug command: signs the launcher account out. */
internal class LogoutTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        (handler.get<SyncController>() as AccountManager).logoutAndPrompt()
    }
}
