package core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Screen-size adaptation of a fragment as soon as it is created (the autosize
 * FragmentLifecycleCallbacksImplToAndroidx forwards each created fragment with its activity).
 */
public interface OnFragmentCreatedListener {
    void onFragmentCreated(Fragment fragment, Activity activity);
}
