package app.di;

import android.view.ViewPropertyAnimator;

public final class AnimationAwaiter {

    /**
     * Suspends until the ViewPropertyAnimator runs its [withEndAction] end action. It can
     * be used to wait for the animation to end in suspending methods.
     */
    public static final Object awaitEndAction(ViewPropertyAnimator $this$awaitEndAction, Continuation<? super UnitObject> $completion) {
        // getResult must be called only after initCancellability and after the end action is
        // registered, so a resume from the end action is not missed.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(CoroutineBuilders.intercepted($completion), 1);
        final CancellableContinuation cont = cancellable;
        cancellable.initCancellability();

        $this$awaitEndAction.withEndAction(new Runnable() {
            @Override
            public final void run() {
                cont.resume(UnitObject.instance);
            }
        });
        // This returns COROUTINE_SUSPENDED while the end action has not run yet. Otherwise the
        // continuation was already resumed and the call completes at once.
        Object result = cancellable.getResult();

        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitObject.instance;
    }

    public static final PropertyAnimatorCompat setSpring(PropertyAnimatorCompat $this$setSpring, float stiffness, float dampingRatio, Float finalPosition) {
        SpringConfig spring = new SpringConfig();
        spring.setStiffness(stiffness);
        spring.setDampingRatio(dampingRatio);
        // With a null finalPosition, the spring keeps its own default final position.
        if (finalPosition != null) spring.finalPosition = finalPosition.floatValue();
        $this$setSpring.spring = spring;
        return $this$setSpring;
    }

    /**
     * Mask bit 1 replaces stiffness with 200 and bit 2 replaces dampingRatio with 1. For example,
     * mask 3 gives setSpring(x, 200, 1, null).
     */
    public static PropertyAnimatorCompat setSpring$default(PropertyAnimatorCompat $this$setSpring, float stiffness, float dampingRatio, Float finalPosition, int i2) {
        if ((i2 & 1) != 0) stiffness = 200.0f;
        if ((i2 & 2) != 0) dampingRatio = 1.0f;
        return setSpring($this$setSpring, stiffness, dampingRatio, null);
    }

    public static final Object awaitRemoval(final PropertyAnimatorCompat $this$awaitRemoval, Continuation<? super UnitObject> $completion) {
        // When not attached, this returns without suspending, and no listener is added.
        if (!$this$awaitRemoval.isAttached) {
            return UnitObject.instance;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(CoroutineBuilders.intercepted($completion), 1);
        final CancellableContinuation cont = cancellable;
        cancellable.initCancellability();

        final AnimationProperty.Listener listener = new AnimationProperty.Listener() {
            @Override
            public void onAnimationEnd(AnimationProperty<? extends AnimationProperty<?>> animation, boolean canceled, float value, float velocity) {
                // The slot is set to null rather than removed, so the positions of the other
                // listeners in the list stay unchanged.
                int index = $this$awaitRemoval.listeners.indexOf(this);
                if (index >= 0) {
                    $this$awaitRemoval.listeners.set(index, null);
                }
                cont.resume(UnitObject.instance);
            }
        };
        // The check keeps the listener from being registered twice.
        if (!$this$awaitRemoval.listeners.contains(listener)) {
            $this$awaitRemoval.listeners.add(listener);
        }
        // Detaches the listener and cancels the animation when the coroutine is cancelled.
        final class CancellationHandler extends Lambda implements Function1 {
            public CancellationHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                Throwable e = (Throwable) p1;
                $this$awaitRemoval.removeListener(listener);
                $this$awaitRemoval.cancel();
                return UnitObject.instance;
            }
        }
        // On cancellation, the listener is detached and the animation is cancelled.
        cancellable.invokeOnCancellation(new CancellationHandler());
        Object result = cancellable.getResult();

        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitObject.instance;
    }
}
