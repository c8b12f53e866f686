/*
 * Coroutine dispatcher base with a lazily created first-in-first-out task queue and a use counter
 * in which unconfined uses weigh 2^32 and others 1; queued tasks run one per call, and shutdown is
 * called once a decrement leaves the count at zero or below after a request.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher

abstract class EventLoop : CoroutineDispatcher() {
    companion object {
        const val NO_STATE: Int = 0
    }

    var delayedQueue: RingQueue<ScheduledTask<*>>? = null // created on first enqueue
    var shutdownRequested: Boolean = false
    var useCount: Long = 0 // scaled by delay() to include unconfined count as well

    open fun getNextTime(): Long {
        // Runs one queued task as a side effect, returning 0 if one ran and Long.MAX_VALUE if the
        // queue is absent or empty.
        if (!runNextTask()) return Long.MAX_VALUE
        return 0 /* continue immediately with the next queued task */
    }

    fun runNextTask(): Boolean {
        val queue = delayedQueue ?: return false
        val scheduledTask = if (queue.isEmpty) null else queue.removeFirst()
        return if (scheduledTask != null) {
            scheduledTask.run()
            true
        } else {
            false
        }
    }

    /**
     * One unconfined use plus two other uses give a count of 4,294,967,298.
     */
    fun delay(unconfined: Boolean): Long {
        return if (unconfined) {
            1L shl 32
        } else {
            1L
        }
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delay(unconfined)
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    open fun shutdown() {}

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delay(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun enqueue(task: ScheduledTask<*>) {
        val queue = delayedQueue ?: RingQueue<ScheduledTask<*>>().also {
            delayedQueue = it
        }
        queue.addLast(task)
    }

    fun hasMinimalUseCount(): Boolean = useCount >= delay(unconfined = true)
}
