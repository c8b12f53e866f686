/*
 * Shared constants, implicitly public static final and built once when the interface is first
 * initialized: boxed float scales and text sizes, integer modes, reusable graphics objects and a
 * fixed text.
 */
package app.di;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface StyleDefaults {
    Float ALPHA_ZERO = 0f;
    Float SCALE_FULL = 1f;
    /**
     * BASE_ZERO and DEFAULT_ZERO hold the very same boxed 0f object as ALPHA_ZERO.
     */
    Float BASE_ZERO = ALPHA_ZERO;
    Float DEFAULT_ZERO = BASE_ZERO;
    Float SCALE_2 = 2f;
    Float SCALE_3 = 3f;
    Float SCALE_4 = 4f;
    Float SCALE_5 = 5f;
    Float SCALE_6 = 6f;
    Float SCALE_7 = 7f;
    Float SCALE_8 = 8f;
    Float SCALE_9 = 9f;
    Float SCALE_10 = 10f;
    Float SCALE_11 = 11f;
    Float SCALE_12 = 12f;
    Float SCALE_12_1 = 12.1f;
    Float SCALE_13 = 13f;
    Float SCALE_14 = 14f;
    Float TEXT_SIZE_SMALL = 15f;
    Float TEXT_SIZE_MEDIUM = 16f;
    Float TEXT_SIZE_LARGE = 17f;
    /**
     * SCALE_15 to SCALE_17 reuse the three text-size objects, so 15f, 16f and 17f each exist once.
     */
    Float SCALE_15 = TEXT_SIZE_SMALL;
    Float SCALE_16 = TEXT_SIZE_MEDIUM;
    Float SCALE_17 = TEXT_SIZE_LARGE;
    Float SCALE_18 = 18f;

    Integer MODE_LEFT = 1;
    Integer MODE_CENTER = 2;
    Integer MODE_RIGHT = 3;
    Integer MODE_JUSTIFY = 4;
    Integer MODE_TOP = 5;

    /**
     * Each PointF is one shared mutable object, so a write to its x or y is seen by every reader.
     */
    PointF POINT_A = new PointF();
    PointF POINT_B = new PointF();
    PointF POINT_C = new PointF();
    PointF POINT_D = new PointF();
    PointF ORIGIN = new PointF();

    Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;

    Config DEFAULT_CONFIG = new Config();

    CharSequence DYNAMIC_TEXT = createDynamicText();

    ColorFilter EMPTY_COLOR_FILTER = new ColorFilter();
    Integer[] EMPTY_INTEGER_ARRAY = new Integer[] {};
    /**
     * One ALPHA_8 pixel stores only a single alpha byte.
     */
    Bitmap PLACEHOLDER_BITMAP = Bitmap.createBitmap(1,1,Bitmap.Config.ALPHA_8);

    static CharSequence createDynamicText() {
        return "dynamic_text";
    }
}
