/*
 * Point value made of two independent float values, one for x and one for y. Its animation
 * combines one float animation per axis, so there is no single list of point keyframes to hand
 * out.
 */
package animation.value;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
  public final FloatAnimatableValue xValue;
  public final FloatAnimatableValue yValue;

  public SplitDimensionPathValue(FloatAnimatableValue xValue, FloatAnimatableValue yValue) {
    this.xValue = xValue;
    this.yValue = yValue;
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Each axis gets its own freshly built float animation.
    return new SplitDimensionPathKeyframeAnimation(xValue.createAnimation(),
        yValue.createAnimation());
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    // Callers must not ask for keyframes; the per-axis values are reachable only through xValue
    // and yValue.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean isStatic() {
    // Static only when both axes are static.
    return xValue.isStatic() && yValue.isStatic();
  }
}
