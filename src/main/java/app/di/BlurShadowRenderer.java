/*
 * Draws a bitmap with a two-layer soft shadow under it: an alpha mask of the bitmap is blurred and
 * painted twice, once in place and once shifted down, then the bitmap itself is painted on top.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BlurShadowRenderer {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final int radius;
    public final Paint blurPaint;
    public final Paint drawPaint;
    public final BlurMaskFilter blurFilter;

    public BlurShadowRenderer(int radius) {
        this.radius = radius;
        this.blurPaint = new Paint(3);
        this.drawPaint = new Paint(3);
        // The blur scales with radius, since 0.010416667 is 1/96; for example radius 48 gives a
        // 0.5 pixel blur.
        this.blurFilter = new BlurMaskFilter(((float) radius) * 0.010416667f, BlurMaskFilter.Blur.NORMAL);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Synchronized because both paints are shared and changed on each call. The key layer is
     * shifted down by radius/48, and the alpha is reset to 255 so the bitmap is drawn opaque.
     */
    public final synchronized void drawBlurredShadow(Bitmap bitmap, BlurMaskFilter blurMaskFilter, int ambientAlpha, int keyAlpha, Canvas canvas) {
        int[] offsetXY = new int[2];
        this.blurPaint.setMaskFilter(blurMaskFilter);
        Bitmap alpha = bitmap.extractAlpha(this.blurPaint, offsetXY);
        this.drawPaint.setAlpha(ambientAlpha);
        canvas.drawBitmap(alpha, (float) offsetXY[0], (float) offsetXY[1], this.drawPaint);
        this.drawPaint.setAlpha(keyAlpha);
        canvas.drawBitmap(alpha, (float) offsetXY[0], ((float) offsetXY[1]) + (((float) this.radius) * 0.020833334f), this.drawPaint);
        this.drawPaint.setAlpha(255);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.drawPaint);
    }
}
