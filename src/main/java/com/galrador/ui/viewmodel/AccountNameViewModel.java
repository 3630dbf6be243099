package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galrador.base.BaseLifeViewModel;

/**
 * Account name screen: the account, its masking and its verification state are read from the user
 * prefs by the screen itself, so the view model holds no state beyond BaseLifeViewModel.
 */
public class AccountNameViewModel extends BaseLifeViewModel {

    public AccountNameViewModel(@NonNull Application application) {
        super(application);
    }
}
