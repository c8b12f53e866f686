package app.di

import kotlinx.coroutines.CoroutineScope

/**
 * A capacity of -3 is passed on as -2; any other value passes through unchanged.
 */
suspend fun<T> CoroutineScope.collectChannel(collector: Collector<T>, flow: FlowCollector<T>) {
    // a capacity of -3 is handed to the producer as -2
    val capacity = flow.capacity
    collector.emitAll(
        ErrorLogger.createCombinedSequence(
            this, flow.context, if (capacity == -3) -2 else capacity,
            flow.onBufferOverflow, 3, null, CollectToSuspendLambda(flow)
        ), true
    )
}
