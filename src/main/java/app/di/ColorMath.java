/*
 * Stateless helpers on a Companion singleton; toLinear and toSrgb invert each other across the
 * piecewise curve.
 */
package app.di;

/** The sRGB transfer function, between gamma-encoded and linear channel values (0..1). */
public final class ColorMath {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public double toLinear(double channel) {
            // Below 0.04045 the curve is linear; 0.5 gives (0.555 / 1.055)^2.4, about 0.214.
            return channel <= 0.04045 ? channel / 12.92 : Math.pow((channel + 0.055) / 1.055, 2.4);
        }

        public double toSrgb(double linear) {
            return linear <= 0.0031308 ? linear * 12.92 : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
        }
    }
}
