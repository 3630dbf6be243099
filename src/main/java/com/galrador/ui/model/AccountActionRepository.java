package com.galrador.ui.model;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.utils.RxSchedulerUtils;

import app.module.NetworkModule;

import lh.g0_2;

/**
 * Account preference and cancellation calls; both compose IoMainTransformer before returning.
 */
public class AccountActionRepository {

    public g0_2<BaseResponse<Object>> requestPreferences() {
        return NetworkModule.getTokenService().getPreferences()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public g0_2<BaseResponse<Object>> requestAccountCancel() {
        return NetworkModule.getTokenService().cancelAccount()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

}
