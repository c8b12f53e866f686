package app.di

import android.view.ViewPropertyAnimator
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Kotlin form of AnimationAwaiter.awaitEndAction: suspends until [animator] runs its end action. */
suspend fun awaitEnd(animator: ViewPropertyAnimator) {
    suspendCoroutineUninterceptedOrReturn<Unit> { AnimationAwaiter.awaitEndAction(animator, it) }
}
