package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Builds a block that runs the given one in its scope, handing it the collector
fun ScopedFlowCoroutine(
    block: suspend CoroutineScope.(FlowCollector<Any?>) -> Unit,
    collector: FlowCollector<Any?>
): suspend CoroutineScope.() -> Unit = { block(collector) }
