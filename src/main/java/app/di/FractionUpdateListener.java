/*
 * Copies the animator's current fraction into the scrollbar controller's lastTouchOffset on each
 * update, then invalidates the scrollbar view so it redraws with that value.
 */
package app.di;

import android.animation.ValueAnimator;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final ScrollbarController owner;
   public final ValueAnimator animator;

   public FractionUpdateListener(ScrollbarController owner, ValueAnimator animator) {
      this.owner = owner;
      this.animator = animator;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator updatedAnimator) {
      this.owner.lastTouchOffset = this.animator.getAnimatedFraction();
      this.owner.scrollbarView.invalidate();
   }
}
