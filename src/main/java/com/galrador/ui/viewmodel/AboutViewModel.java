/*
 * A view model that adds nothing beyond passing the Application to BaseLifeViewModel.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galrador.base.BaseLifeViewModel;

/**
 * 关于
 */
public class AboutViewModel extends BaseLifeViewModel {

    public AboutViewModel(@NonNull Application application) {
        super(application);
    }
}
