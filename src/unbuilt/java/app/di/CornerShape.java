package app.di;

public class CornerShape extends CoroutineBuilders {
    // Rounded corner: a single arc scaled by the interpolation factor.
    @Override
    public void drawCorner(PathBuilder pathBuilder, float angle, float interpolation, float radius) {
        // Both the start point and the arc size shrink with interpolation; at 0 the corner
        // collapses to a point at the origin.
        pathBuilder.startArc(0.0f, radius * interpolation, 180.0f, 180.0f - angle);
        // Arc box side is the diameter scaled: radius 8 at interpolation 0.5 gives 8.
        float size = (2.0f * radius) * interpolation;
        pathBuilder.arcTo(0.0f, 0.0f, size, size, 180.0f, angle);
    }
}
