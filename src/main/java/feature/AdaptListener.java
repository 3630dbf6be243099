package feature;

import android.app.Activity;

/**
 * Told by {@link FeatureManager} before and after it adapts the density of an activity.
 */
public interface AdaptListener {

    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
