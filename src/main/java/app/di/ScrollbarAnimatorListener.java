package app.di;

import android.animation.ValueAnimator;

/**
 * The scrollbar's press animation: its fraction is the controller's smoothing (how far the handle
 * follows the touch, ScrollbarController.smoothScrollHandle), and the bar is redrawn. `kind` is the
 * decompiled listener's case (1: the press animation, the only one used).
 */
public final class ScrollbarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScrollbarController owner;
    public final ValueAnimator animator;
    public final int kind;

    public ScrollbarAnimatorListener(ScrollbarController owner, ValueAnimator animator, int kind) {
        this.owner = owner;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator updatedAnimator) {
        this.owner.smoothing = this.animator.getAnimatedFraction();
        this.owner.scrollbarView.invalidate();
    }
}
