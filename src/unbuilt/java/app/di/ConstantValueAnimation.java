/*
 * An animation with no keyframes whose value does not follow keyframe progress. Every getValue
 * call passes the stored constant as both start and end value to pair.resolveValue, together with
 * the current progressValue. getEndProgress is fixed at 1.
 */
package app.di;

import java.util.Collections;

public class ConstantValueAnimation<K, A> extends ExecutionStrategy<K, A> {
    public final A constantValue;

    public ConstantValueAnimation(PlanPair composableProvider, A constantValue) {
        super(Collections.emptyList());
        computeValue(composableProvider);
        this.constantValue = constantValue;
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public A getValue(Subscription<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public A getValue() {
        PlanPair pair = this.pair;
        A value = this.constantValue;
        float progressValue = this.progressValue;
        // Start and end values are both the constant and both frame times are 0, so the result
        // depends only on the pair and progressValue.
        return (A) pair.resolveValue(0.0f, 0.0f, value, value, progressValue, progressValue, progressValue);
    }

    @Override
    public void notifyUpdate() {
        // Listeners are notified only once a pair is set.
        if (this.pair != null) {
            super.notifyUpdate();
        }
    }

    @Override
    public void setProgressValue(float progress) {
        // Only stores the progress; unlike notifyUpdate, it triggers no update.
        this.progressValue = progress;
    }
}
