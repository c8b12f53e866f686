/*
 * Picks title and body text colors that stay readable on a fixed background by trying white text
 * first, then black. findContrastResult works out, for one text color, the lowest alpha that meets
 * a contrast target: 7 for body text and 4.5 for titles. It also decides whether that candidate
 * counts as good. computeColors calls it at most twice, keeps the better candidate and caches its
 * two colors in the instance fields. ContrastResult carries one candidate and has value-style
 * equality.
 */
package app.di;

import androidx.core.graphics.ColorUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContrastColorPicker {

    public static final class ContrastResult {
        public final int bodyTextColor;
        public final boolean ensuredGoodContrast;
        public final boolean isTextColorLight;
        public final double maxContrastRatio;
        public final int titleTextColor;

        public ContrastResult(int title, int body, boolean light, double ratio, boolean good) {
            this.titleTextColor = title;
            this.bodyTextColor = body;
            this.isTextColorLight = light;
            this.maxContrastRatio = ratio;
            this.ensuredGoodContrast = good;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ContrastResult)) {
                return false;
            }
            ContrastResult that = (ContrastResult) object;
            if (titleTextColor != that.titleTextColor) {
                return false;
            }
            if (bodyTextColor != that.bodyTextColor) {
                return false;
            }
            if (isTextColorLight != that.isTextColorLight) {
                return false;
            }
            // Compared as boxed Doubles, so two NaN ratios count as equal while 0.0 and -0.0 do
            // not, which agrees with the doubleToLongBits hash below.
            if (!Intrinsics.areEqual((Object) Double.valueOf(maxContrastRatio), (Object) Double.valueOf(that.maxContrastRatio))) {
                return false;
            }
            return ensuredGoodContrast == that.ensuredGoodContrast;
        }

        @Override
        public int hashCode() {
            int result = titleTextColor;
            int hash = (result * 31 + bodyTextColor) * 31;
            int light = isTextColorLight ? 1 : 0;
            int hash2 = (hash + (light == 0 ? 0 : 1)) * 31;
            long ratioBits = Double.doubleToLongBits(maxContrastRatio);
            int hash3 = (hash2 + ((int) (ratioBits ^ (ratioBits >>> 32)))) * 31;
            int good = ensuredGoodContrast ? 1 : 0;
            return hash3 + (good == 0 ? 0 : 1);
        }

        @Override
        public String toString() {
            return new StringBuilder("Result(titleTextColor=").append(titleTextColor)
                    .append(", bodyTextColor=").append(bodyTextColor)
                    .append(", isTextColorLight=").append(isTextColorLight)
                    .append(", maxContrastRatio=").append(maxContrastRatio)
                    .append(", ensuredGoodContrast=").append(ensuredGoodContrast)
                    .append(')').toString();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final ContrastColorPicker.Companion Companion = new ContrastColorPicker.Companion(null);
    /**
     * Holds zero until computeColors has run, like titleTextColor.
     */
    public int bodyTextColor;
    public boolean computed;
    public final int backgroundColor;
    public int titleTextColor;

    public ContrastColorPicker(int backgroundColor, boolean forceLightBackground) {
        this.backgroundColor = backgroundColor;
    }

    public final ContrastResult findContrastResult(boolean white, boolean hack) {
        // -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black (0xFF000000).
        int textColor = white ? -1 : -16777216;
        // This is the ratio for fully opaque text. ColorUtils throws if backgroundColor is not
        // opaque, so the background passed in must be opaque.
        double contrast = ColorUtils.calculateContrast(textColor, backgroundColor);
        // calculateMinimumAlpha returns -1 when even opaque text misses the target; the two blocks
        // below handle that by falling back to alpha 255.
        int alphaBody = ColorUtils.calculateMinimumAlpha(textColor, backgroundColor, 7f);
        int alphaTitle = ColorUtils.calculateMinimumAlpha(textColor, backgroundColor, 4.5f);

        boolean isGoodContrastResult = true;
        // A body shortfall fails the result only when opaque contrast is under 4.5 and hack is
        // false. computeColors always passes true, so on that path it never fails.
        if (alphaBody == -1) {
            if (contrast < 4.5d) {
                if (!hack) {
                    isGoodContrastResult = false;
                }
            }
            alphaBody = 255;
        }
        // A title shortfall fails the result only below 3.0. A ratio of 2.5 misses both targets,
        // marks the result bad and leaves both colors opaque; a ratio of 4.0 also gives opaque
        // colors but stays good.
        if (alphaTitle == -1) {
            if (contrast < 3.0d) {
                isGoodContrastResult = false;
            }
            alphaTitle = 255;
        }
        int bodyTextColor = ColorUtils.setAlphaComponent(textColor, alphaBody);
        int titleTextColor = ColorUtils.setAlphaComponent(textColor, alphaTitle);
        return new ContrastResult(titleTextColor, bodyTextColor, white, contrast, isGoodContrastResult);
    }

    /**
     * Runs its work once per instance, because computed then stays true and backgroundColor is
     * final, so a cached answer cannot go stale.
     */
    public final void computeColors() {
        if (!computed) {
            ContrastResult whiteResult = findContrastResult(true, true);
            ContrastResult result = whiteResult;
            // Black is tried only if white failed. It wins if it passes or has a strictly higher
            // ratio, so a tie keeps white.
            if (!result.ensuredGoodContrast) {
                ContrastResult blackResult = findContrastResult(false, true);
                if (blackResult.ensuredGoodContrast || whiteResult.maxContrastRatio < blackResult.maxContrastRatio) {
                    result = blackResult;
                } else {
                    result = whiteResult;
                }
            }
            bodyTextColor = result.bodyTextColor;
            titleTextColor = result.titleTextColor;
            computed = true;
        }
    }

}
