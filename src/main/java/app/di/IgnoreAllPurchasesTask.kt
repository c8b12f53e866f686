package app.di

import kotlinx.coroutines.CoroutineScope

/**
 * The "ignoreallpurchases" debug command: the repository's all-purchase toggle (disconnect) marks
 * every stored purchase as ignored, so none unlocks anything; run again, it un-ignores them.
 */
internal class IgnoreAllPurchasesTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        DebugCommandHandler.getViewModel(handler).disconnect()
    }
}
