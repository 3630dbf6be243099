/*
 * Animatable shape value whose keyframes are normalized on construction, so that each keyframe's
 * start and end shapes share the same set of positions before they reach ShapeKeyframeAnimation.
 * Normalization merges both position arrays into one sorted array with no duplicates.
 */
package animation.value;

import java.util.Arrays;
import java.util.List;

import animation.frame.Keyframe;
import animation.keyframe.BaseKeyframeAnimation;
import animation.keyframe.ShapeKeyframeAnimation;
import animation.shape.ShapeData;

public class ShapeAnimatableValue extends
        BaseAnimatableValue<ShapeData, ShapeData> {

    public ShapeAnimatableValue(List<Keyframe<ShapeData>> keyframes) {
        // The list passed in is changed in place and then stored, so the caller's list and this
        // value's keyframes are the same object.
        super(normalizeKeyframes(keyframes));
    }

    // Gives start and end values the same merged set of positions when their counts differ
    public static Keyframe<ShapeData> normalizeKeyframe(Keyframe<ShapeData> keyframe) {
        ShapeData startShapeData = keyframe.startValue;
        ShapeData endShapeData = keyframe.endValue;
        // A keyframe that lacks either its start or its end shape is kept unchanged.
        if (startShapeData == null || endShapeData == null) {
            return keyframe;
        }
        // Equal counts are kept as they are, even when the positions themselves differ.
        if (startShapeData.getPositions().length == endShapeData.getPositions().length) {
            return keyframe;
        }
        float[] points = mergeSortedValues(startShapeData.getPositions(), endShapeData.getPositions());
        // Both ends receive the same merged array.
        return keyframe.copyWith(startShapeData.copyWithPositions(points), endShapeData.copyWithPositions(points));
    }

    public static List<Keyframe<ShapeData>> normalizeKeyframes(List<Keyframe<ShapeData>> keyframes) {
        for (int i = 0; i < keyframes.size(); i++) {
            keyframes.set(i, normalizeKeyframe(keyframes.get(i)));
        }
        return keyframes;
    }


    /**
     * Joins both arrays, sorts the result, then moves the unique values to the front. For example,
     * {0.0, 0.5} and {0.5, 1.0} become {0.0, 0.5, 0.5, 1.0} and then {0.0, 0.5, 1.0}.
     */
    public static float[] mergeSortedValues(float[] points1, float[] points2) {
        int totalPoints = points1.length + points2.length;
        float[] mergedPoints = new float[totalPoints];

        System.arraycopy(points1, 0, mergedPoints, 0, points1.length);

        System.arraycopy(points2, 0, mergedPoints, points1.length, points2.length);
        Arrays.sort(mergedPoints);

        //remove duplicates
        float lastPoint = Float.NaN;
        int uniquePoints = 0;
        for (int idx = 0; idx < mergedPoints.length; idx++) {
            float point = mergedPoints[idx];
            // Comparing only with the last kept value works because the array is sorted. NaN as
            // the starting value never compares equal, so the first point is always kept.
            if (point != lastPoint) {
                mergedPoints[uniquePoints++] = point;
                lastPoint = mergedPoints[idx];
            }
        }
        // uniquePoints counts the kept values; an empty input yields an empty array.
        return Arrays.copyOfRange(mergedPoints, 0, uniquePoints);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, ShapeData> createAnimation() {
        return new ShapeKeyframeAnimation(keyframes);
    }
}
