/*
 * Wraps a drawable so that it is drawn over a filled circle. The constructor tints the wrapped
 * drawable and colours the circle's paint. onBoundsChange places the wrapped drawable in a square
 * centred in the bounds, and draw paints the circle first, then the wrapped drawable on top.
 */
package app.di;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An icon tinted with tintColor, drawn centred at iconScale of the bounds on a round background
 * of backgroundColor whose diameter is backgroundScale of the bounds (a notification's small icon
 * on its accent colour: white at 1/2 on a full circle).
 */
public final class ScaledDrawable extends Drawable {
    public final Drawable wrapped;
    public final float iconScale;
    public final float backgroundScale;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaledDrawable(Drawable wrapped, int tintColor, int backgroundColor, float iconScale, float backgroundScale) {
        this.wrapped = wrapped;
        this.iconScale = iconScale;
        this.backgroundScale = backgroundScale;
        this.backgroundPaint.setColor(backgroundColor);
        // setTint changes the passed drawable in place, so that instance keeps the tint.
        wrapped.setTint(tintColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The diameter is backgroundScale of the shorter side: 100x60 bounds with backgroundScale
        // 1 give a radius of 30, a circle touching the two longer edges.
        float radius = Math.min(bounds.width(), bounds.height()) * this.backgroundScale / 2.0f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, this.backgroundPaint);
        this.wrapped.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Half the side of the centred square, taken from the shorter side: 100x60 bounds with
        // iconScale 0.5 give 15, so the icon covers 30x30 around the centre; the edges are
        // truncated to int.
        float half = Math.min(bounds.width(), bounds.height()) * this.iconScale / 2.0f;
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        this.wrapped.setBounds((int) (centerX - half), (int) (centerY - half), (int) (centerX + half), (int) (centerY + half));
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha reaches both layers, while setColorFilter below reaches only the wrapped drawable.
        this.backgroundPaint.setAlpha(alpha);
        this.wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
