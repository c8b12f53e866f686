package app.di;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable filled with one background color in the launcher's icon shape (the adaptive icon
 * outline chosen in the icon settings, drawn on a 100 by 100 box and scaled to the bounds).
 * Subclasses draw their content around the center.
 */
public abstract class BaseIconDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public float centerX;
    public float centerY;

    public BaseIconDrawable(Context context, int backgroundColor) {
        paint.setColor(backgroundColor);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        centerX = r.exactCenterX();
        centerY = r.exactCenterY();
        path.reset();
        if (!shapeIn(r, path)) {
            // Before the icon shape is known the background is a circle.
            path.addOval(r.left, r.top, r.right, r.bottom, Path.Direction.CW);
        }
    }

    /** Puts the icon shape, scaled to {@code r}, into {@code path}; false while the shape is not known. */
    public static boolean shapeIn(Rect r, Path path) {
        Path outline = IconShapeManager.Companion.currentAdaptiveShapeOutline();
        if (outline == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(r.width() / 100.0f, r.height() / 100.0f);
        matrix.postTranslate(r.left, r.top);
        outline.transform(matrix, path);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
