package app.di;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Updates given textView's value along with the alpha value of it based on the given animator's
 * animation progress value. This value is set according to the given maxValue param.
 */
public final class FractionTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final TextView view;
    public final int maxValue;

    public FractionTextUpdater(TextView view, int maxValue) {
        this.view = view;
        this.maxValue = maxValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        TextView textView = this.view;
        int maxTextValue = this.maxValue;

        // Alpha follows the animated fraction, so the text fades in from 0 to 1 as the count
        // rises.
        textView.setAlpha(animator.getAnimatedFraction());
        // The cast truncates: with maxValue 50 and fraction 0.99 the text shows 49, and 50 only
        // when the fraction reaches 1.
        textView.setText(String.valueOf((int) (maxTextValue * animator.getAnimatedFraction())));
    }
}
