package app.di

import kotlinx.coroutines.CoroutineScope

/** The "orders" debug command: shows the stored purchases with their order ids (as the "orders" deep link does). */
internal class OrdersTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        DebugCommandHandler.getViewModel(handler).purchaseProduct(handler.getDebugSettings())
    }
}
