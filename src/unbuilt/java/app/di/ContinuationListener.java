package app.di;

public final class ContinuationListener implements AnimationHost.Listener {
    public final Resumable<UnitValue> continuation;

    public ContinuationListener(Resumable<? super UnitValue> continuation) {
        // Any continuation taking a UnitValue supertype is accepted; the cast only narrows the
        // static type for resumeWith.
        this.continuation = (Resumable<UnitValue>) continuation;
    }

    // Resumes the waiting continuation on an animation update.
    @Override
    public final void onAnimationUpdate(AnimationHost<?> animationHost, float value, float velocity) {
        this.continuation.resumeWith(UnitValue.INSTANCE);
    }
}
