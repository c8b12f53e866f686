/*
 * Static math helpers: clamping, point addition, linear interpolation, a floor-style remainder,
 * and a tree lookup that collects matches. TEMP_POINT is a single shared mutable point.
 */
package app.di;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {
    public static final PointF TEMP_POINT = new PointF();

    /**
     * When node holds the target key at this depth, the match is taken from root's child for that
     * key, not from node.
     */
    public static void collectMatches(Node node, int depth, List<Node> matches, Node root, Target target) {
        if (node.contains(target.getKey(), depth)) {
            Node child = root.getChild(target.getKey());
            matches.add(child.collect(target));
        }

    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static PointF addPoints(PointF point1, PointF point2) {
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int lerpInt(int start, int end, float fraction) {
        // The cast truncates toward zero: start 10, end 20, fraction 0.25 gives 12.5, which
        // becomes 12; a result of -12.5 becomes -12.
        return (int)((float)start + fraction * (float)(end - start));
    }

    public static float lerpFloat(float start, float end, float fraction) {
        return FloatMath.lerp(end, start, fraction, start);
    }

    public static int floorDivRemainder(float value, float divisor) {
        int intValue = (int) value;
        int intDivisor = (int) divisor;
        int quotient = intValue / intDivisor;
        boolean sameSign = (intValue ^ intDivisor) >= 0;
        // Both inputs are truncated to int, and the quotient is floored so the result takes the
        // divisor's sign. For value -7 and divisor 3, Java's quotient is -2; the signs differ and
        // -7 % 3 is nonzero, so the quotient becomes -3, giving -7 - 3·(-3) = 2. A divisor that
        // truncates to 0 throws ArithmeticException.
        return intValue - intDivisor * (!sameSign && intValue % intDivisor != 0 ? quotient - 1 : quotient);
    }
}
