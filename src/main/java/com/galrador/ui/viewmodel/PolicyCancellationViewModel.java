package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galrador.base.BaseLifeViewModel;

/**
 * Account-deletion policy screen (PolicyCancellationActivity): it only shows the policy and moves
 * on to the reasons screen, so the view model holds no state beyond BaseLifeViewModel.
 */
public class PolicyCancellationViewModel extends BaseLifeViewModel {

    public PolicyCancellationViewModel(@NonNull Application application) {
        super(application);
    }
}
