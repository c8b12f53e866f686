/*
 * Resolves themed gradient colors by position, rebuilding a cached color list only when the
 * night-mode flag changes. colorAt reads the background and three gradient attributes from the
 * theme and builds a list whose length depends on mode. It stores that list in colors and pairs
 * the background with the entry at index in an ImageDecoder. The fields colors, isDarkTheme and
 * backgroundColor act as cache state shared across calls.
 */
package app.di;

import android.content.res.Configuration;
import com.google.android.material.color.MaterialColors;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

import android.content.Context;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GradientColors {
    public List<Integer> colors;
    public Boolean isDarkTheme;
    public int backgroundColor;
    public final int mode;

    public GradientColors(int mode) {
        this.mode = mode;
    }

    public final ImageDecoder colorAt(final Context context, final int index) {
        List<Integer> colorsCache = this.colors;
        boolean isNightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // isDarkTheme starts as null, so the first call always rebuilds; later calls reuse colors
        // until the night bit of uiMode flips.
        if (!Intrinsics.areEqual(this.isDarkTheme, isNightMode)) {
            this.isDarkTheme = isNightMode;
            this.backgroundColor = MaterialColors.getColor(context, R.attr.backgroundColor, "GradientColors");
            // A mode of zero or less throws IllegalArgumentException, but only after isDarkTheme
            // and backgroundColor have already been updated.
            if ((this.mode > 0) == true) {
                final int startColor = MaterialColors.getColor(context, R.attr.gradientStart, "GradientColors");
                final int midColor = MaterialColors.getColor(context, R.attr.gradientMid, "GradientColors");
                final int endColor = MaterialColors.getColor(context, R.attr.gradientEnd, "GradientColors");
                final int mode = this.mode;
                // Modes 1, 2 and 3 take the first one, two or all three theme colors as they are,
                // while any mode above 3 builds mode + 1 blended colors.
                if (mode != 1) {
                    if (mode == 2) {
                        colorsCache = ArraysKt.asList(new Integer[]{startColor, midColor});
                    } else if (mode != 3) {
                        final OklabColor start = AppUtils.INSTANCE.argbToOklab(startColor);
                        final OklabColor mid = AppUtils.INSTANCE.argbToOklab(midColor);
                        final OklabColor end = AppUtils.INSTANCE.argbToOklab(endColor);
                        final ArrayList list = new ArrayList<Integer>(mode);
                        final float half = mode * 0.5f;
                        // Blend start->mid over the first half of the steps, mid->end over the rest
                        if (0 <= mode) {
                            int step = 0;
                            while (true) {
                                // With mode 4, half is 2, so steps 0, 1 and 2 blend start to mid
                                // at 0, 0.5 and 1, and steps 3 and 4 blend mid to end at 0.5 and
                                // 1. The blending is done in Oklab and each result is converted
                                // back to ARGB.
                                final float position = (float)step;
                                OklabColor interpolated;
                                if (position <= half) {
                                    interpolated = start.interpolate(mid, position / half);
                                }
                                else {
                                    interpolated = mid.interpolate(end, (position - half) / (mode - half));
                                }
                                list.add(AppUtils.INSTANCE.oklabToArgb(interpolated));
                                // The loop includes step == mode, so the first entry is exactly
                                // start and the last is exactly end.
                                if (step == mode) {
                                    break;
                                }
                                ++step;
                            }
                        }
                        colorsCache = list;
                    }
                    else {
                        colorsCache = ArraysKt.asList(new Integer[]{startColor, midColor, endColor});
                    }
                }
                else {
                    colorsCache = Collections.singletonList(startColor);
                }
                this.colors = colorsCache;
            }
            else {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        // index must be below the list size (mode for modes 1 to 3, mode + 1 above that), or get
        // throws IndexOutOfBoundsException.
        return new ImageDecoder(this.backgroundColor, ((Number)colorsCache.get(index)).intValue());
    }
}
