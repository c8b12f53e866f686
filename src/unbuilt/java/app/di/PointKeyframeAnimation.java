/*
 * A point-valued keyframe animation that hands its keyframes to the base class with 0 and animates
 * them through an AllItemsStrategy.
 */
package app.di;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimationBase {
    public PointKeyframeAnimation(List<Subscription<PointF>> list) {
        super(list, 0);
    }

    @Override
    public ExecutionStrategy<PointF, PointF> createAnimation() {
        return new AllItemsStrategy((List) this.keyframes);
    }
}
