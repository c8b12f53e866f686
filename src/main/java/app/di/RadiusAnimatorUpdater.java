/*
 * Animates a GradientDrawable's gradient radius. On each frame it reads the stored animator's
 * current value, unboxes it as a Float and applies it as the radius.
 */
package app.di;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

public final class RadiusAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final GradientDrawable drawable;
  public final ValueAnimator animator;

  public RadiusAnimatorUpdater(GradientDrawable drawable, ValueAnimator animator) {
    this.drawable = drawable;
    this.animator = animator;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values; any other value type fails this cast.
    drawable.setGradientRadius((Float) animator.getAnimatedValue());
  }

}
