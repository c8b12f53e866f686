/*
 * Updates a tint view's color on each animation frame, taking the RGB from the animator and the
 * alpha from the view's current tint.
 */
package app.di;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;

import dralalio.launcher.theming.BackgroundTintView;

public final class TintAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BackgroundTintView view;

    public TintAnimatorListener(BackgroundTintView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // For example, a current tint of 0x80FFFFFF and an animated value of 0xFF0000FF give
        // 0x800000FF.
        BackgroundTintView view = this.view;
        BackgroundTintView.Companion companion = BackgroundTintView.Companion;
        // Apply the animated color while keeping the current alpha
        view.tintColor = ColorUtils.setAlphaComponent((Integer) valueAnimator.getAnimatedValue(),
                view.tintColor >> 24 & 0xff);
        view.invalidate();
    }
}
