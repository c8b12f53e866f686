/*
 * Combines two drawables into one: a background that fills the whole bounds and a badge drawn over
 * it in a square at the bottom-right corner, sized as a fraction of the width. Size queries go to
 * the background only. setAlpha and setColorFilter pass the same value to both layers. Bounds must
 * be set before drawing, because only onBoundsChange places the two layers.
 */
package app.di;

import kotlin.math.MathKt;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BadgedDrawable extends Drawable {
    public final Drawable background;
    public final Drawable badge;
    public final float badgeScale;

    public BadgedDrawable(Drawable drawable, Drawable drawable2, float f7) {
        this.background = drawable;
        this.badge = drawable2;
        this.badgeScale = f7;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // The background is drawn first so the badge paints over it.
        this.background.draw(canvas);
        this.badge.draw(canvas);
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.background.getIntrinsicHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.background.getIntrinsicWidth();
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumHeight() {
        return this.background.getMinimumHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumWidth() {
        return this.background.getMinimumWidth();
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so callers must allow for partly transparent pixels.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.background.setBounds(rect);
        // The badge is a square anchored to the bottom-right corner.
        int badgeSize = MathKt.roundToInt(((float) rect.width()) * this.badgeScale);
        this.badge.setBounds(new Rect(rect.right - badgeSize, rect.bottom - badgeSize, rect.right, rect.bottom));
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int i7) {
        this.background.setAlpha(i7);
        this.badge.setAlpha(i7);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.background.setColorFilter(colorFilter);
        this.badge.setColorFilter(colorFilter);
    }
}
