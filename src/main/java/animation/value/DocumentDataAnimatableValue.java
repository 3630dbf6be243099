/*
 * Animatable text document value that keeps DocumentData keyframes and turns them into a
 * TextKeyframeAnimation.
 */
package animation.value;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

public class DocumentDataAnimatableValue extends
        BaseAnimatableValue<DocumentData, DocumentData> {

    public DocumentDataAnimatableValue(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        // Hands the stored keyframe list to a new text animation on each call.
        return new TextKeyframeAnimation(keyframes);
    }
}
