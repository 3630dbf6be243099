package animation.value;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

import animation.frame.Keyframe;
import animation.keyframe.DocumentDataKeyframeAnimation;

public class DocumentDataAnimatableValue extends
        BaseAnimatableValue<DocumentData, DocumentData> {

    public DocumentDataAnimatableValue(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    /**
     * Narrows the return type so callers get DocumentDataKeyframeAnimation without casting.
     */
    @Override
    public DocumentDataKeyframeAnimation createAnimation() {
        return new DocumentDataKeyframeAnimation(keyframes);
    }
}
