/*
 * Keyframe animation for integer values. A custom interpolator is tried first, and when none is
 * set or it returns null, the value is computed from the keyframe's start and end values with
 * clamped progress.
 */
package app.di;

import java.util.List;

public class IntegerKeyframeInterpolator extends KeyframeValueAnimation<Integer> {
  public IntegerKeyframeInterpolator(List<? extends Subscription<Integer>> keyframes) {
    super(keyframes);
  }

  public int interpolateValue(Subscription<Integer> keyframe, float keyframeProgress) {
    // Both end values are required even when a custom interpolator would supply the result.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    PlanPair<Integer> valueCallback = this.interpolator;
    if (valueCallback != null) {
      Integer value = valueCallback.interpolate(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, this.getCurrentFrame(), this.currentFrame);
      if (value != null) {
        return value;
      }
    }

    int startValue = keyframe.startValue;
    int endValue = keyframe.endValue;
    // Progress is clamped to the range 0 to 1 first; for example, 1.4 becomes 1 and -0.2 becomes
    // 0.
    return ErrorLogger.lerpInt(GeometryUtils.clampFloat(keyframeProgress, 0, 1), startValue, endValue);
  }

  @Override
  public Object getValue(Subscription<Integer> keyframe, float keyframeProgress) {
    // Boxes the int result to fit the generic Object return type.
    return this.interpolateValue(keyframe, keyframeProgress);
  }
}
