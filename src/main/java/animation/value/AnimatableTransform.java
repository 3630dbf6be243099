/*
 * Holds the optional animated parts of a layer transform: anchor point, position, scale, rotation,
 * skew, skew angle, opacity and start and end opacity, each a nullable animatable value.
 * createAnimation passes the whole holder to a new TransformKeyframeAnimation. Apart from a dirty
 * flag that callers set and read, the holder keeps no state of its own. As content it adds nothing
 * to drawing, since toContent yields null.
 */
package animation.value;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.layer.BaseLayer;

import animation.content.Content;
import animation.content.ContentModel;
import animation.keyframe.TransformKeyframeAnimation;
import animation.shape.ModifierContent;

public class AnimatableTransform implements ContentModel, ModifierContent {

    @Nullable
    public final PointAnimatableValue anchorPoint;
    @Nullable
    public final AnimatableValue<PointF, PointF> position;
    @Nullable
    public final ScaleAnimatableValue scale;
    @Nullable
    public final FloatAnimatableValue rotation;
    @Nullable
    public final FloatAnimatableValue skew;
    @Nullable
    public final FloatAnimatableValue skewAngle;
    @Nullable
    public final IntegerAnimatableValue opacity;
    @Nullable
    public final FloatAnimatableValue startOpacity;
    @Nullable
    public final FloatAnimatableValue endOpacity;

    /**
     * Builds a transform in which every part is null.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The argument order differs from the field order: opacity, start opacity and end opacity come
     * before skew and skew angle, so callers must pass the two skew values last.
     */
    public AnimatableTransform(
            @Nullable PointAnimatableValue anchorPoint,
            @Nullable AnimatableValue<PointF, PointF> position,
            @Nullable ScaleAnimatableValue scale,
            @Nullable FloatAnimatableValue rotation,
            @Nullable IntegerAnimatableValue opacity,
            @Nullable FloatAnimatableValue startOpacity,
            @Nullable FloatAnimatableValue endOpacity,
            @Nullable FloatAnimatableValue skew,
            @Nullable FloatAnimatableValue skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    /**
     * Each call builds a fresh TransformKeyframeAnimation bound to this holder, so two calls never
     * share one animation instance.
     */
    public TransformKeyframeAnimation createAnimation() {
        return new TransformKeyframeAnimation(this);
    }

    @Nullable
    public PointAnimatableValue getAnchorPoint() {
        return anchorPoint;
    }

    @Nullable
    public IntegerAnimatableValue getOpacity() {
        return opacity;
    }

    @Nullable
    public FloatAnimatableValue getSkew() {
        return skew;
    }


    @Nullable
    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }


    @Nullable
    public FloatAnimatableValue getRotation() {
        return rotation;
    }


    @Nullable
    public ScaleAnimatableValue getScale() {
        return scale;
    }

    @Nullable
    public FloatAnimatableValue getStartOpacity() {
        return startOpacity;
    }

    @Nullable
    public FloatAnimatableValue getEndOpacity() {
        return endOpacity;
    }


    @Nullable
    public FloatAnimatableValue getSkewAngle() {
        return skewAngle;
    }

    // *****************************************************************************************
    public boolean dirty = false;

    /**
     * Nothing in this class sets the flag, so it changes only through setDirty or a direct write
     * to the public field.
     */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
    // *****************************************************************************************

    @Nullable
    @Override
    public Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer) {
        // Returns no content of its own; the return is marked nullable, so callers must accept
        // null.
        return null;
    }
}
