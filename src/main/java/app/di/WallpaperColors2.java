/*
 * Holds a palette of six ARGB colors taken from a wallpaper's primary color and writes them into
 * SharedPreferences. The nested factory builds a palette in one of two ways. One takes the
 * wallpaper color, moves it to a fixed Oklab lightness, picks contrasting text colors and a
 * background, builds a large-surface tone and looks up a color family from the hue. The other,
 * defaults, uses fixed resource colors. fromWallpaper returns null and reports an error when the
 * primary, title or body color comes out as zero. save only queues puts on the editor.
 */
package app.di;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.R;

public final class WallpaperColors2 {
    public static final WallpaperColorsFactory Companion = new WallpaperColorsFactory(null);
    public final int primaryColor;
    public final int titleTextColor;
    public final int bodyTextColor;
    public final int primaryBackground;
    public final int primaryLargeSurface;
    public final int materialYouFallbackColorFamily;

    public WallpaperColors2(int primaryColor, int titleTextColor, int bodyTextColor, int primaryBackground, int primaryLargeSurface, int materialYouFallbackColorFamily, DefaultConstructorMarker constructorMarker) {
        this.primaryColor = primaryColor;
        this.titleTextColor = titleTextColor;
        this.bodyTextColor = bodyTextColor;
        this.primaryBackground = primaryBackground;
        this.primaryLargeSurface = primaryLargeSurface;
        this.materialYouFallbackColorFamily = materialYouFallbackColorFamily;
    }

    /**
     * Each field goes under its own key. Nothing is applied or committed here, so the caller must
     * commit or apply the editor after this call.
     */
    public final void save(SharedPreferences.Editor editor) {
        editor.putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR", this.primaryColor).putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_TITLE_TEXT_COLOR", this.titleTextColor).putInt("dralalio.launcher.key.WALLPAPER_PRIMARY_BODY_TEXT_COLOR", this.bodyTextColor).putInt("dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_BACKGROUND", this.primaryBackground).putInt("dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE", this.primaryLargeSurface).putInt("dralalio.launcher.key.WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY", this.materialYouFallbackColorFamily);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WallpaperColors2)) {
            return false;
        }
        WallpaperColors2 wallpaperColors2 = (WallpaperColors2) other;
        if (this.primaryColor != wallpaperColors2.primaryColor) {
            return false;
        }
        if (this.titleTextColor != wallpaperColors2.titleTextColor) {
            return false;
        }
        if (this.bodyTextColor != wallpaperColors2.bodyTextColor) {
            return false;
        }
        if (this.primaryBackground != wallpaperColors2.primaryBackground) {
            return false;
        }
        // Compares all six fields, the same set that hashCode folds.
        return this.primaryLargeSurface == wallpaperColors2.primaryLargeSurface && this.materialYouFallbackColorFamily == wallpaperColors2.materialYouFallbackColorFamily;
    }

    @Override
    public int hashCode() {
        // Folds all six fields in the same order with multiplier 31, so palettes that are equal
        // under equals hash the same.
        return (((((((((this.primaryColor * 31) + this.titleTextColor) * 31) + this.bodyTextColor) * 31) + this.primaryBackground) * 31) + this.primaryLargeSurface) * 31) + this.materialYouFallbackColorFamily;
    }

    @Override
    public String toString() {
        // Only the first four fields are printed; the large surface and color family are left out.
        return new StringBuilder("Cp(p=").append(this.primaryColor).append(", op=").append(this.titleTextColor).append(", ophc=").append(this.bodyTextColor).append(", pb=").append(this.primaryBackground).append(')').toString();
    }

    public static final class WallpaperColorsFactory {
        public WallpaperColorsFactory(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * flags bit 0 selects a light large surface instead of a dark one; primary is the
         * wallpaper's ARGB color.
         */
        public final WallpaperColors2 fromWallpaper(Context context, int primary, int flags) {
            AppUtils appUtils = AppUtils.instance;
            // The wallpaper color keeps its Oklab a and b but its lightness is set to 0.5. Every
            // palette therefore starts from a mid-lightness primary with the wallpaper's hue.
            int primaryColor = appUtils.oklabToArgb(appUtils.argbToOklab(primary).withLightness(0.5d));
            ContrastColorPicker contrastColorPicker = new ContrastColorPicker(primaryColor, true);
            // computeColors runs before each text color is read; both reads use the same picker
            // built on the normalized primary.
            contrastColorPicker.computeColors();
            int titleTextColor = contrastColorPicker.titleTextColor;
            contrastColorPicker.computeColors();
            int bodyTextColor = contrastColorPicker.bodyTextColor;
            int color2 = ContextCompat.getColor(context, R.color.background_light);
            int color3 = ContextCompat.getColor(context, R.color.background_dark);
            // use the background that contrasts more with the primary color
            int background = ColorUtils.calculateContrast(primaryColor, color2) > ColorUtils.calculateContrast(primaryColor, color3) ? color2 : color3;
            // The large surface starts from the original wallpaper color, not the normalized
            // primary.
            OklabColor oklab = appUtils.argbToOklab(primary);
            OklabColor largeSurface;
            if ((flags & 1) == 1) {
                largeSurface = oklab.withLightness(0.6d);
            } else {
                // Without bit 0, a color with L above 0.4 is first clamped to L 0.4, keeping a and
                // b, and then set to L 0.133 for a dark surface. For example, L 0.8 goes to 0.4
                // and then to 0.133.
                if (!(oklab.l <= 0.4d)) {
                    oklab = new OklabColor(0.4d, oklab.a, oklab.b);
                }
                largeSurface = oklab.withLightness(0.133d);
            }
            int largeSurfaceColor = appUtils.oklabToArgb(largeSurface);
            int colorFamily;
            // On Android S and later the family is always 0. Below S, the hue picks a family; for
            // example, saturation 0.5 with hue 100 falls in the 71 to 131 band and gives family 7.
            if (!AndroidVersions.isAtLeastS) {
                // map the hue of the primary color to a fallback color family
                colorFamily = 3;
                float[] hsl = {0.0f, 0.0f, 0.0f};
                // ColorUtils.colorToHSL fills hue in degrees from 0 to 360 and saturation and
                // lightness from 0 to 1.
                ColorUtils.colorToHSL(primaryColor, hsl);
                // Near-grey colors, with saturation below 0.1, get family 0 whatever their hue.
                if (!(hsl[1] < 0.1d)) {
                    double hue = hsl[0];
                    if (!(hue < 20.0d)) {
                        if (hue < 44.5d) {
                            colorFamily = 1;
                        } else if (hue < 71.0d) {
                            colorFamily = 8;
                        } else if (hue < 131.0d) {
                            colorFamily = 7;
                        } else if (hue < 186.5d) {
                            colorFamily = 6;
                        } else if (hue < 215.0d) {
                            colorFamily = 5;
                        } else if (hue < 261.0d) {
                            colorFamily = 4;
                        } else if (!(hue < 330.0d)) {
                            colorFamily = 2;
                        }
                    } else {
                        colorFamily = 2;
                    }
                } else {
                    colorFamily = 0;
                }
            } else {
                colorFamily = 0;
            }
            WallpaperColors2 wallpaperColors2 = new WallpaperColors2(primaryColor, titleTextColor, bodyTextColor, background, largeSurfaceColor, colorFamily, null);
            // A zero ARGB value in the primary, title or body color counts as a failure, so
            // callers of fromWallpaper must handle null. The large surface and family are not
            // checked.
            if (!(primaryColor != 0 && titleTextColor != 0 && bodyTextColor != 0)) {
                ErrorReporter.INSTANCE.report(new IllegalStateException("colors invalid: " + wallpaperColors2), null);
                return null;
            }
            return wallpaperColors2;
        }

        public final WallpaperColors2 defaults(Context context) {
            // The large surface and color family are 0 here, unlike palettes from fromWallpaper.
            return new WallpaperColors2(ContextCompat.getColor(context, R.color.grey_100), ContextCompat.getColor(context, R.color.grey_600), ContextCompat.getColor(context, R.color.grey_900), ContextCompat.getColor(context, R.color.background_dark), 0, 0, null);
        }
    }
}
