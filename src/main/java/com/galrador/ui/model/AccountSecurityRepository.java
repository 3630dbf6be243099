/*
 * A stateless layer over NetworkModule for account security calls: binding an email, setting and
 * verifying passwords, and checking, verifying and modifying the account. Most methods forward
 * their argument unchanged; verifyPassword and verifyAccount build their request objects here. No
 * scheduler transformer is applied, so threading is left to whoever subscribes.
 */
package com.galrador.ui.model;

import com.galrador.base.http.BaseResponse;
import com.galrador.bean.BindEmailBean;
import com.galrador.bean.ModifyAccountParams;
import com.galrador.bean.SetPwdBean;
import com.galrador.bean.SetPwdNoAccountBean;
import com.galrador.bean.VerifyAccountParams;
import com.galrador.bean.VerifyPwdBean;

import app.config.AppChannelHelper;
import app.module.NetworkModule;
import app.util.HmacUtils;

import io.reactivex.rxjava3.core.Observable;

public class AccountSecurityRepository {

    public Observable<BaseResponse<Object>> bindEmail(BindEmailBean bindEmailBean) {
        return NetworkModule.INSTANCE.getTokenService().bindEmail(bindEmailBean);
    }

    public Observable<BaseResponse<Object>> setPassword(SetPwdBean setPwdBean) {
        return NetworkModule.INSTANCE.getTokenService().setPassword(setPwdBean);
    }

    /**
     * The raw password is never placed in the request; only HmacUtils.doubleHmacHex of it goes
     * into the password2 field.
     */
    public Observable<BaseResponse<Object>> verifyPassword(String password) {
        VerifyPwdBean verifyPwdBean = new VerifyPwdBean();
        verifyPwdBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(password));
        return NetworkModule.INSTANCE.getTokenService().verifyPassword(verifyPwdBean);
    }

    public Observable<BaseResponse<Object>> checkAccount(String username) {
        // Pro-channel builds check the username against a separate endpoint. Both branches use the
        // API service rather than the token service used elsewhere in this class.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            return NetworkModule.INSTANCE.getApiService().checkProAccount(username);
        }
        return NetworkModule.INSTANCE.getApiService().checkAccount(username);
    }

    public Observable<BaseResponse<Object>> setPasswordNoAccount(SetPwdNoAccountBean setPwdNoAccountBean) {
        return NetworkModule.INSTANCE.getTokenService().setPasswordNoAccount(setPwdNoAccountBean);
    }

    public Observable<BaseResponse<Object>> verifyAccount(String account, String code) {
        VerifyAccountParams verifyAccountParams = new VerifyAccountParams(account, code);
        return NetworkModule.INSTANCE.getTokenService().verifyAccount(verifyAccountParams);
    }

    public Observable<BaseResponse<Object>> modifyAccount(ModifyAccountParams modifyAccountParams) {
        return NetworkModule.INSTANCE.getTokenService().modifyAccount(modifyAccountParams);
    }
}
