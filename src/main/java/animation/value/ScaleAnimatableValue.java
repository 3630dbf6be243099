/*
 * Animatable scale value made of ScaleXY keyframes, built either from a keyframe list or from one
 * fixed starting scale, and animated through ScaleKeyframeAnimation.
 */
package animation.value;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

public class ScaleAnimatableValue extends
        BaseAnimatableValue<ScaleXY, ScaleXY> {

    public ScaleAnimatableValue(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    /**
     * A single fixed scale becomes one keyframe, so isStatic then depends on that keyframe alone.
     */
    public ScaleAnimatableValue(ScaleXY startValue) {
        super(startValue);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
