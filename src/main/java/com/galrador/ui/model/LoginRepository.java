/*
 * Builds login requests for three flows: verification code, password, and a bean supplied by the
 * caller. Each flow fills the shared client fields: app version, "android", SDK version, stored
 * country code and source IOT_APP. In the password and bean flows, the channel check picks the
 * scene and endpoint: pro builds use EP_APP and pro endpoints, others IOT_APP. The two
 * account-based methods add a lang header and choose the email or phone field by whether the
 * account is a valid email.
 */
package com.galrador.ui.model;

import android.util.Base64;

import com.blankj.utilcode.util.AppUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.bean.user.login.LoginResponseBean;
import com.galrador.common.utils.RxSchedulerUtils;

import app.config.AppChannelHelper;
import app.module.NetworkModule;
import app.util.AndroidUtil;
import app.util.HmacUtils;
import app.util.LanguageUtils;
import app.util.MmkvStore;
import app.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

public class LoginRepository {

    /**
     * Any account that isValidEmail rejects is sent as a phone number. This flow always uses scene
     * VERIFICATION_CODE and accountLogin, with no channel check and no scheduler transformer.
     */
    public Observable<BaseResponse<LoginResponseBean>> loginWithVerificationCode(String account, String verificationCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("lang", LanguageUtils.getLanguageTag());
        // request body
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setAppVersion(AppUtils.getAppVersionName());
        requestBean.setOs("android");
        requestBean.setOsVersion(AndroidUtil.getAndroidSDKVersion() + "");
        if (StringHelper.isValidEmail(account)) {
            requestBean.setEmail(account);
        } else {
            requestBean.setPhone(account);
        }
        requestBean.setCountryCode(MmkvStore.getInstance().getString("country_code"));
        requestBean.setSource("IOT_APP");
        LoginRequestBean.AuthItem authItem = new LoginRequestBean.AuthItem();
        authItem.setCode(verificationCode);
        requestBean.setOauth(authItem);
        requestBean.setScene("VERIFICATION_CODE");
        requestBean.setUserType("GALRADOR");
        return NetworkModule.INSTANCE.getApiService().accountLogin(headers, requestBean);
    }

    /**
     * Fills in and sends the caller's own bean, not a copy, so the caller's object keeps these
     * overwritten fields. This is the only method in the class that composes IoMainTransformer.
     */
    public Observable<BaseResponse<LoginResponseBean>> login(LoginRequestBean loginRequestBean) {
        // request body
        LoginRequestBean requestBean = loginRequestBean;
        requestBean.setAppVersion(AppUtils.getAppVersionName());
        requestBean.setOs("android");
        requestBean.setOsVersion(AndroidUtil.getAndroidSDKVersion() + "");
        requestBean.setCountryCode(MmkvStore.getInstance().getString("country_code"));
        requestBean.setSource("IOT_APP");
        AppChannelHelper channel = AppChannelHelper.INSTANCE;
        if (channel.isProApp()) {
            requestBean.setScene("EP_APP");
        } else {
            requestBean.setScene("IOT_APP");
        }
        if (channel.isProApp()) {
            return NetworkModule.INSTANCE.getApiService().proLogin(requestBean)
                    .compose(new RxSchedulerUtils.IoMainTransformer<>());
        } else {
            return NetworkModule.INSTANCE.getApiService().login(requestBean)
                    .compose(new RxSchedulerUtils.IoMainTransformer<>());
        }
    }

    /**
     * The password encoding depends on the channel. Pro builds send the Base64 of the password's
     * bytes, without line wraps, in the password field; others send HmacUtils.doubleHmacHex of it
     * in password2. Example: on a pro build the password "abc" goes out as "YWJj".
     */
    public Observable<BaseResponse<LoginResponseBean>> loginWithPassword(String account, String password) {
        Map<String, String> headers = new HashMap<>();
        headers.put("lang", LanguageUtils.getLanguageTag());
        // request body
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setAppVersion(AppUtils.getAppVersionName());
        requestBean.setOs("android");
        requestBean.setOsVersion(AndroidUtil.getAndroidSDKVersion() + "");
        if (StringHelper.isValidEmail(account)) {
            requestBean.setEmail(account);
        } else {
            requestBean.setPhone(account);
        }
        requestBean.setCountryCode(MmkvStore.getInstance().getString("country_code"));
        requestBean.setSource("IOT_APP");
        AppChannelHelper channel = AppChannelHelper.INSTANCE;
        if (channel.isProApp()) {
            requestBean.setPassword(Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
            requestBean.setScene("EP_APP");
        } else {
            requestBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(password));
            requestBean.setScene("IOT_APP");
        }

        requestBean.setUserType("GALRADOR");
        if (channel.isProApp()) {
            return NetworkModule.INSTANCE.getApiService().proPasswordLogin(headers, requestBean);
        } else {
            return NetworkModule.INSTANCE.getApiService().accountLogin(headers, requestBean);
        }
    }
}
