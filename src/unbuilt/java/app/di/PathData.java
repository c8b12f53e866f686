/*
 * Holds a path as a start point, a closed flag and a list of curve segments; moveTo sets the start
 * point.
 */
package app.di;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PathData {
    public PointF startPoint;
    public boolean closed;
    public final List<CurveSegment> curves;

    public PathData() {
        this.curves = new ArrayList<>();
    }

    public PathData(PointF startPoint, boolean closed, List<CurveSegment> curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        // The ArrayList constructor copies the given list, so later changes to the caller's list
        // do not reach this path.
        this.curves = new ArrayList<>(curves);
    }

    public void moveTo(float x, float y) {
        // After the no-argument constructor the start point is null; moveTo creates it once and
        // then updates it in place.
        if (startPoint == null) {
            startPoint = new PointF();
        }
        startPoint.set(x, y);
    }

    @Override
    public String toString() {
        return "ShapeData{numCurves=" + curves.size() +
                "closed=" + closed +
                '}';
    }
}
