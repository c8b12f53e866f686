/*
 * Draws a bitmap stretched into a rectangle centred in the drawable's bounds and sized by the
 * scale factor. onBoundsChange recomputes that rectangle, and draw fills it with the whole bitmap
 * through the one paint, which also carries the alpha and the colour filter.
 */
package app.di;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rendered launcher icon held as a bitmap and drawn to fill its bounds, or centred at a fraction
 * (scale) of them (a Sesame shortcut's picture at 11/12, IconLoader).
 */
public class IconBitmapDrawable extends Drawable {
    public final Bitmap bitmap;

    /**
     * Flags 3 turn on anti-aliasing and bitmap filtering for smoother scaling.
     */
    public final Paint paint = new Paint(3);

    public final float scale;
    private final RectF target = new RectF();

    public IconBitmapDrawable(Bitmap bitmap) {
        this(bitmap, 1.0f);
    }

    public IconBitmapDrawable(Bitmap bitmap, float scale) {
        this.bitmap = bitmap;
        this.scale = scale;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Worked example: bounds 0,0 to 96,96 at scale 11/12 give half sizes of 44 around centre
        // 48, so the target runs from 4,4 to 92,92; at scale 1 it equals the bounds.
        float halfWidth = bounds.width() * this.scale / 2.0f;
        float halfHeight = bounds.height() * this.scale / 2.0f;
        this.target.set(bounds.exactCenterX() - halfWidth, bounds.exactCenterY() - halfHeight, bounds.exactCenterX() + halfWidth, bounds.exactCenterY() + halfHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rect takes the whole bitmap; until the first bounds change the target is
        // the empty default rectangle.
        canvas.drawBitmap(this.bitmap, null, this.target, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return this.paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported translucent without looking at the bitmap's pixels or the paint's alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size and does not apply the scale.
        return this.bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }
}
