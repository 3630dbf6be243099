package com.galrador.base;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The view model of a screen that keeps no data of its own: only the page state every
 * BaseLifeViewModel has (loading, toasts).
 */
public class EmptyViewModel extends BaseLifeViewModel {
    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }
}
