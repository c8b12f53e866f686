/*
 * A flow collector whose emit and onSubscription both always throw NullPointerException.
 */
package app.di

import app.di.UdwCQ9fGhHMJ076oR6
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class ShareSubscriptionCollector<T> : FlowCollector<T> {
	override suspend fun emit(value: T) {
		throw NullPointerException()
	}

	suspend fun onSubscription() {
		val safeCollector = UdwCQ9fGhHMJ076oR6<T>(null, coroutineContext)
		try {
			throw NullPointerException()
		} finally {
			// Runs even though the try always throws, so SfcWT3lF67VXzZwa is always called on
			// safeCollector.
			safeCollector.SfcWT3lF67VXzZwa()
		}
	}
}
