package app.di;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * Draws the wrapped drawable at a fixed fraction of the alpha it is given (IconLoader's faded
 * icons at 11/12, the sheets' secondary icons at 2/3).
 */
public class AlphaDrawable extends DrawableWrapperCompat {
    public final float alphaFraction;

    public AlphaDrawable(Drawable drawable, float alphaFraction) {
        super(drawable);
        this.alphaFraction = alphaFraction;
        setAlpha(255);
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(Math.round(alpha * alphaFraction));
    }
}
