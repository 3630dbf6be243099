package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galrador.base.BaseLifeViewModel;

/**
 * 登录起始页: the start screen only navigates, so it holds no state beyond BaseLifeViewModel.
 */
public class LoginStartViewModel extends BaseLifeViewModel {

    public LoginStartViewModel(@NonNull Application application) {
        super(application);
    }
}
