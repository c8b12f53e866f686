/*
 * Installs and later restores per-thread values for each ThreadContextElement in a coroutine
 * context. A counting fold sorts the context into none, one or several such elements.
 * updateThreadContext returns a sentinel, the single element's old value, or a ParamBuffer of old
 * values and elements. That result must be passed back to restoreThreadContext on the same
 * context.
 */
package app.di

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

fun CoroutineContext.updateThreadContext(oldState: Any?): Any {
    // A non-null oldState is taken as an already computed count result, so the fold is skipped.
    val countOrElement = oldState ?: fold(0, countThreadElements)
    return when {
        countOrElement == 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> fold(ParamBuffer(this, countOrElement), updateThreadElement)
        else -> (countOrElement as ThreadContextElement<Any>).updateThreadContext(this)
    }
}

private inline val countThreadElements
    get() =
        CountThreadElements

private object CountThreadElements: (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(
        countOrElement: Any?,
        element: CoroutineContext.Element
    ): Any? = when {
        element is ThreadContextElement<*> -> {
            // The fold yields 0 for no elements and the element itself after the first one, then
            // counts up from 2. For example, three elements fold 0, element, 2, 3.
            val count = (countOrElement as? Int) ?: 1
            if (count == 0) element else count + 1
        }
        else -> countOrElement
    }
}

private inline val updateThreadElement
    get() = UpdateThreadElement

private object UpdateThreadElement: (Any, CoroutineContext.Element) -> Any {
    override fun invoke(
        paramBuffer: Any,
        element: CoroutineContext.Element
    ): Any {
        if (element is ThreadContextElement<*>) {
            element as ThreadContextElement<Any>
            // The old value is stored at the same index as its element so that restore can pair
            // them.
            val oldValue = element.updateThreadContext((paramBuffer as ParamBuffer).owner)
            paramBuffer.values[paramBuffer.index] = oldValue
            paramBuffer.callbacks[paramBuffer.index++] = element
        }
        return paramBuffer
    }
}

fun CoroutineContext.restoreThreadContext(oldState: Any) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ParamBuffer) {
        // Elements are restored in reverse of installation order.
        for (i in oldState.callbacks.indices.reversed()) {
            oldState.callbacks[i].restoreThreadContext(this, oldState.values[i])
        }
    } else {
        // With a single element, oldState is that element's old value, so the first
        // ThreadContextElement is found again.
        val element = fold(null, findThreadElement) as ThreadContextElement<Any>
        element.restoreThreadContext( this, oldState)
    }
}

private inline val findThreadElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>?
    get() = FindThreadElement

private object FindThreadElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(
        result: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? = result
        ?: if (element is ThreadContextElement<*>) element else null
}

/**
 * Returns the raw counting fold: 0, the single element, or a count of two or more.
 */
fun threadContextSize(this_: CoroutineContext) = this_.fold(0, countThreadElements)
