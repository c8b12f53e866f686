package app.di;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;

import dralalio.launcher.theming.BackgroundTintView;

/**
 * Drives the tint's alpha from the show/hide animator; the tint's color stays as it is.
 */
public final class TintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BackgroundTintView view;

    public TintUpdateListener(BackgroundTintView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.tintColor = ColorUtils.setAlphaComponent(view.tintColor, (Integer) valueAnimator.getAnimatedValue());
        view.invalidate();
    }
}
