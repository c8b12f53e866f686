/*
 * Bridges Android view and spring animations to Kotlin coroutines and builds spring forces.
 * awaitEndAction and awaitRemoval each wrap the caller's continuation in a
 * CancellableContinuationImpl and register a callback that resumes it. They then return either
 * COROUTINE_SUSPENDED or Unit, depending on whether a result was already available. setSpring
 * installs a fresh SpringForce, and springTo and setSpring$default both route through it with a
 * null final position.
 */
package app.di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import android.view.ViewPropertyAnimator;

public final class AnimationAwaiter {

    /**
     * Suspends until the ViewPropertyAnimator runs its [withEndAction] end action. It can
     * be used to wait for the animation to end in suspending methods.
     */
    public static final Object awaitEndAction(ViewPropertyAnimator $this$awaitEndAction, Continuation<? super Unit> $completion) {
        // The continuation is intercepted, so resuming from the animator callback is dispatched
        // through the caller's dispatcher.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted($completion), 1);
        final CancellableContinuation cont = cancellable;
        // Must run before getResult so that cancellation of the caller's job is linked to this
        // continuation.
        cancellable.initCancellability();

        // Only this end action resumes the coroutine, and unlike awaitRemoval no cancellation
        // handler is registered.
        $this$awaitEndAction.withEndAction(new Runnable() {
            @Override
            public final void run() {
                cont.resumeWith(Unit.INSTANCE);
            }
        });
        // Returns COROUTINE_SUSPENDED while the end action has not yet run, and the resumed value
        // otherwise.
        Object result = cancellable.getResult();

        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Replaces the animation's spring with a new SpringForce. A null finalPosition leaves the new
     * force's final position at its default rather than copying the previous spring's.
     */
    public static final SpringAnimation setSpring(SpringAnimation $this$setSpring, float stiffness, float dampingRatio, Float finalPosition) {
        SpringForce spring = new SpringForce();
        spring.setStiffness(stiffness);
        spring.setDampingRatio(dampingRatio);
        if (finalPosition != null) spring.setFinalPosition(finalPosition.floatValue());
        $this$setSpring.setSpring(spring);
        return $this$setSpring;
    }

    /** setSpring keeping the spring's own final position (UnlockedPurchaseCard's form). */
    public static SpringAnimation springTo(SpringAnimation $this$springTo, float stiffness, float dampingRatio) {
        return setSpring($this$springTo, stiffness, dampingRatio, null);
    }

    /**
     * Each set bit of i2 substitutes a default: bit 1 sets stiffness to 200 and bit 2 sets damping
     * to 1. For example, i2 = 3 gives (200, 1.0). The finalPosition argument is not forwarded;
     * null is always passed.
     */
    public static SpringAnimation setSpring$default(SpringAnimation $this$setSpring, float stiffness, float dampingRatio, Float finalPosition, int i2) {
        if ((i2 & 1) != 0) stiffness = 200.0f;
        if ((i2 & 2) != 0) dampingRatio = 1.0f;
        return setSpring($this$setSpring, stiffness, dampingRatio, null);
    }

    public static final Object awaitRemoval(final SpringAnimation $this$awaitRemoval, Continuation<? super Unit> $completion) {
        // When not running, this returns without suspending, and no listener is added.
        if (!$this$awaitRemoval.isRunning()) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted($completion), 1);
        final CancellableContinuation cont = cancellable;
        cancellable.initCancellability();

        // The listener removes itself before resuming, so it fires once and does not stay attached
        // to an animation that is started again.
        final DynamicAnimation.OnAnimationEndListener listener = new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                $this$awaitRemoval.removeEndListener(this);
                cont.resumeWith(Unit.INSTANCE);
            }
        };
        $this$awaitRemoval.addEndListener(listener);
        // Detaches the listener and cancels the animation when the coroutine is cancelled.
        final class CancellationHandler extends Lambda implements Function1 {
            public CancellationHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                Throwable e = (Throwable) p1;
                $this$awaitRemoval.removeEndListener(listener);
                // The listener is removed before cancel so that the end callback from cancelling
                // cannot resume an already-cancelled continuation.
                $this$awaitRemoval.cancel();
                return Unit.INSTANCE;
            }
        }
        cancellable.invokeOnCancellation(new CancellationHandler());
        Object result = cancellable.getResult();

        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
