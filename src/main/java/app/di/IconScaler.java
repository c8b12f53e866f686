package app.di;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Measures how much of a square icon of `size` pixels a drawable really covers: scaleFor gives
 * the factor that makes its visible (non-transparent) part fill the square, 1 when it already does
 * or shows nothing (LauncherIconProvider scales legacy icons by it). Inferred from the callers.
 */
public final class IconScaler {
    /** Pixels at or below this alpha count as transparent padding. */
    private static final int ALPHA_THRESHOLD = 40;

    public final int size;
    private final Bitmap bitmap;
    private final Canvas canvas;
    private final int[] pixels;

    public IconScaler(int size) {
        this.size = size;
        this.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        this.canvas = new Canvas(this.bitmap);
        this.pixels = new int[size * size];
    }

    public synchronized float scaleFor(Drawable drawable) {
        this.bitmap.eraseColor(0);
        drawable.setBounds(0, 0, this.size, this.size);
        drawable.draw(this.canvas);
        this.bitmap.getPixels(this.pixels, 0, this.size, 0, 0, this.size, this.size);
        int left = this.size;
        int top = this.size;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < this.size; y++) {
            for (int x = 0; x < this.size; x++) {
                if ((this.pixels[y * this.size + x] >>> 24) > ALPHA_THRESHOLD) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return 1.0f;
        }
        int extent = Math.max(right - left + 1, bottom - top + 1);
        return (float) this.size / extent;
    }
}
