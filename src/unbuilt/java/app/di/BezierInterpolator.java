/*
 * Builds a periodic spline interpolator from a text path holding numbers between parentheses. The
 * numbers become evenly spaced samples over 0 to 1, are copied one period below and above, and are
 * fitted with CurveFit in one dimension. interpolate and getDerivative then evaluate the fitted
 * curve and its slope.
 */
package app.di;

import java.util.Arrays;

public class BezierInterpolator extends InterpolatorBase {
    public CurveFit curve;

    public BezierInterpolator(String path) {
        pathData = path;
        // Half the path length is an upper bound on how many comma-separated numbers the text can
        // hold.
        double[] dArr = new double[(path.length() / 2)];

        int pos = 0;
        int pos1 = 0 + 1;
        int pos2 = path.indexOf((int) '(') + 1;
        int pos3 = path.indexOf((int) ',', pos2);
        int index = 0;
        while (pos3 != -1) {
            dArr[index] = Double.parseDouble(path.substring(pos2, pos3).trim());
            pos2 = pos3 + 1;
            pos3 = path.indexOf((int) ',', pos2);
            index++;
        }

        // The last number is the one between the final comma and the closing parenthesis.
        dArr[index] = Double.parseDouble(path.substring(pos2, path.indexOf((int) ')', pos2)).trim());
        double[] dArr2 = Arrays.copyOf(dArr, index + 1);
        int pts = (dArr2.length * 3) - 2;
        int len = dArr2.length - 1;
        double gap = 1.0d / ((double) len);
        double[][] arrays = new double[pts][pos1];
        double[] dArr3 = new double[pts];
        // Repeat the points one period before and after to make the curve wrap around
        for (int i = 0; i < dArr2.length; i++) {
            double v = dArr2[i];
            double t = ((double) i) * gap;
            arrays[i + len][pos] = v;
            dArr3[i + len] = t;
            if (i > 0) {
                arrays[(len * 2) + i][pos] = v + 1.0d;
                dArr3[(len * 2) + i] = t + 1.0d;
                arrays[i - 1][pos] = v - 1.0d - gap;
                dArr3[i - 1] = t + -1.0d - gap;
            }
        }

        CurveFit spline = new CurveFit(dArr3, arrays);
        System.out.println(StringBuilderFactory.create(" 0 ").append(spline.eval(0.0d, 0)).toString());
        System.out.println(StringBuilderFactory.create(" 1 ").append(spline.eval(1.0d, 0)).toString());
        curve = spline;
    }

    @Override
    public double interpolate(double v) {
        return curve.eval(v, 0);
    }

    @Override
    public double getDerivative(double v) {
        return curve.slope(v, 0);
    }
}
