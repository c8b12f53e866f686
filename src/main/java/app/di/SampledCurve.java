/*
 * Precomputes a function at evenly spaced points in [0, 1), so lookups become array reads instead
 * of calls. lookup picks the sample at or below an offset and clamps to the first or last sample.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.functions.Function1;
public final class SampledCurve {

    public static final Factory Companion = new Factory(null);
    public final int sampleCount;
    public final Function1<Double, Double> mapping;
    public final double[] samples;

    public SampledCurve(int density, Function1<? super Double, Double> mapping) {
        this.sampleCount = density;
        this.mapping = (Function1<Double, Double>) mapping;
        // A density of 0 gives an empty table, and a negative density throws
        // NegativeArraySizeException.
        double[] values = new double[density];
        for (int i = 0; i < density; i++) {
            // Example: density 4 samples t = 0, 0.25, 0.5 and 0.75, so t = 1 is never sampled.
            double t = (double) i / (double) this.sampleCount;
            values[i] = ((Number) mapping.invoke(t)).doubleValue();
        }
        this.samples = values;
    }

    public final double lookup(double offset) {
        double[] values = this.samples;
        // The cast truncates toward zero. With 4 samples, offset 0.6 gives index 2 and offset -0.1
        // gives 0, while offsets of 1 or more clamp to the last sample.
        int idx = (int) ((double) values.length * offset);
        double result = idx < 0 ? values[0] : (idx >= this.sampleCount ? values[this.sampleCount - 1] : values[idx]);
        return result;
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker defaults) { }

    }

}
