/*
 * Forwards the androidx fragment-created callback to an OnFragmentCreatedListener, passing the
 * fragment and its host activity. The listener can be replaced or set to null at any time, and a
 * null listener makes events drop silently.
 */
package com.galrador.autosize;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import core.OnFragmentCreatedListener;

public class FragmentLifecycleCallbacksImplToAndroidx extends FragmentManager.FragmentLifecycleCallbacks {
    public OnFragmentCreatedListener callback;

    public FragmentLifecycleCallbacksImplToAndroidx(OnFragmentCreatedListener callback) {
        this.callback = callback;
    }

    public void setCallback(OnFragmentCreatedListener callback) {
        this.callback = callback;
    }

    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (this.callback != null) {
            this.callback.onFragmentCreated(f, f.getActivity());
        }
    }
}
