package com.galrador.ui.model;

import com.galrador.base.http.BaseResponse;
import com.galrador.bean.CheckValidityRequestParams;
import com.galrador.bean.SendVerifyCodeRequestParams;
import com.galrador.common.bean.user.login.VerificationBean;

import app.module.NetworkModule;

import lh.g0_2;

/**
 * Thin pass-through to the token service. No IoMainTransformer is composed on either call here.
 */
public class VerificationRepository {

    public g0_2<BaseResponse<Object>> sendVerifyCode(SendVerifyCodeRequestParams params) {
        return NetworkModule.getTokenService().sendVerifyCode(params);
    }

    public g0_2<BaseResponse<VerificationBean>> checkValidity(CheckValidityRequestParams params) {
        return NetworkModule.getTokenService().checkValidity(params);
    }
}
