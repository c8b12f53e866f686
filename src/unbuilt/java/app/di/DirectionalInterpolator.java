/*
 * Delegates interpolation and value to the active path; setDirection always activates the spring
 * path and sets it to run from f toward f2.
 */
package app.di;

public class DirectionalInterpolator extends BaseInterpolator {
    public SpringPath endPath;

    public SpringInterpolator startPath;

    public PathState activePath = endPath = new SpringPath();

    @Override
    public float getInterpolation(float f) {
        return activePath.getInterpolation(f);
    }

    @Override
    public float getValue() {
        return activePath.getValue();
    }

    public void setDirection(float f, float f2, float f3, float f4, float f5, float f6) {
        SpringPath springPath = endPath;
        activePath = springPath;
        springPath.start = f;
        boolean z = false;
        // When f exceeds f2 the spring is mirrored: f3 is negated and the distance is f - f2, e.g.
        // f = 10, f2 = 4 gives reverse set and a distance of 6.
        if (f > f2) {
            z = true;
        }
        springPath.reverse = z;
        if (z) {
            springPath.setup(-f3, f - f2, f5, f6, f4);
        } else {
            springPath.setup(f3, f2 - f, f5, f6, f4);
        }
    }
}
