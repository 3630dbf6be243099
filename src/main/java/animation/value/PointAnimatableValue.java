/*
 * Animatable point value that stores its keyframes directly instead of extending the base class,
 * and picks either a plain point animation or a path animation.
 */
package animation.value;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

public class PointAnimatableValue implements AnimatableValue<PointF, PointF> {
  public final List<Keyframe<PointF>> keyframes;

  public PointAnimatableValue(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Only the first keyframe decides: if it is static, the whole list uses
    // PointKeyframeAnimation, otherwise PathKeyframeAnimation. The list must not be empty.
    if (keyframes.get(0).isStatic()) {
      return new PointKeyframeAnimation(keyframes);
    } else {
      return new PathKeyframeAnimation(keyframes);
    }
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override public boolean isStatic() {
    // Unlike the base class, an empty list counts as not static here.
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }
}
