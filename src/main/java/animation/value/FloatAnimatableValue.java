package animation.value;

import java.util.List;

import animation.frame.Keyframe;
import animation.keyframe.BaseKeyframeAnimation;
import animation.keyframe.FloatKeyframeAnimation;

public class FloatAnimatableValue extends BaseAnimatableValue<Float, Float> {

  public FloatAnimatableValue(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new animation over the same shared keyframe list.
   */
  @Override public BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }
}
