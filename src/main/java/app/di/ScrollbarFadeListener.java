/*
 * Animator update listener that copies the animation's current fraction into a scrollbar handle's
 * alpha on each frame.
 */
package app.di;

import android.animation.ValueAnimator;

import dralalio.launcher.scrollbar.ScrollbarHandle;

public final class ScrollbarFadeListener implements ValueAnimator.AnimatorUpdateListener {
  public final ScrollbarHandle scrollbarHandle;

  public ScrollbarFadeListener(ScrollbarHandle scrollbarHandle) {
    this.scrollbarHandle = scrollbarHandle;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator it) {
    // The fraction runs from 0 to 1 on forward playback and from 1 to 0 in reverse, so the handle
    // fades in or out.
    this.scrollbarHandle.setAlpha(it.getAnimatedFraction());
  }
}
