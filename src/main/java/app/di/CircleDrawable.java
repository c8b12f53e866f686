package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a filled circle into the given Canvas.
 */
public abstract class CircleDrawable extends Drawable {
    public static final Companion Companion = new Companion(null);

    /**
     * Paint instance used to draw the circle.
     */
    public final Paint paint;

    /**
     * Ratio of radius to bounds.width
     */
    public final float radiusRatio;

    /**
     * X coordinate of center of the circle in drawable coordinates.
     */
    public float centerX;

    /**
     * Y coordinate of center of the circle in drawable coordinates.
     */
    public float centerY;

    /**
     * Radius of the circle in drawable coordinates.
     */
    public float radius;

    /**
     * Constructs a circle drawable.
     *
     * @param color circle fill color
     * @param radiusRatio ratio of radius to bounds width
     */
    public CircleDrawable(int color, float radiusRatio) {
        this.radiusRatio = radiusRatio;
        // Anti-aliasing keeps the circle's edge smooth.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(color);
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the width sets the radius. If the height is smaller than the width and the ratio is
        // near 1, the circle is clipped at top and bottom.
        int size = bounds.width();
        centerX = bounds.exactCenterX();
        centerY = bounds.exactCenterY();
        // For example, width 100 and ratio 0.8 give a radius of 40; a ratio of 1 spans the full
        // width.
        radius = radiusRatio / 2.0f * size;
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public int getAlpha() {
        // Always reports full opacity because alpha cannot be changed.
        return 255;
    }

    @Override
    public void setAlpha(final int alpha) {
        // Callers must not set alpha or a color filter; both throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        // Translucent because pixels outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
