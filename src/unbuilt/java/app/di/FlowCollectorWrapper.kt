package app.di

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * With limit 2, the first two values drop; counter changes in place.
 */
class FlowCollectorWrapper<T>(val counter: Ref.IntRef, val limit: Int, val actual: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Skip values until the limit is reached, then pass the rest through
        if (counter.element < limit) counter.element++ else actual.emit(value)
    }
}
