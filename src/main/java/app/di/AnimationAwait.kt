package app.di

import android.view.ViewPropertyAnimator
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Suspends until the animation runs its end action (AnimationAwaiter.awaitEndAction). */
suspend fun ViewPropertyAnimator.await() {
    suspendCoroutineUninterceptedOrReturn { AnimationAwaiter.awaitEndAction(this, it) }
}
