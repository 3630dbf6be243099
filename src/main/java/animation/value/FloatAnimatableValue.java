/*
 * Animatable float value whose keyframe list becomes a FloatKeyframeAnimation; the transform uses
 * it for rotation, skew and opacity ends.
 */
package animation.value;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public class FloatAnimatableValue extends BaseAnimatableValue<Float, Float> {

  public FloatAnimatableValue(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  /**
   * Builds a new animation over the stored keyframes every time it is called.
   */
  @Override public BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }
}
