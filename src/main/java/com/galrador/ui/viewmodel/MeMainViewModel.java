/*
 * Loads the red-dot message list and closes single messages through the API service, publishing
 * results in redDotMessages and closeResult. Each request is tied to this view model's lifecycle
 * with RxLife. Which list endpoint is used depends on whether the app runs in mainland China.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.RedDotMessageBean;
import com.galrador.bean.RedDotMessageCloseBean;
import com.rxjava.rxlife.RxLife;

import app.util.XlogLogger;

import java.util.List;

import app.util.RegionUtils;

import app.module.NetworkModule;

import api.BaseResponseObserver;

public class MeMainViewModel extends BaseLifeViewModel {
    /**
     * Only a successful list response updates this; failures leave the previous value in place.
     */
    public MutableLiveData<List<RedDotMessageBean>> redDotMessages = new MutableLiveData<>();
    public MutableLiveData<Boolean> closeResult = new MutableLiveData<>();

    public MeMainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the response data on success and FALSE on a failed response or a thrown error, so
     * observers cannot tell a server rejection from a network failure.
     */
    public void closeRedDotMessage(String msg) {
        NetworkModule.getApiService().closeRedDotMessage(new RedDotMessageCloseBean(msg)).to(RxLife.to(this)).subscribe(new BaseResponseObserver<Boolean>() {
            @Override
            public void onResponse(BaseResponse<Boolean> response) {
                if (response.isSuccess()) {
                    MeMainViewModel.this.closeResult.postValue(response.getData());
                } else {
                    MeMainViewModel.this.closeResult.postValue(Boolean.FALSE);
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                XlogLogger.errorTagged("MeMainViewModel", "onThrowable: " + e.toString());
                MeMainViewModel.this.closeResult.postValue(Boolean.FALSE);
            }
        });
    }

    /**
     * Uses the domestic endpoint in mainland China and the general one elsewhere; errors are only
     * logged, and the list is left unchanged.
     */
    public void getRedDotMessageList() {
        XlogLogger.debugTagged("MeMainViewModel", "getRedDotMessageList: \u83b7\u53d6\u7ea2\u70b9\u6d88\u606f\u5217\u8868");
        (RegionUtils.isMainlandChina() ? NetworkModule.getApiService().getDomesticRedDotMessages() : NetworkModule.getApiService().getRedDotMessages()).to(RxLife.to(this)).subscribe(new BaseResponseObserver<List<RedDotMessageBean>>() {
            @Override
            public void onResponse(BaseResponse<List<RedDotMessageBean>> response) {
                if (response.isSuccess()) {
                    MeMainViewModel.this.redDotMessages.postValue(response.getData());
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                XlogLogger.errorTagged("MeMainViewModel", "onThrowable: " + e.toString());
            }
        });
    }
}
