package app.di;

import androidx.dynamicanimation.animation.DynamicAnimation;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
public final class ContinuationListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final Continuation<Unit> continuation;

    public ContinuationListener(Continuation<? super Unit> continuation) {
        // Any continuation taking a Unit supertype is accepted; the cast only narrows the
        // static type for resumeWith.
        this.continuation = (Continuation<Unit>) continuation;
    }

    // Resumes the waiting continuation on an animation update.
    @Override
    public final void onAnimationUpdate(DynamicAnimation animationHost, float value, float velocity) {
        animationHost.removeUpdateListener(this);
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
