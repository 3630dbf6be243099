/*
 * Sends password login and account registration requests through NetworkModule's API service and
 * returns Observables without a scheduler. Login builds the same request as
 * AccountRepository.login. Registration fills a RegisteRequestBean from a WeChatBean and a value
 * stored in MmkvStore.
 */
package com.galrador.ui.model;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.AppUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.WeChatBean;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.bean.user.login.LoginResponseBean;
import com.galrador.common.bean.user.login.RegisteRequestBean;
import com.galrador.common.bean.user.login.RegisterRespNewBean;

import app.config.AppChannelHelper;
import app.module.NetworkModule;
import app.util.AndroidUtil;
import app.util.HmacUtils;
import app.util.MmkvStore;
import app.util.StringHelper;

import io.reactivex.rxjava3.core.Observable;

public class LoginModel {

    /**
     * 账号登录
     */
    public Observable<BaseResponse<LoginResponseBean>> login(String email_phone, String password) {
        // password must be non-null: the Pro app sends it Base64-encoded, other channels send it
        // as doubleHmacHex, and the account goes to email or phone according to its shape.
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setAppVersion(AppUtils.getAppVersionName());
        requestBean.setOs("android");
        requestBean.setOsVersion(AndroidUtil.getAndroidSDKVersion() + "");
        if (StringHelper.isValidEmail(email_phone)) {
            requestBean.setEmail(email_phone);
        } else {
            requestBean.setPhone(email_phone);
        }
        if (AppChannelHelper.INSTANCE.isProApp()) {
            requestBean.setPassword(Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
        } else {
            requestBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(password));
        }
        requestBean.setScene("IOT_APP");
        requestBean.setUserType("GALRADOR");
        return NetworkModule.INSTANCE.getApiService().login(requestBean);
    }

    /**
     * 注册账号
     */
    public Observable<BaseResponse<RegisterRespNewBean>> register(WeChatBean user) {
        RegisteRequestBean registerRequestBean = new RegisteRequestBean();
        if (StringHelper.isValidEmail(user.getPhone())) {
            registerRequestBean.setEmail(user.getPhone());
        } else {
            registerRequestBean.setPhone(user.getPhone());
        }
        // The country code is read from MmkvStore under "country_code", not from the bean.
        registerRequestBean.setCountryCode(MmkvStore.getInstance().getString("country_code"));

        registerRequestBean.setCode(user.getVertirycode());
        // The label is sent only when the verification code is null or empty, so a request that
        // carries a code never carries the label.
        if (TextUtils.isEmpty(user.getVertirycode())) {
            registerRequestBean.setLabel(user.getLabel());
        }
        // The display name, agreement flag and recaptcha value are fixed constants.
        registerRequestBean.setName("Brightline User");
        registerRequestBean.setIsAgree("true");
        registerRequestBean.setRecaptchaResponse("app");

        // A null or empty password leaves both password fields unset; otherwise both get the same
        // doubleHmacHex digest, with no Pro-app Base64 branch as login has.
        if (!TextUtils.isEmpty(user.getPassword())) {
            registerRequestBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(user.getPassword()));
            registerRequestBean.setConfirmPassword2(HmacUtils.INSTANCE.doubleHmacHex(user.getPassword()));
        }
        registerRequestBean.setSource("IOT_APP");


        return NetworkModule.INSTANCE.getApiService().register(registerRequestBean);
    }
}
