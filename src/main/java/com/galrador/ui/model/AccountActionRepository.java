/*
 * Wraps two token-service calls, one reading preferences and one cancelling the account. Each
 * returns an Observable passed through RxSchedulerUtils.IoMainTransformer and built fresh from
 * NetworkModule, with no state kept in the class.
 */
package com.galrador.ui.model;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.utils.RxSchedulerUtils;

import app.module.NetworkModule;

import io.reactivex.rxjava3.core.Observable;

public class AccountActionRepository {

    public Observable<BaseResponse<Object>> requestPreferences() {
        return NetworkModule.INSTANCE.getTokenService().getPreferences()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public Observable<BaseResponse<Object>> requestAccountCancel() {
        return NetworkModule.INSTANCE.getTokenService().cancelAccount()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

}
