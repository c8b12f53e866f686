/*
 * Runs a one-shot callback when an animator finishes, then removes itself from that animator so
 * later runs of it do not call the callback again.
 */
package app.di;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener2 extends AnimatorListenerAdapter {
    public final EndCallback callback;

    public AnimatorEndListener2(EndCallback endCallback) {
        this.callback = endCallback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.callback.onAnimationFinished();
        animator.removeListener(this);
    }
}
