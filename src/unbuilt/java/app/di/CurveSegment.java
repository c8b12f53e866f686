package app.di;

import android.annotation.SuppressLint;
import android.graphics.PointF;

/**
 * A component curve segment.
 */
public class CurveSegment {
    public final PointF control1;

    public final PointF control2;

    public final PointF vertex;

    public CurveSegment() {
        // The default segment has all three points at the origin.
        control1 = new PointF();
        control2 = new PointF();
        vertex = new PointF();
    }

    /**
     * constructor, with all parameters
     *
     * @param c1 control point 1
     * @param c2 control point 2
     * @param v vertex
     */
    public CurveSegment(PointF c1, PointF c2, PointF v) {
        // The given points are stored, not copied, so later changes to them show through.
        control1 = c1;
        control2 = c2;
        vertex = v;
    }

    /**
     * toString, just shows the control point and vertex
     */
    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        // Uses the default locale, so the decimal separator may differ.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", vertex.x, vertex.y, control1.x, control1.y, control2.x, control2.y);
    }
}
