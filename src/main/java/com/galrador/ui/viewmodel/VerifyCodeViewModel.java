/*
 * Sends and checks email verification codes for account cancellation and runs the resend
 * countdown. sendVerifyCode requests a code with the ACCOUNT_CANCELLATION_VERIFICATION_CODE type
 * and, on success, starts a 60-second countdown that rewrites the SendCodeBean in
 * countdownLiveData once a second. verifyCode checks a code with the same type and sets
 * verifiedLiveData to true only when the server marks it valid. Loading and idle states go through
 * the base class's postLoading and postIdle. The countdown subscription is disposed when restarted
 * and in onCleared.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.CheckValidityRequestParams;
import com.galrador.bean.SendCodeBean;
import com.galrador.bean.SendVerifyCodeRequestParams;
import com.galrador.common.bean.user.login.VerificationBean;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.ui.model.VerificationRepository;
import com.galrador.usermoudle.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import api.BaseResponseObserver;

/**
 * 注销账号验证码ViewModel
 */
public class VerifyCodeViewModel extends BaseLifeViewModel {

    /**
     * 验证码仓库，封装验证码相关接口
     */
    public VerificationRepository repository = new VerificationRepository();

    public VerifyCodeViewModel(@NonNull Application application) {
        super(application);
    }

    // ================ LiveData ================
    public MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>("");
    public MutableLiveData<Boolean> enableSendLiveData = new MutableLiveData<>(false);
    /**
     * Starts disabled with empty text and never holds null; updateCountdown changes this same bean
     * in place and reposts it, so observers receive the same instance on every tick.
     */
    public MutableLiveData<SendCodeBean> countdownLiveData = new MutableLiveData<>(new SendCodeBean(false, ""));

    /**
     * Starts false and is only ever set to true, after a valid code.
     */
    public MutableLiveData<Boolean> verifiedLiveData = new MutableLiveData<>(false);

    /**
     * Turns the remaining seconds into button state: above 0 disables resend and appends the
     * count, 0 or below enables it with plain text. For example, 42 gives the resend text followed
     * by "(42", the unit string and ")".
     */
    private void updateCountdown(Long remainingSeconds) throws Throwable {
        SendCodeBean sendCodeBean = countdownLiveData.getValue();
        if (remainingSeconds <= 0) {
            sendCodeBean.setEnable(true);
            sendCodeBean.setStr(StringUtils.getString(R.string.device_user_signup_resend));
        } else {
            sendCodeBean.setEnable(false);
            sendCodeBean.setStr(StringUtils.getString(R.string.device_user_signup_resend) + "(" + remainingSeconds + StringUtils.getString(R.string.unit_second) + ")");
        }
        countdownLiveData.postValue(sendCodeBean);
    }

    /**
     * 验证验证码是否有效
     *
     * @param verifyCode 验证码
     */
    public void verifyCode(String verifyCode, String email) {
        // Uses the same type string as sendVerifyCode.
        CheckValidityRequestParams params = new CheckValidityRequestParams(verifyCode, email, "ACCOUNT_CANCELLATION_VERIFICATION_CODE");
        repository
                .checkValidity(params)
                .doOnSubscribe(this::showLoading)
                .doFinally(this::postIdle)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<VerificationBean>() {
                    @Override
                    public void onSuccess(BaseResponse<VerificationBean> data) {
                        super.onSuccess(data);
                        // Needs both the success flag and the data's validity flag; a successful
                        // response with an invalid code shows the wrong-code message.
                        if (data.isSuccess() && data.getData().isValidity()) {
                            errorMessageLiveData.postValue("");
                            verifiedLiveData.setValue(true);
                        } else {
                            errorMessageLiveData.postValue(StringUtils.getString(R.string.device_user_signup_code_err_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        errorMessageLiveData.postValue(StringUtils.getString(R.string.device_user_signup_get_code_err_no_network));
                    }
                });
    }

    public final void showLoading(Disposable disposable) throws Throwable {
        postLoading();
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String email) {
        repository
                .sendVerifyCode(new SendVerifyCodeRequestParams(email, "ACCOUNT_CANCELLATION_VERIFICATION_CODE"))
                .doOnSubscribe(VerifyCodeViewModel::onSendStart)
                .doFinally(this::postIdle)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        super.onSuccess(data);
                        if (data.isSuccess()) {
                            startCountdown();
                        } else if (data.getMessage().toLowerCase().contains("url")) {
                            errorMessageLiveData.postValue(StringUtils.getString(R.string.device_user_signup_get_code_too_many));
                        } else {
                            errorMessageLiveData.postValue(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        errorMessageLiveData.postValue(StringUtils.getString(R.string.device_user_signup_get_code_err_no_network));
                    }
                });
    }

    // Nothing to do when sending starts
    public static void onSendStart(Disposable disposable) throws Throwable {
    }

    /**
     * Holds the running timer so that starting a new countdown cancels the previous one instead of
     * running two at once.
     */
    private Disposable countdownDisposable;

    public void startCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // interval(0, 1s) emits 0, 1, 2…; take(61) keeps 0 to 60, and map turns them into 60 down
        // to 0. The first tick shows 60 at once, and the last, at 0, re-enables resend after 60
        // seconds.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60 + 1)
                .map(second -> 60 - second)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown);
    }

    @Override
    public void onCleared() {
        // Stops the timer so it no longer posts to countdownLiveData after the ViewModel is
        // cleared.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onCleared();
    }

}
