package app.di

import app.di.BFLfAY9UML
import app.di.UzC95txnlWUBF6Wtf0U
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

public suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>, consume: Boolean) {
    // Collectors of this type must not receive values
    if (this is UzC95txnlWUBF6Wtf0U) {
        throw NullPointerException()
    }
    // Stays null on normal completion; set only when receiving or emitting throws, and the error
    // is still rethrown.
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            if (result.isClosed) {
                // A channel closed with a cause rethrows it, otherwise collection ends normally
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // Runs on both normal end and failure, but only when consume is true.
        if (consume) {
            BFLfAY9UML.anl3a76uRWTtraeUB(channel, cause)
        }
    }
}
