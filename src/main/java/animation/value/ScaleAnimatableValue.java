package animation.value;

import java.util.List;

import animation.frame.Keyframe;
import animation.frame.ScaleXY;
import animation.keyframe.BaseKeyframeAnimation;
import animation.keyframe.ScaleKeyframeAnimation;

public class ScaleAnimatableValue extends
        BaseAnimatableValue<ScaleXY, ScaleXY> {

    public ScaleAnimatableValue(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    /**
     * Wraps the single value in a one-element, immutable keyframe list.
     */
    public ScaleAnimatableValue(ScaleXY startValue) {
        super(startValue);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
