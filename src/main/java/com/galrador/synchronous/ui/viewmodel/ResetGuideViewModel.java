/*
 * Holds one LiveData flag, false at first, that a reset guide screen can set and observe to show
 * or hide its overlay.
 */
package com.galrador.synchronous.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;

public class ResetGuideViewModel extends BaseLifeViewModel {

    // 重置蒙层可见
    public MutableLiveData<Boolean> resetGuideVisible = new MutableLiveData<>(false);

    public ResetGuideViewModel(@NonNull Application application) {
        super(application);
    }

}
