/*
 * Draws a solid tint color across the canvas and then a wrapped drawable centered inside this
 * drawable's bounds, as a square whose side is scale times the bounds width. Size queries go to
 * the wrapped drawable, and alpha and color filter cannot be changed.
 */
package app.di;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ScaledTintDrawable extends Drawable {
    public final int tintColor;
    public final Drawable wrapped;
    public final float scale;

    public ScaledTintDrawable(Drawable wrapped, int tintMode, int tintColor, float scale) {
        this.tintColor = tintColor;
        this.wrapped = wrapped;
        this.scale = scale;
        // The tintMode argument is what goes to the wrapped drawable's setTint, while tintColor is
        // kept only for the background fill in draw.
        wrapped.setTint(tintMode);
        // Copies this drawable's current visibility, state and level onto the wrapped one so that
        // both start in sync.
        wrapped.setVisible(isVisible(), true);
        wrapped.setState(getState());
        wrapped.setLevel(getLevel());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill is drawn first so that the wrapped drawable ends up on top of it.
        canvas.drawColor(this.tintColor);
        this.wrapped.draw(canvas);
    }

    @Override
    public int getAlpha() {
        return 255;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        // -3 is the value of PixelFormat.TRANSLUCENT, so callers must assume the result may be
        // partly transparent.
        return -3;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        // Centers the wrapped drawable, sized as a fraction of the bounds width
        float halfSize = this.scale / 2.0F * bounds.width();
        // Example: bounds 0,0,200,100 with scale 0.5 give center (100,50) and halfSize 50, so the
        // wrapped bounds are 50,0,150,100. Because height comes from width, a wide box can push
        // the square past the top and bottom.
        this.wrapped.setBounds((int) (centerX - halfSize), (int) (centerY - halfSize), (int) (centerX + halfSize), (int) (centerY + halfSize));
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }
}
