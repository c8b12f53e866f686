/*
 * Draws a bitmap stretched to its bounds with a smoothing paint, and keeps one shared color filter
 * that turns colors into light grays. That filter is built on the first access to grayscaleFilter,
 * through the factory's invoke, and the same instance is reused afterward. Intrinsic size comes
 * from the bitmap, while minimum size reports the current bounds. Setting alpha throws and setting
 * a color filter does nothing. mutate gives a fresh instance with its own paint over the same
 * bitmap.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.Objects;

public class GrayscaleDrawable extends Drawable {
    public static final Companion Companion;
    /**
     * Kotlin's default lazy builds the filter once, under synchronization, on first value access.
     */
    public static final Lazy<ColorFilter> grayscaleFilter = LazyKt.lazy(GrayscaleFilterFactory.FeatureFlags);

    public final Bitmap bitmap;

    /**
     * Flags 3 combine anti-aliasing (1) and bitmap filtering (2), which smooths the bitmap when it
     * is scaled to the bounds.
     */
    public final Paint paint = new Paint(3);

    public boolean colored = true;

    public static final class GrayscaleFilterFactory extends Lambda implements Function0 {
        public static final GrayscaleFilterFactory FeatureFlags = new GrayscaleFilterFactory();

        public GrayscaleFilterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            Objects.requireNonNull(GrayscaleDrawable.Companion);
            ColorMatrix colorMatrix = new ColorMatrix();
            ColorMatrix colorMatrix2 = new ColorMatrix();
            colorMatrix2.setSaturation(0.0f);
            // Halve each channel and shift it toward mid-gray before desaturating.
            float[] fArr = colorMatrix.getArray();
            // In the row-major 4x5 array, indices 0, 6 and 12 scale red, green and blue, and
            // indices 4, 9 and 14 add their offsets.
            fArr[0] = 0.5f;
            fArr[6] = 0.5f;
            fArr[12] = 0.5f;
            fArr[4] = 127.5f;
            fArr[9] = 127.5f;
            fArr[14] = 127.5f;
            // preConcat applies the halving matrix before the zero-saturation one. A black channel
            // becomes 0*0.5+127.5=127.5 and a white one stays 255, so the resulting grays fall in
            // the upper half of the range.
            colorMatrix2.preConcat(colorMatrix);
            return new ColorMatrixColorFilter(colorMatrix2);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        Companion companion = new Companion(null);
        Companion = companion;
    }

    public GrayscaleDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // A null source rect draws the whole bitmap, scaled into the current bounds.
        canvas.drawBitmap(this.bitmap, null, getBounds(), this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumHeight() {
        // This follows the bounds, so it is 0 until bounds are set.
        return getBounds().height();
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumWidth() {
        return getBounds().width();
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int i7) {
        // Every call throws, so callers must not change this drawable's alpha.
        throw new UnsupportedOperationException();
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable mutate() {
        // The new instance shares the bitmap but gets its own paint, so changes to the copy leave
        // this one untouched.
        return new GrayscaleDrawable(this.bitmap);
    }
}
