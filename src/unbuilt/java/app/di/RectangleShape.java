package app.di;

import android.graphics.PointF;

/**
 * Holds an immutable description of a rectangle: its name, position, size, corner radius and
 * closed flag. createContent turns it into renderable content by passing the drawable, the layer
 * and this model to RectangleShapeContent.
 */
public class RectangleShape implements ShapeModel {
    public final String name;
    public final AnalyticsEventListener<PointF, PointF> position;
    public final AnalyticsEventListener<PointF, PointF> size;
    public final AnimatedFloatValue cornerRadius;
    public final boolean closed;

    public RectangleShape(String name, AnalyticsEventListener<PointF, PointF> position, AnalyticsEventListener<PointF, PointF> size, AnimatedFloatValue cornerRadius, boolean closed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.closed = closed;
    }

    @Override
    public ShapeContent createContent(AnimatedDrawable lottieDrawable, RenderLayer baseLayer) {
        // A new content object is built on each call.
        return new RectangleShapeContent(lottieDrawable, baseLayer, this);
    }

    @Override
    public String toString() {
        // The output shows only position and size. Name, cornerRadius and closed do not appear in
        // it.
        return "RectangleShape{"
                + "position=" + position
                + ", size=" + size
                + '}';
    }
}
