/*
 * Blends two ARGB colour Integers for property animation in linear light: the red, green and blue
 * channels are decoded with a 2.2 power, each is passed to FloatMath.lerp with the fraction, and
 * the result is re-encoded with the inverse power. Alpha skips the power curve and goes to lerp as
 * a plain 0 to 1 value.
 */
package app.di;

import android.animation.TypeEvaluator;

public class ArgbGammaEvaluator implements TypeEvaluator {
    public static final ArgbGammaEvaluator INSTANCE = new ArgbGammaEvaluator();

    @Override // android.animation.TypeEvaluator
    public Object evaluate(float fraction, Object startColor, Object endColor) {
        // Alpha is only scaled to 0..1, since it is not gamma-encoded.
        float startA = ((((Integer) startColor).intValue() >> 24) & 0xff) / 255.0f;
        // Example: a channel of 128 becomes 128/255 = 0.502, and 0.502^2.2 is about 0.220.
        float startR = (float) Math.pow(((((Integer) startColor).intValue() >> 16) & 0xff) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((((Integer) startColor).intValue() >> 8) & 0xff) / 255.0f, 2.2d);
        float startB = (float) Math.pow((((Integer) startColor).intValue() & 0xff) / 255.0f, 2.2d);
        float endR = (float) Math.pow(((((Integer) endColor).intValue() >> 16) & 0xff) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((((Integer) endColor).intValue() >> 8) & 0xff) / 255.0f, 2.2d);
        float endB = (float) Math.pow((((Integer) endColor).intValue() & 0xff) / 255.0f, 2.2d);
        float interpolatedA = FloatMath.lerp(((((Integer) endColor).intValue() >> 24) & 0xff) / 255.0f, startA, fraction, startA);
        float interpolatedR = FloatMath.lerp(endR, startR, fraction, startR);
        float interpolatedG = FloatMath.lerp(endG, startG, fraction, startG);
        float interpolatedB = FloatMath.lerp(endB, startB, fraction, startB);
        // 0.4545... is 1/2.2, which undoes the decode: 0.220^(1/2.2) * 255 gives 128 again.
        float finalR = ((float) Math.pow(interpolatedR, 0.45454545454545453d)) * 255.0f;
        float finalG = ((float) Math.pow(interpolatedG, 0.45454545454545453d)) * 255.0f;
        float finalB = ((float) Math.pow(interpolatedB, 0.45454545454545453d)) * 255.0f;
        int outA = Math.round(interpolatedA * 255.0f);
        int outR = Math.round(finalR);
        int outG = Math.round(finalG);
        int outB = Math.round(finalB);
        // Each channel is rounded and shifted back into its byte of the packed ARGB int.
        return Integer.valueOf((outA << 24) | (outR << 16) | (outG << 8) | outB);
    }
}
