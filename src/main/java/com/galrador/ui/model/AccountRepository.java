/*
 * Builds and sends the account requests of the user module (credential checks, login, WeChat
 * login, verification codes, code checks and password reset) and checks login and signup form
 * input locally. Each network method fills a request bean and returns the Observable from
 * NetworkModule's API service without a scheduler, so callers choose the threads. The Pro channel
 * (AppChannelHelper.isProApp) moves several calls to separate endpoints and sends the password
 * Base64-encoded instead of as doubleHmacHex. An email-shaped account goes into the email field,
 * and anything else goes into the phone field.
 */
package com.galrador.ui.model;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.CountryBean;
import com.galrador.bean.WeChatBean;
import com.galrador.common.bean.user.login.CheckValidCodeRequestBean;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.bean.user.login.LoginResponseBean;
import com.galrador.common.bean.user.login.ResetPwdRequestBean;
import com.galrador.common.bean.user.login.VerificationBean;
import com.galrador.common.bean.user.login.VerificationCodeRequestBean;
import com.galrador.common.utils.UserPrefs;
import com.galrador.usermoudle.R;

import app.config.AppChannelHelper;
import app.module.NetworkModule;
import app.util.AndroidUtil;
import app.util.HmacUtils;
import app.util.RegionUtils;
import app.util.StringHelper;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observable;

public class AccountRepository {

    /**
     * Account and password are passed to the server exactly as given, with none of the encoding
     * that login applies.
     */
    public Observable<BaseResponse<Object>> verifyCredentials(String accountOrPhone, String password) {
        return NetworkModule.INSTANCE.getApiService().verifyCredentials(accountOrPhone, password);
    }

    /**
     * Returns a message string in every case: an error for the first check that fails, or the
     * signup-finish string when all pass, so callers must compare against that string rather than
     * test for null. In the China region the trimmed account must pass StringHelper.isValidUrl;
     * elsewhere it must pass isValidEmail.
     */
    public String validateLoginInput(String accountOrPhone, String password) {
        if (RegionUtils.isChinaRegion()) {
            if (TextUtils.isEmpty(accountOrPhone) || !StringHelper.isValidUrl(accountOrPhone.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_phone_format);
            }
        } else {
            if (TextUtils.isEmpty(accountOrPhone) || !StringHelper.isValidEmail(accountOrPhone.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_email_format);
            }
        }
        // Only emptiness is checked; no length or strength rule is applied.
        if (StringUtils.isEmpty(password)) {
            return StringUtils.getString(R.string.pairing_step_2_err_wrong_password);
        }
        return StringUtils.getString(R.string.device_user_signup_finish);
    }

    /**
     * Same order and results as validateLoginInput, with one extra step outside China: a missing
     * country code fails first, before the email check, except in the Pro app.
     */
    public String validateSignupInput(String accountOrPhone, String password, String countryCode) {
        if (RegionUtils.isChinaRegion()) {
            if (TextUtils.isEmpty(accountOrPhone) || !StringHelper.isValidUrl(accountOrPhone.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_phone_format);
            }
        } else {
            if (StringUtils.isEmpty(countryCode) && !AppChannelHelper.INSTANCE.isProApp()) {
                return StringUtils.getString(R.string.common_select_country_empty_tip);
            }
            if (TextUtils.isEmpty(accountOrPhone) || !StringHelper.isValidEmail(accountOrPhone.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_email_format);
            }
        }
        if (StringUtils.isEmpty(password)) {
            return StringUtils.getString(R.string.pairing_step_2_err_wrong_password);
        }
        return StringUtils.getString(R.string.device_user_signup_finish);
    }

    /**
     * Scene priority: forgot-password wins even if the WeChat flag is also set, then WeChat
     * binding, else REGISTER; unlike sendVerificationCode there is no region or login-protocol
     * branch.
     */
    public Observable<BaseResponse<VerificationBean>> checkValidCode(WeChatBean wechat) {
        CheckValidCodeRequestBean req = new CheckValidCodeRequestBean();
        req.setAccount(wechat.getPhone());
        req.setCode(wechat.getVertirycode());
        if (wechat.isForgetpassword()) {
            req.setScene("APP_RESET_PASSWORD");
        } else if (wechat.isWeChatSign()) {
            req.setScene("WECHAT_BIND_MOBILE");
        } else {
            req.setScene("REGISTER");
        }
        return NetworkModule.INSTANCE.getApiService().checkValidCode(req);
    }

    /**
     * verificationToken goes into the code field, and the account is always sent as well as in the
     * email or phone field. password must be non-null because its bytes are read in both branches,
     * and the confirm field is filled from the same password.
     */
    public Observable<BaseResponse<Object>> resetPassword(String accountOrPhone, String password, String verificationToken) {
        ResetPwdRequestBean reqBean = new ResetPwdRequestBean();
        reqBean.setCode(verificationToken);
        reqBean.setVerificationScene("APP_RESET_PASSWORD");
        if (StringHelper.isValidEmail(accountOrPhone)) {
            reqBean.setEmail(accountOrPhone);
        } else {
            reqBean.setPhone(accountOrPhone);
        }

        reqBean.setAccount(accountOrPhone);
        if (AppChannelHelper.INSTANCE.isProApp()) {
            // Pro app: Base64 of the default-charset bytes with NO_WRAP so no line break is added,
            // posted to the Pro reset endpoint.
            reqBean.setPassword(Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
            reqBean.setConfirmPassword(Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
            return NetworkModule.INSTANCE.getApiService().resetProPassword(reqBean);
        } else {
            // Other channels: the doubleHmacHex digest in both password2 fields, posted to the
            // standard reset endpoint.
            reqBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(password));
            reqBean.setConfirmPassword2(HmacUtils.INSTANCE.doubleHmacHex(password));
            return NetworkModule.INSTANCE.getApiService().resetPassword(reqBean);
        }

    }

    public Observable<BaseResponse<ArrayList<CountryBean>>> getCountryList() {
        return NetworkModule.INSTANCE.getApiService().getCountryList();
    }

    /**
     * WeChat sign-in wins and gives "5"; forgot password gives "4" for an email-shaped account and
     * "3" otherwise; plain registration gives "2" for email and "1" otherwise. For example, a bean
     * with both the WeChat and forgot flags set yields "5".
     */
    public String getSceneCode(WeChatBean wechat) {
        if (wechat.isWeChatSign()) {
            return "5";
        } else {
            if (wechat.isForgetpassword()) {
                if (StringHelper.isValidEmail(wechat.getPhone())) {
                    return "4";
                } else {
                    return "3";
                }
            } else {
                // 区分是邮箱注册还是手机号注册
                if (StringHelper.isValidEmail(wechat.getPhone())) {
                    return "2";
                } else {
                    return "1";
                }
            }
        }
    }

    /**
     * Only the endpoint differs by channel; the account is passed unchanged.
     */
    public Observable<BaseResponse<Object>> checkAccountStatus(String accountOrPhone) {
        if (AppChannelHelper.INSTANCE.isProApp()) {
            return NetworkModule.INSTANCE.getApiService().checkProAccountStatus(accountOrPhone);
        } else {
            return NetworkModule.INSTANCE.getApiService().checkAccountStatus(accountOrPhone);
        }
    }

    /**
     * password must be non-null. The OS version is the SDK level as a string, and scene IOT_APP
     * and user type GALRADOR are fixed.
     */
    public Observable<BaseResponse<LoginResponseBean>> login(String accountOrPhone, String password) {
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setAppVersion(AppUtils.getAppVersionName());
        requestBean.setOs("android");
        requestBean.setOsVersion(AndroidUtil.getAndroidSDKVersion() + "");
        if (StringHelper.isValidEmail(accountOrPhone)) {
            requestBean.setEmail(accountOrPhone);
        } else {
            requestBean.setPhone(accountOrPhone);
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
     * The scene is picked as in checkValidCode, except that registration outside China becomes
     * VERIFICATION_ACCOUNT for an email update and APP_REGISTER_VERIFICATION_CODE otherwise.
     */
    public Observable<BaseResponse<Object>> sendVerificationCode(WeChatBean request) {
        VerificationCodeRequestBean requestBean = new VerificationCodeRequestBean();
        requestBean.setAccount(request.getPhone());
        if (request.isForgetpassword()) {
            requestBean.setScene("APP_RESET_PASSWORD");
        } else if (request.isWeChatSign()) {
            requestBean.setScene("WECHAT_BIND_MOBILE");
        } else {
            if (RegionUtils.isChinaRegion()) {
                requestBean.setScene("REGISTER");
            } else if (request.isUpdateEmail()) {
                requestBean.setScene("VERIFICATION_ACCOUNT");
            } else {
                requestBean.setScene("APP_REGISTER_VERIFICATION_CODE");
            }
        }
        // Applied last, so a login-protocol request always uses VERIFICATION_CODE_LOGIN, replacing
        // any scene set above.
        if(request.isLoginProtocol()){
            requestBean.setScene("VERIFICATION_CODE_LOGIN");
        }
        if (AppChannelHelper.INSTANCE.isProApp()) {
            return NetworkModule.INSTANCE.getApiService().sendProVerificationCode(requestBean);
        } else {
            return NetworkModule.INSTANCE.getApiService().sendVerificationCode(requestBean);
        }
    }

    /**
     * The name, access token, union id and verification code go into the oauth item, with an empty
     * avatar. The password is optional and, when present, is always sent as doubleHmacHex, even in
     * the Pro app.
     */
    public Observable<BaseResponse<LoginResponseBean>> loginWithWeChat(WeChatBean request) {
        LoginRequestBean requestBean = new LoginRequestBean();
        LoginRequestBean.AuthItem osBean = new LoginRequestBean.AuthItem();

        osBean.setNickname(request.getName());
        osBean.setToken(request.getAccess_token());
        osBean.setUuid(request.getUnionId());
        osBean.setCode(request.getVertirycode());
        osBean.setAvatar("");

        if (StringHelper.isValidEmail(request.getPhone())) {
            requestBean.setEmail(request.getPhone());
        } else {
            requestBean.setPhone(request.getPhone());
        }
        if (request.getPassword() != null) {
            requestBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(request.getPassword()));
        }

        requestBean.setAppVersion(AppUtils.getAppVersionName());
        requestBean.setOs("android");
        requestBean.setOsVersion(AndroidUtil.getAndroidSDKVersion() + "");
        // The country code comes from UserPrefs, not from the bean, and the login-protocol flag
        // switches the scene to IOT_APP_NEW.
        requestBean.setCountryCode(UserPrefs.INSTANCE.getCountryCode());
        if(request.isLoginProtocol()){
            requestBean.setScene("IOT_APP_NEW");
        }else{
            requestBean.setScene("IOT_APP");
        }
        requestBean.setUserType("WECHAT");
        requestBean.setOauth(osBean);
        return NetworkModule.INSTANCE.getApiService().login(requestBean);
    }
}
