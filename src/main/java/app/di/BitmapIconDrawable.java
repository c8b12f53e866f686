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
 * A bitmap icon drawn centred at a fraction (scale) of the bounds, e.g. 11/12 for a Sesame
 * shortcut's picture; the one-argument form fills the bounds.
 */
public final class BitmapIconDrawable extends Drawable {
    public final Bitmap bitmap;
    public final float scale;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF target = new RectF();

    public BitmapIconDrawable(Bitmap bitmap, float scale) {
        this.bitmap = bitmap;
        this.scale = scale;
    }

    public BitmapIconDrawable(Bitmap bitmap) {
        this(bitmap, 1.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, null, this.target, this.paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float halfWidth = bounds.width() * this.scale / 2.0f;
        float halfHeight = bounds.height() * this.scale / 2.0f;
        this.target.set(bounds.exactCenterX() - halfWidth, bounds.exactCenterY() - halfHeight, bounds.exactCenterX() + halfWidth, bounds.exactCenterY() + halfHeight);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
