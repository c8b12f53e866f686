package app.di;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

/**
 * An adaptive icon rebuilt from another one's background and foreground layers, so the launcher
 * draws it in its own icon shape (the shape picked in the icon settings, IconShapeManager) and
 * gives it a shadow (LauncherIconProvider.toBitmap; unbuilt BadgedIconRenderer calls it
 * LayeredIconDrawable). `flag` is the third argument the callers pass (always false there; its
 * meaning is not in the tree); the mask marks defaulted arguments (4: the flag), as in the
 * decompiled default-argument constructors.
 */
public class AdaptiveIconWrapper extends AdaptiveIconDrawable {
    public final boolean flag;

    public AdaptiveIconWrapper(Drawable background, Drawable foreground, boolean flag, int mask) {
        super(background, foreground);
        this.flag = (mask & 4) != 0 ? false : flag;
    }

    /** The layers clipped to the launcher's icon shape; the system mask until that shape is known. */
    @Override
    public void draw(Canvas canvas) {
        Path shape = new Path();
        if (!BaseIconDrawable.shapeIn(getBounds(), shape)) {
            super.draw(canvas);
            return;
        }
        int saved = canvas.save();
        canvas.clipPath(shape);
        for (Drawable layer : new Drawable[] {getBackground(), getForeground()}) {
            if (layer != null) {
                layer.draw(canvas);
            }
        }
        canvas.restoreToCount(saved);
    }
}
