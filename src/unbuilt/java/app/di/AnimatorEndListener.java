package app.di;

import android.animation.Animator;

public final class AnimatorEndListener implements Animator.AnimatorListener {

    public final CancellableContinuation callback;

    public AnimatorEndListener(CancellableContinuation callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        if (callback.isCompleted()) {
            callback.resume(UnitObject.instance);
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }
}
