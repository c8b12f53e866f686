/*
 * Fills the whole view with a single ARGB tint color whose alpha and RGB parts are changed
 * separately. A shared int animator runs from 0 to 115 over 300 ms when the tint is shown,
 * reversing when it is hidden, and passes each update to TintUpdateListener. setBackgroundColor
 * keeps the current alpha and swaps only the RGB part, either at once or through its own 300 ms
 * color animation.
 */
package dralalio.launcher.theming;

import androidx.core.graphics.ColorUtils;
import kotlin.math.MathKt;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.di.TintAnimatorListener;
import app.di.TintUpdateListener;

public final class BackgroundTintView extends View {
    public static final Companion Companion = new Companion(null);
    /**
     * Full ARGB color painted by onDraw; setBackgroundColor reads its alpha byte back to keep the
     * current opacity.
     */
    public int tintColor;
    public ValueAnimator tintAnimator;
    public boolean showTint;

    public BackgroundTintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // roundToInt(114.75) gives 115, so this animator yields ints from 0 to 115.
        this.tintAnimator = ValueAnimator.ofInt(0, MathKt.roundToInt(114.75));
        this.tintAnimator.setDuration(300);
        this.tintAnimator.addUpdateListener(new TintUpdateListener(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(this.tintColor);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Takes bits 24 to 31 as the alpha; for 0x73FF0000 this gives 0x73, which is 115.
        int tintAlpha = (tintColor >> 24) & 255;
        // With zero alpha or the tint hidden there is nothing visible to blend, so the new color
        // is applied directly and a redraw is requested.
        if ((tintAlpha == 0) || (!showTint)) {
            tintColor = ColorUtils.setAlphaComponent(color, tintAlpha);
            invalidate();
        } else {
            // Blends from the current color to the new RGB at the same alpha, so only the hue
            // changes; e.g. 0x73000000 to red 0xFFFF0000 targets 0x73FF0000.
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), tintColor, ColorUtils.setAlphaComponent(color, tintAlpha));
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new TintAnimatorListener(this));
            valueAnimator.start();
        }
    }

    public final boolean getShowTint() {
        return showTint;
    }

    public final void setShowTint(boolean showTint) {
        // Repeated values return early so the animator is not restarted; false plays it back
        // toward 0.
        if (showTint == this.showTint) return;
        this.showTint = showTint;
        if (showTint) {
            this.tintAnimator.start();
        } else {
            this.tintAnimator.reverse();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
