/*
 * Animates a point along per-keyframe paths. Each frame maps keyframe progress to a distance along
 * that keyframe's path and returns the position there, unless the keyframe has no path or a custom
 * interpolator supplies the point.
 */
package app.di;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathPointAnimation extends KeyframeValueAnimation {
    public final PointF pointBuffer;
    public PathAnimKeyframe lastKeyframe;
    public final PathMeasure pathMeasure = new PathMeasure();
    public final float[] pointValues = new float[2];

    public PathPointAnimation(List list) {
        super(list);
        this.pointBuffer = new PointF();
    }

    @Override
    public Object getValue(AnimKeyframe keyframe, float keyframeProgress) {
        PointF interpolated;
        PathAnimKeyframe pathKeyframe = (PathAnimKeyframe) keyframe;
        Path path = pathKeyframe.path;
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        ValueInterpolator pathInterpolator = this.pathInterpolator;
        // A non-null result from the value interpolator replaces the path position; null falls
        // through to measuring the path.
        if (pathInterpolator != null && (interpolated = (PointF) pathInterpolator.interpolate(pathKeyframe.startFrame, pathKeyframe.endFrame, (PointF) pathKeyframe.startValue, (PointF) pathKeyframe.endValue, getCurrentProgress(), keyframeProgress, this.interpolator)) != null) {
            return interpolated;
        }
        // Re-measure only when the keyframe (and so the path) changes
        if (this.lastKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        // Progress is a fraction of the path length: at 0.25 on a path 200 long, the position is
        // taken 50 units in.
        pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), this.pointValues, null);
        PointF point = this.pointBuffer;
        float[] values = this.pointValues;
        point.set(values[0], values[1]);
        // Every path-based call returns the same PointF, so a caller that keeps a value must copy
        // it before the next call.
        return this.pointBuffer;
    }
}
