package app.di

import kotlinx.coroutines.CoroutineScope

/** The "ignoreallpurchases" debug command: marks every stored purchase as ignored. */
internal class IgnoreAllPurchasesTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        DebugCommandHandler.getViewModel(handler).ignoreAllPurchases()
    }
}
