/*
 * Suspends a coroutine until an Animator finishes: the end callback resumes the stored
 * continuation with Unit, and the start, cancel and repeat callbacks do nothing.
 */
package app.di;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;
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
        // The isActive check skips a continuation that has already been cancelled or resumed,
        // since resuming it a second time would throw.
        if (callback.isActive()) {
            callback.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }
}
