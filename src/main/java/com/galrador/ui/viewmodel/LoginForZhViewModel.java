/*
 * Drives several logins (WeChat, an account request bean, phone plus verification code, phone plus
 * password) and also offers local checks for phone format and password length. Each login
 * subscribes to a repository call and handles the result in an anonymous BaseResponseObserver. The
 * account and phone observers reach back through tagOf and reportLogin for logging and the
 * login_feedback event. Results reach the UI through the public MutableLiveData fields, chiefly
 * loginSuccess, errorMessage and loading. On a successful account or phone login, the email,
 * account, user id and name go to UserPrefs and MmkvStore. The Bearer-prefixed token is then
 * either saved under LOGIN_TOKEN before opening main, or handed to CancelLogoutActivity when the
 * user's destroyed state is not NORMAL.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.WeChatBean;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.bean.user.login.LoginResponseBean;
import com.galrador.common.exception.EcoException;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.model.LoginRepository;
import com.galrador.ui.model.AccountRepository;
import com.galrador.usermoudle.R;

import app.util.XlogLogger;
import app.util.MmkvStore;
import app.util.StringHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import api.BaseResponseObserver;
import app.util.RegionUtils;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Holds two repositories: an AccountRepository for the WeChat login and input validation, and a
 * LoginRepository for the account and phone logins. Views observe the public LiveData fields
 * directly.
 */
public class LoginForZhViewModel extends BaseLifeViewModel {
    public final String tag = LoginForZhViewModel.class.getSimpleName();
    public final AccountRepository loginRepository = new AccountRepository();
    public final LoginRepository phoneRepository = new LoginRepository();
    public MutableLiveData<Integer> loginStatus = new MutableLiveData<>(Integer.valueOf(0));
    /**
     * The first value is a response code, or 2 for the initial state and for network failures; the
     * second is the text to show, which starts empty.
     */
    public MutableLiveData<Pair<Integer, String>> errorMessage = new MutableLiveData<>(new Pair(Integer.valueOf(2), ""));
    public MutableLiveData<String> inputText = new MutableLiveData<>("");
    /**
     * Only the WeChat flow writes this, TRUE or FALSE; until then it holds null.
     */
    public MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    /**
     * Both pairs of loading hooks below write here, so an observer sees one flag whether a
     * phone-code or a phone-password request is running.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> networkLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> pendingLogout = new MutableLiveData<>();

    public LoginForZhViewModel(@NonNull Application application) {
        super(application);
    }

    // Accessors used by the anonymous response observers
    public static String tagOf(LoginForZhViewModel model) {
        return model.tag;
    }

    /**
     * Static bridge to the private trackLogin that passes both arguments through unchanged.
     */
    public static void reportLogin(LoginForZhViewModel model, boolean success, int code) {
        model.trackLogin(success, code);
    }

    /**
     * Sends one login_feedback event under pp. Its login_result is the string success, or the
     * numeric code on failure; for example, a failure with code 2012 sends login_result=2012, and
     * a thrown error reported with -1 sends -1. The code is ignored when success is true.
     */
    private void trackLogin(boolean success, int code) {
        // A raw map, so the value can be either a String or an Integer.
        Map map = new HashMap<>();
        if (success) {
            map.put("login_result", "success");
        } else {
            map.put("login_result", code);
        }
        EFEventTrackManager.getInstance().trackEvent("pp", "login_feedback", map);
    }

    // Returns an empty string for a valid phone number, otherwise the error text
    public String checkPhoneFormat(String phone) {
        // Null or empty input fails before validation; otherwise surrounding whitespace is
        // trimmed, so a number padded with spaces is checked without them.
        if (!TextUtils.isEmpty(phone) && StringHelper.isValidPhone(phone.trim())) {
            return "";
        }
        return StringUtils.getString(R.string.device_user_login_err_phone_format);
    }

    /**
     * Returns whatever validateSignupInput returns for the name and password, with null as its
     * third argument; no network call is made here.
     */
    public String loginByPassword(String name, String pwd) {
        return loginRepository.validateSignupInput(name, pwd, null);
    }

    /**
     * Null or empty gives false; otherwise only the length counts, spaces included, so five
     * characters fail and six pass.
     */
    public boolean isPasswordValid(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        return pwd.length() >= 6;
    }

    /**
     * Maps the WeChat result onto loginSuccess and errorMessage only; unlike the other logins, it
     * stores nothing, tracks nothing and does not navigate.
     */
    public void loginWithWechat(WeChatBean loginWx) {
        loginRepository.loginWithWeChat(loginWx).compose(new RxSchedulerUtils.IoMainTransformer<>()).subscribe(new BaseResponseObserver<LoginResponseBean>() {
            @Override
            public void onResponse(BaseResponse<LoginResponseBean> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    LoginForZhViewModel.this.loginSuccess.setValue(Boolean.TRUE);
                } else {
                    LoginForZhViewModel.this.loginSuccess.setValue(Boolean.FALSE);
                    // A failure whose message is url, in any letter case, is shown with the
                    // device_user_signup_get_code_too_many string instead of the server text; the
                    // server code stays in the pair.
                    if ("url".equalsIgnoreCase(response.getMessage())) {
                        LoginForZhViewModel.this.errorMessage.postValue(new Pair<>(response.getCode(),
                                StringUtils.getString(R.string.device_user_signup_get_code_too_many)));
                    } else {
                        LoginForZhViewModel.this.errorMessage.postValue(new Pair<>(response.getCode(), response.getMessage()));
                    }
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                super.onThrowable(e);
                // Every thrown error, whatever its cause, is shown as code 2 with the network
                // error string.
                LoginForZhViewModel.this.errorMessage.postValue(new Pair<>(2, StringUtils.getString(R.string.device_user_login_err_network_error)));
                LoginForZhViewModel.this.loginSuccess.setValue(Boolean.FALSE);
            }
        });
    }

    /**
     * Takes the Disposable only so it fits doOnSubscribe and ignores it. It uses postValue so it
     * may run off the main thread, and its throws Throwable matches RxJava's Consumer and Action.
     */
    public final void showLoading(Disposable disposable) throws Throwable {
        loading.postValue(Boolean.TRUE);
    }

    public final void hideLoading() throws Throwable {
        loading.postValue(Boolean.FALSE);
    }

    /**
     * Posts to the same loading field as showLoading, so observers cannot tell the two pairs
     * apart.
     */
    public final void showPhoneLoading(Disposable disposable) throws Throwable {
        loading.postValue(Boolean.TRUE);
    }

    public final void hidePhoneLoading() throws Throwable {
        loading.postValue(Boolean.FALSE);
    }

    /**
     * Account login. A null response is ignored. On success the token is persisted only when no
     * user is returned or its destroyed state is "NORMAL". Any other state sends the token to
     * CancelLogoutActivity instead.
     */
    public void loginWithAccount(LoginRequestBean tmpLoginBean) {
        // Unlike the phone logins, no scheduler transformer and no loading hooks are applied to
        // this call.
        phoneRepository.login(tmpLoginBean).subscribe(new BaseResponseObserver<LoginResponseBean>() {
            @Override
            public void onResponse(BaseResponse<LoginResponseBean> response) {
                super.onResponse(response);
                // The base handler is called before this check, even when the response is null.
                if (response == null) {
                    return;
                }
                // Logs the tag followed directly by the code, with no separator.
                XlogLogger.debug(LoginForZhViewModel.tagOf(LoginForZhViewModel.this) + response.getCode());
                if (response.isSuccess()) {
                    LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, true, 0);
                    // Clears any stored photo first; it is written again below only for a user
                    // whose destroyed state is not NORMAL.
                    MmkvStore.getInstance().removeKey("profile_photo_bytes");
                    String email = tmpLoginBean.getEmail();
                    UserPrefs accountManager = UserPrefs.INSTANCE;
                    boolean emailEmpty = StringUtils.isEmpty(email);
                    String emptyText = "";
                    // Saves the request's email, or an empty string when that is empty; the
                    // non-NORMAL branch below overwrites it with the user's phone.
                    accountManager.setEmail(emailEmpty ? "" : email);
                    // With no data, the login ends after the email is saved: no token is stored
                    // and no navigation happens.
                    if (response.getData() != null) {
                        String token = response.getData().getToken();
                        // Adds the prefix when it is missing, so abc becomes Bearer abc while
                        // Bearer abc is kept, and a null token passes on as null. The check has no
                        // space, so any token starting with Bearer is left as is.
                        if (token != null && !token.startsWith("Bearer")) {
                            token = "Bearer " + token;
                        }
                        if (response.getData().getUser() != null) {
                            // Long.parseLong throws NumberFormatException for a non-numeric or
                            // null user id, and the steps after it then do not run.
                            accountManager.setAccount(Long.parseLong(response.getData().getUser().getUserId()));
                            accountManager.setUserId(response.getData().getUser().getUserId());
                            MmkvStore.getInstance().putValue("name", response.getData().getUser().getName());
                        }
                        // When a user is returned, any state other than "NORMAL" replaces the
                        // account name with the user's phone. The token then goes only to
                        // CancelLogoutActivity and is never saved under LOGIN_TOKEN.
                        if (response.getData().getUser() != null && !TextUtils.equals(response.getData().getUser().getDestroyed(), "NORMAL")) {
                            // A null destroyed state also takes this branch, since
                            // TextUtils.equals(null, "NORMAL") is false.
                            String phone = response.getData().getUser().getPhone();
                            accountManager.setEmail(!StringUtils.isEmpty(phone) ? phone : emptyText);
                            MmkvStore.getInstance().putValue("profile_photo_bytes", response.getData().getUser().getIcon());
                            ARouter.getInstance().build("/UserModule/CancelLogoutActivity").withString("LOGIN_TOKEN", token)
                                    .navigation();
                        } else {
                            MmkvStore.getInstance().putValue("LOGIN_TOKEN", token);
                            ARouterJumpHelper.toMain("login");
                        }
                    }
                } else if (response.getCode() == 2012) {
                    LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, false, response.getCode());
                } else {
                    // Any other failure is tracked, shown as a fixed toast rather than the server
                    // message, and reported as an EcoException carrying that message; errorMessage
                    // is not posted in this flow.
                    LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, false, response.getCode());
                    String message = response.getMessage();
                    ToastUtils.showShort(StringUtils.getString(R.string.device_user_login_fail_toast));
                    EcoException e = new EcoException(message);
                    ReportCrashDelegate.Companion.getInstance().report(e);
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                String message = e.getMessage();
                // A thrown error is tracked with code -1, then the network error string is both
                // posted with code 2 and shown as a toast.
                LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, false, -1);
                // Assigned inside the getString call, so the toast below reuses the same resource
                // id.
                int networkErrorRes;
                LoginForZhViewModel.this.errorMessage.postValue(new Pair<>(2,
                        StringUtils.getString(networkErrorRes = R.string.device_user_login_err_network_error)));
                ToastUtils.showShort(StringUtils.getString(networkErrorRes));
                EcoException reportException = new EcoException(message);
                ReportCrashDelegate.Companion.getInstance().report(reportException);
            }
        });
    }

    /**
     * Signs in with a phone number and verification code. On success, the phone number itself
     * becomes the stored email. Success and failure are also tracked through TrackingManager under
     * new_phone_number_account.
     */
    public void loginWithPhoneCode(String phone, String code) {
        LoginForZhViewModel model = this;
        // showLoading runs when the chain is subscribed, and hideLoading runs when it completes or
        // errors.
        phoneRepository.loginWithVerificationCode(phone, code).doOnSubscribe(disposable -> model.showLoading(disposable)).doOnTerminate(() -> model.hideLoading()).compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<LoginResponseBean>() {
            @Override
            public void onResponse(BaseResponse<LoginResponseBean> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, true, 0);
                    TrackingManager.getInstance().trackLoginResult("new_phone_number_account", true, "0", "success");
                    MmkvStore.getInstance().removeKey("profile_photo_bytes");
                    UserPrefs accountManager = UserPrefs.INSTANCE;
                    accountManager.setEmail(phone);
                    if (response.getData() != null) {
                        String token = response.getData().getToken();
                        // Same prefix rule as the account login: abc becomes Bearer abc.
                        if (!token.startsWith("Bearer")) {
                            token = "Bearer " + token;
                        }
                        accountManager.setAccount(Long.parseLong(response.getData().getUser().getUserId()));
                        accountManager.setUserId(response.getData().getUser().getUserId());
                        MmkvStore.getInstance().putValue("name", response.getData().getUser().getName());
                        // Any state other than NORMAL stores the icon and hands the token to
                        // CancelLogoutActivity without saving it under LOGIN_TOKEN.
                        if (!response.getData().getUser().getDestroyed().equals("NORMAL")) {
                            MmkvStore.getInstance().putValue("profile_photo_bytes", response.getData().getUser().getIcon());
                            ARouter.getInstance().build("/UserModule/CancelLogoutActivity").withString("LOGIN_TOKEN", token)
                                    .navigation();
                        } else {
                            MmkvStore.getInstance().putValue("LOGIN_TOKEN", token);
                            // Opens main with from in mainland China and with login elsewhere;
                            // this is the only login here that varies that argument.
                            if (RegionUtils.isMainlandChina()) {
                                ARouterJumpHelper.toMain("from");
                            } else {
                                ARouterJumpHelper.toMain("login");
                            }
                        }
                    }
                } else {
                    LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, false, response.getCode());
                    // Tracks the failure code as a string and tracks an empty or null message as
                    // error; for example, code 1001 with no message gives ("1001", "error").
                    TrackingManager.getInstance().trackLoginResult("new_phone_number_account", false, "" + response.getCode(),
                            TextUtils.isEmpty(response.getMessage()) ? "error" : response.getMessage());
                    String message = response.getMessage();
                    // The server message goes to errorMessage unchanged, with no substitute text,
                    // and is also reported as an EcoException.
                    LoginForZhViewModel.this.errorMessage.postValue(new Pair<>(response.getCode(), message));
                    EcoException e = new EcoException(message);
                    ReportCrashDelegate.Companion.getInstance().report(e);
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                super.onThrowable(e);
                // A thrown error is tracked as -1 in both trackers and shown as code 2 with the
                // network error string; the raw exception message goes only to tracking and the
                // crash report.
                LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, false, -1);
                String message = e.getMessage();
                TrackingManager.getInstance().trackLoginResult("new_phone_number_account", false, "-1",
                        TextUtils.isEmpty(e.getMessage()) ? "error" : e.getMessage());
                LoginForZhViewModel.this.errorMessage.postValue(new Pair<>(2, StringUtils.getString(R.string.device_user_login_err_network_error)));
                EcoException reportException = new EcoException(message);
                ReportCrashDelegate.Companion.getInstance().report(reportException);
            }
        });
    }

    /**
     * Same flow as loginWithPhoneCode, except that it uses the phone loading hooks. It also always
     * navigates with jumpToMain("login"), whatever the channel. The second argument is passed to
     * LoginRepository.loginWithPassword.
     */
    public void loginWithPhonePassword(String phone, String code) {
        LoginForZhViewModel model = this;
        phoneRepository.loginWithPassword(phone, code).doOnSubscribe(disposable -> model.showPhoneLoading(disposable)).doOnTerminate(() -> model.hidePhoneLoading()).compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<LoginResponseBean>() {
            @Override
            public void onResponse(BaseResponse<LoginResponseBean> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, true, 0);
                    TrackingManager.getInstance().trackLoginResult("new_phone_number_account", true, "0", "success");
                    MmkvStore.getInstance().removeKey("profile_photo_bytes");
                    UserPrefs accountManager = UserPrefs.INSTANCE;
                    // The phone number becomes the stored email, as in the verification-code flow.
                    accountManager.setEmail(phone);
                    if (response.getData() != null) {
                        String token = response.getData().getToken();
                        if (!token.startsWith("Bearer")) {
                            token = "Bearer " + token;
                        }
                        accountManager.setAccount(Long.parseLong(response.getData().getUser().getUserId()));
                        accountManager.setUserId(response.getData().getUser().getUserId());
                        MmkvStore.getInstance().putValue("name", response.getData().getUser().getName());
                        // A state other than NORMAL stores the icon and sends the token only to
                        // CancelLogoutActivity; NORMAL saves it under LOGIN_TOKEN and opens main
                        // with login.
                        if (!response.getData().getUser().getDestroyed().equals("NORMAL")) {
                            MmkvStore.getInstance().putValue("profile_photo_bytes", response.getData().getUser().getIcon());
                            ARouter.getInstance().build("/UserModule/CancelLogoutActivity").withString("LOGIN_TOKEN", token)
                                    .navigation();
                        } else {
                            MmkvStore.getInstance().putValue("LOGIN_TOKEN", token);
                            ARouterJumpHelper.toMain("login");
                        }
                    }
                } else {
                    // Failures are handled as in the verification-code flow: tracked in both
                    // trackers, posted unchanged to errorMessage and reported as an EcoException.
                    LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, false, response.getCode());
                    TrackingManager.getInstance().trackLoginResult("new_phone_number_account", false, "" + response.getCode(),
                            TextUtils.isEmpty(response.getMessage()) ? "error" : response.getMessage());
                    String message = response.getMessage();
                    LoginForZhViewModel.this.errorMessage.postValue(new Pair<>(response.getCode(), message));
                    EcoException e = new EcoException(message);
                    ReportCrashDelegate.Companion.getInstance().report(e);
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                super.onThrowable(e);
                String message = e.getMessage();
                // Tracked as -1 and shown as code 2 with the network error string; unlike the
                // account login, no toast is shown.
                LoginForZhViewModel.reportLogin(LoginForZhViewModel.this, false, -1);
                TrackingManager.getInstance().trackLoginResult("new_phone_number_account", false, "-1",
                        TextUtils.isEmpty(e.getMessage()) ? "error" : e.getMessage());
                LoginForZhViewModel.this.errorMessage.postValue(new Pair<>(2, StringUtils.getString(R.string.device_user_login_err_network_error)));
                EcoException reportException = new EcoException(message);
                ReportCrashDelegate.Companion.getInstance().report(reportException);
            }
        });
    }
}
