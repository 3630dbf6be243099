/*
 * Drives a verification-code sign-up and login flow under the wechat_account tracking label.
 * sendCode requests a code and, on success, starts a 60-second countdown that keeps sendCodeState
 * updated for resending. verifyWeChat checks the code and then either logs in at once or sets
 * needProtocol. loginWithWeChat stores the token and user details before opening the main screen.
 * The three requests share errorMessage for user-facing errors and the inherited postLoading and
 * postIdle for loading state, and onCleared disposes any running countdown.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.SendCodeBean;
import com.galrador.bean.WeChatBean;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.user.login.LoginResponseBean;
import com.galrador.common.bean.user.login.VerificationBean;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.model.AccountRepository;
import com.galrador.usermoudle.R;

import app.util.MmkvStore;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import api.BaseResponseObserver;

public class ForgetCheckProtocolViewModel extends BaseLifeViewModel {

    /**
     * An empty string means no error; only a passed code check posts it back to empty.
     */
    public MutableLiveData<String> errorMessage;

    /**
     * Starts with sending disabled and empty text; updateCountdown changes this same instance and
     * posts it again, so it must stay non-null.
     */
    public MutableLiveData<SendCodeBean> sendCodeState;
    public MutableLiveData<Boolean> needProtocol;

    /**
     * Holds the running countdown so a later startCountdown or onCleared can dispose it.
     */
    private Disposable countdownDisposable;

    public final AccountRepository wechatModel;

    public ForgetCheckProtocolViewModel(@NonNull Application application) {
        super(application);
        errorMessage = new MutableLiveData<>("");
        wechatModel = new AccountRepository();
        sendCodeState = new MutableLiveData<>(new SendCodeBean(false, ""));
        needProtocol = new MutableLiveData<>(false);
    }

    public void verifyWeChat(WeChatBean bean) {
        wechatModel.checkValidCode(bean)
                .doOnSubscribe(this::showVerifyLoading)
                .doFinally(this::postIdle)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<VerificationBean>() {
                    @Override
                    public void onSuccess(BaseResponse<VerificationBean> verificationBeanBaseResponse) {
                        super.onSuccess(verificationBeanBaseResponse);
                        // A code counts as correct only when the reply is accepted and its data
                        // reports isValidity true; anything else is tracked as a failed
                        // registration with the reply code.
                        if (verificationBeanBaseResponse.isSuccess() && verificationBeanBaseResponse.getData().isValidity()) {
                            // 验证码正确且有效，上报成功
                            TrackingManager.getInstance().trackRegister("wechat_account", true, "0", "success");
                            errorMessage.postValue("");
                            // When isWeChatSign is set, the bean's protocol flag is set and login
                            // follows at once; otherwise needProtocol becomes true for the
                            // observing view and no login happens here.
                            if (bean.isWeChatSign()) {
                                //如果是微信登录注册，则验证通过后直接登录
                                bean.setLoginProtocol(true);
                                loginWithWeChat(bean);
                            } else {
                                needProtocol.setValue(true);
                            }
                        } else {
                            // 验证码错误，上报失败
                            TrackingManager.getInstance().trackRegister("wechat_account", false, verificationBeanBaseResponse.getCode() + "",
                                    TextUtils.isEmpty(verificationBeanBaseResponse.getMessage()) ? "error" : verificationBeanBaseResponse.getMessage());
                            errorMessage.postValue(StringUtils.getString(R.string.device_user_signup_code_err_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // 网络错误，上报失败
                        TrackingManager.getInstance().trackRegister("wechat_account", false, "-1",
                                TextUtils.isEmpty(e.getMessage()) ? "error" : e.getMessage());
                        errorMessage.postValue(StringUtils.getString(R.string.device_user_signup_get_code_err_no_network));
                    }
                });

    }

    public final void showVerifyLoading(Disposable disposable) throws Throwable {
        postLoading();
    }

    public final void showSendCodeLoading(Disposable disposable) throws Throwable {
        postLoading();
    }

    /**
     * Maps one countdown value onto the resend state: a positive time disables sending and shows
     * "(" + time + the seconds unit + ")", so 45 shows "(45" followed by the unit and ")", while 0
     * or less enables sending with empty text.
     */
    public final void updateCountdown(Long time) throws Throwable {
        SendCodeBean value = sendCodeState.getValue();
        if (time <= 0) {
            value.setEnable(true);
            value.setStr("");
        } else {
            value.setEnable(false);
            value.setStr("(" + time + StringUtils.getString(R.string.unit_second) + ")");
        }
        sendCodeState.postValue(value);
    }

    public final void showLoginLoading(Disposable disposable) throws Throwable {
        postLoading();
    }

    public void sendCode(WeChatBean bean) {
        wechatModel.sendVerificationCode(bean)
                .doOnSubscribe(disposable -> {
                    showSendCodeLoading(disposable);
                })
                .doFinally(() -> {
                    postIdle();
                })
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        super.onSuccess(objectBaseResponse);
                        if (objectBaseResponse.isSuccess()) {
                            startCountdown();
                        } else {
                            // The message is lowercased, so it must be non-null; any message
                            // containing "url" in any case is replaced by the too-many-requests
                            // text, and any other message is shown as is.
                            if (objectBaseResponse.getMessage().toLowerCase().contains("url")) {
                                errorMessage.postValue(StringUtils.getString(R.string.device_user_signup_get_code_too_many));
                            } else {
                                errorMessage.postValue(objectBaseResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        errorMessage.postValue(StringUtils.getString(R.string.device_user_signup_get_code_err_no_network));
                    }
                });
    }

    public void startCountdown() {
        // Disposing the previous countdown stops two timers from writing sendCodeState at the same
        // time after a resend.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // interval with zero initial delay emits 0, 1, 2 and so on, and take(61) keeps 0 through
        // 60. toCountdown maps these to 60 down to 0, so the first update shows 60 at once and the
        // last one, 60 seconds later, enables sending again.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> toCountdown(aLong))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown);
    }

    /**
     * Stops the timer when the ViewModel is cleared so it no longer posts to sendCodeState.
     */
    @Override
    public void onCleared() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onCleared();
    }

    /**
     * Turns elapsed ticks into remaining seconds: tick 0 gives 60 and tick 60 gives 0.
     */
    public static Long toCountdown(Long aLong) throws Throwable {
        return 60 - aLong;
    }

    public void loginWithWeChat(WeChatBean bean) {
        wechatModel.loginWithWeChat(bean)
                .doFinally(this::postIdle)
                .doOnSubscribe(this::showLoginLoading)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<LoginResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginResponseBean> loginResponseBeanBaseResponse) {
                        super.onSuccess(loginResponseBeanBaseResponse);
                        if (loginResponseBeanBaseResponse.isSuccess()) {
                            TrackingManager.getInstance().trackLogin("wechat_account", true, "0", "success");
                            // A successful login drops any cached profile photo bytes and stores
                            // the bean's phone value through setEmail.
                            MmkvStore.getInstance().removeKey("profile_photo_bytes");
                            UserPrefs.INSTANCE.setEmail(bean.getPhone());
                            if (loginResponseBeanBaseResponse.getData() != null) {
                                if (loginResponseBeanBaseResponse.getData().getToken() != null) {
                                    String token = loginResponseBeanBaseResponse.getData().getToken();
                                    // The stored token always carries the prefix: a token "abc" is
                                    // saved as "Bearer abc", while one already starting with
                                    // "Bearer" is stored unchanged.
                                    if (!token.startsWith("Bearer")) {
                                        token = "Bearer " + token;
                                    }
                                    MmkvStore.getInstance().putValue("LOGIN_TOKEN", token);
                                }
                                if (loginResponseBeanBaseResponse.getData().getUser() != null) {
                                    // The user id string must parse as a long, or Long.parseLong
                                    // throws NumberFormatException inside this callback.
                                    UserPrefs.INSTANCE.setAccount(Long.parseLong(loginResponseBeanBaseResponse.getData().getUser().getUserId()));
                                    MmkvStore.getInstance().putValue("name", loginResponseBeanBaseResponse.getData().getUser().getName());
                                }
                            }
                            // Navigation happens for any accepted reply, even when data, token or
                            // user are missing.
                            ARouterJumpHelper.toMain("login");
                        } else {
                            TrackingManager.getInstance().trackLogin("wechat_account", false, loginResponseBeanBaseResponse.getCode() + "",
                                    TextUtils.isEmpty(loginResponseBeanBaseResponse.getMessage()) ? "error" : loginResponseBeanBaseResponse.getMessage());
                            // Server rejections show the server's message directly, while the
                            // network path uses a fixed localized string.
                            errorMessage.postValue(loginResponseBeanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        TrackingManager.getInstance().trackLogin("wechat_account", false, "-1", TextUtils.isEmpty(e.getMessage()) ? "error" : e.getMessage());
                        errorMessage.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));
                    }
                });
    }
}
