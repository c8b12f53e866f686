/*
 * Draws a text symbol, such as a letter or emoji, centred over a shape whose path, paint and
 * centre come from the superclass. The constructors fill defaulted arguments from a bitmask and
 * reject an empty symbol. onBoundsChange must run before draw, because it sets the text size and
 * the text position that draw reads.
 */
package app.di;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import kotlin.jvm.internal.DefaultConstructorMarker;

import dralalio.launcher.R;

public final class CoinDrawable extends BackgroundShapeDrawable {
    public static final Companion Companion = new Companion(null);
    public final boolean shrinkMultiChar;
    public final float sizeRatio;
    public final String symbol;
    public float textX;
    public float textY;
    public final Paint textPaint = new Paint();
    public final String displayText;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    // Bits of the mask select the default value of the matching parameter.
    public CoinDrawable(Context context, String str, int i, int i2, Typeface typeface, boolean z, float f, boolean z2, int i3) {
        // Mask bit 8 replaces the background color with grey_100 before the superclass receives
        // it; bit 4 does the same for the text color below.
        super(context, (i3 & 8) != 0 ? ContextColorsKt.colorOf(context, R.color.grey_100) : i2);
        if ((i3 & 4) != 0) {
            i = ContextColorsKt.colorOf(context, R.color.on_background_light);
        }
        if ((i3 & 16) != 0) {
            typeface = null;
        }
        if ((i3 & 32) != 0) {
            z = false;
        }
        this.symbol = str;
        this.sizeRatio = (i3 & 64) != 0 ? 0.6666667f : f;
        this.shrinkMultiChar = (i3 & 128) != 0 ? false : z2;
        this.textPaint.setColor(i);
        this.textPaint.setAntiAlias(true);
        if (typeface != null) {
            this.textPaint.setTypeface(typeface);
        }
        // U+FE0F, the Unicode emoji presentation selector, asks for the emoji form of the symbol;
        // only the drawn text carries it, while measuring uses the bare symbol.
        this.displayText = z ? str + "\ufe0f" : str;
        // This check runs after every field is set; an empty symbol throws
        // IllegalArgumentException.
        if (!(str.length() > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    // The typeface argument is not passed on; the text uses the default typeface.
    public CoinDrawable(Context context, char c, int i, int i2, Typeface typeface, boolean z, float f, int i3) {
        // Defaults are already resolved here, so only bit 128 is passed on, which keeps
        // shrinkMultiChar false.
        this(context, String.valueOf(c), (i3 & 4) != 0 ? ContextColorsKt.colorOf(context, R.color.on_background_light) : i, (i3 & 8) != 0 ? ContextColorsKt.colorOf(context, R.color.grey_100) : i2, null, (i3 & 32) != 0 ? false : z, (i3 & 64) != 0 ? 0.6666667f : f, false, 128);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(this.path, this.shapePaint);
        canvas.drawText(this.displayText, this.textX, this.textY, this.textPaint);
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        float width = rect.width() * this.sizeRatio;
        // One char, or one surrogate pair making a single code point, gets the full width as text
        // size; longer symbols get 66 percent of it only when shrinkMultiChar is set.
        this.textPaint.setTextSize((this.symbol.length() == 1 || (this.symbol.length() == 2 && Character.isSurrogatePair(this.symbol.charAt(0), this.symbol.charAt(1)))) ? width : !this.shrinkMultiChar ? width : width * 0.66f);
        float measureText = this.textPaint.measureText(this.symbol);
        // Text that is too wide shrinks in proportion: a target of 60 with a measured width of 75
        // at size 60 gives size 48. Otherwise width takes the measured width, so centring uses the
        // real text width.
        if (measureText > width) {
            Paint paint = this.textPaint;
            paint.setTextSize((width / measureText) * paint.getTextSize());
        } else {
            width = measureText;
        }
        Rect rect2 = new Rect();
        Paint paint2 = this.textPaint;
        String str = this.symbol;
        paint2.getTextBounds(str, 0, str.length(), rect2);
        this.textX = this.centerX - (width / 2.0f);
        // Centres the glyph box vertically: a box with top -40 and bottom 10 gives textY = centerY
        // + 25 - 10, so the text spans centerY - 25 to centerY + 25.
        this.textY = (rect2.height() / 2.0f + this.centerY) - rect2.bottom;
    }

    @Override
    public void setTint(int i) {
        // Tints only the text and leaves the shape paint alone.
        this.textPaint.setColor(i);
        invalidateSelf();
    }
}
