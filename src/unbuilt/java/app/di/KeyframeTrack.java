/*
 * Holds nine final references set once in the constructor, and implements KeyframeSource with a
 * createMergeable that returns null. The class itself reads none of its fields, so they serve only
 * as stored configuration for other code. Instances from the no-argument constructor carry null in
 * every field.
 */
package app.di;

import android.graphics.PointF;

public class KeyframeTrack implements KeyframeSource {
    public final EventForwarder renderer;

    public final AnalyticsEventListener<PointF, PointF> pathPoints;

    public final Interpolator interpolator;

    public final ValueProperty startValue;

    public final Timeline timeline;

    public final ValueProperty endValue;

    public final ValueProperty delta;

    public final ValueProperty inTangent;

    public final ValueProperty outTangent;

    public KeyframeTrack() {
        // Delegates with all nine arguments null, so nothing in this instance is set.
        this(null, null, null, null, null, null, null, null, null);
    }

    public KeyframeTrack(EventForwarder renderer, AnalyticsEventListener<PointF, PointF> pathPoints, Interpolator interpolator,
                         ValueProperty startValue, Timeline timeline, ValueProperty endValue,
                         ValueProperty delta, ValueProperty inTangent, ValueProperty outTangent
    ) {
        this.renderer = renderer;
        this.pathPoints = pathPoints;
        this.interpolator = interpolator;
        this.startValue = startValue;
        this.timeline = timeline;
        this.endValue = endValue;
        this.delta = delta;
        this.inTangent = inTangent;
        this.outTangent = outTangent;
    }

    @Override
    public Mergeable createMergeable(LayerContext context, FrameInfo frame) {
        // Returns null for any context and frame; callers must handle a null result.
        return null;
    }
}
