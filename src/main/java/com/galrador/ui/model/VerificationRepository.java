/*
 * Forwards verification-code sending and validity checks to the token service, passing the
 * caller's parameter objects through unchanged and leaving scheduling to the subscriber.
 */
package com.galrador.ui.model;

import com.galrador.base.http.BaseResponse;
import com.galrador.bean.CheckValidityRequestParams;
import com.galrador.bean.SendVerifyCodeRequestParams;
import com.galrador.common.bean.user.login.VerificationBean;

import app.module.NetworkModule;

import io.reactivex.rxjava3.core.Observable;

public class VerificationRepository {

    public Observable<BaseResponse<Object>> sendVerifyCode(SendVerifyCodeRequestParams params) {
        return NetworkModule.INSTANCE.getTokenService().sendVerifyCode(params);
    }

    public Observable<BaseResponse<VerificationBean>> checkValidity(CheckValidityRequestParams params) {
        return NetworkModule.INSTANCE.getTokenService().checkValidity(params);
    }
}
