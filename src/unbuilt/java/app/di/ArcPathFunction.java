/*
 * Adds an arc to the path, then a line to (radius·scale·sin a, radius·scale·cos a), where a is
 * angle in degrees; a = 0 ends at (0, radius·scale).
 */
package app.di;

public class ArcPathFunction extends MathUtils {
    @Override
    public void addArc(PathBuilder path, float angle, float scale, float radius) {
        path.arcTo(0.0f, scale * radius, 180.0f, 180.0f - angle);

        double cos = Math.sin(Math.toRadians(angle));
        double sin = Math.sin(Math.toRadians(90.0f - angle));
        path.lineTo((float) (cos * radius * scale), (float) (sin * radius * scale));
    }
}
