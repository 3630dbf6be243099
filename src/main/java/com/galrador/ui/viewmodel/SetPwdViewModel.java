/*
 * Sets a password for a user without an account, or binds an email along with a password, and on
 * success finishes both the password and bind-email activities. Both methods hash each entry with
 * HmacUtils.doubleHmacHex before building the request bean. Each then runs the repository call on
 * the io scheduler, tied to this ViewModel's lifecycle through RxLife.to. Server rejections post
 * the server message and transport failures post a fixed network-error string to
 * errorMessageLiveData. Both methods write the same loadingLiveData, so whichever request finishes
 * first posts false even if the other is still running.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.SetPwdBean;
import com.galrador.bean.SetPwdNoAccountBean;
import com.galrador.ui.activity.BindEmailActivity;
import com.galrador.ui.activity.SetPwdActivity;
import com.galrador.ui.model.AccountSecurityRepository;
import com.galrador.usermoudle.R;
import com.rxjava.rxlife.RxLife;

import app.util.HmacUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import api.BaseResponseObserver;

/**
 * 无账号设置密码页面ViewModel
 */
public class SetPwdViewModel extends BaseLifeViewModel {
    /**
     * 账号安全仓库，封装设置密码相关接口
     */
    public final AccountSecurityRepository repository = new AccountSecurityRepository();

    public SetPwdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Shared by both requests; the normal and bind hooks all post to this one flag.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    public MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> tipLiveData = new MutableLiveData<>("");
    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> enableSubmitLiveData = new MutableLiveData<>();

    public final void showLoading(Disposable disposable) throws Throwable {
        loadingLiveData.postValue(true);
    }

    public final void hideLoading() throws Throwable {
        loadingLiveData.postValue(false);
    }

    /**
     * Same effect as showLoading and hideLoading; the two pairs differ only in which request wires
     * them.
     */
    public final void showBindLoading(Disposable disposable) throws Throwable {
        loadingLiveData.postValue(true);
    }

    public final void hideBindLoading() throws Throwable {
        loadingLiveData.postValue(false);
    }

    /**
     * 设置密码
     */
    public void setPassword(String pwd, String confirmPwd) {
        // The password and its confirmation are hashed separately and both are sent, so this
        // method does no local check that the two inputs match.
        SetPwdNoAccountBean setPwdBean = new SetPwdNoAccountBean();
        setPwdBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(pwd));
        setPwdBean.setConfirmPassword2(HmacUtils.INSTANCE.doubleHmacHex(confirmPwd));
        // No observeOn is applied in this chain, so callbacks may run off the main thread; every
        // LiveData write below uses postValue.
        repository.setPasswordNoAccount(setPwdBean)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        super.onSuccess(data);
                        // On success, SetPwdActivity and BindEmailActivity are both passed to
                        // ActivityUtils.finishActivity. No success LiveData is posted.
                        if (data.isSuccess()) {
                            ActivityUtils.finishActivity(SetPwdActivity.class);
                            ActivityUtils.finishActivity(BindEmailActivity.class);
                        } else {
                            // The server's message is forwarded unchanged; only transport failures
                            // use the fixed string.
                            errorMessageLiveData.postValue(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // 请检查网络后再试
                        errorMessageLiveData.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));
                    }
                });
    }

    /**
     * 设置密码
     */
    public void bindEmail(String email, String password, String confirmPassword) {
        // The email goes into the bean as entered, while both passwords are hashed.
        SetPwdBean setPwdBean = new SetPwdBean();
        setPwdBean.setEmail(email);
        setPwdBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(password));
        setPwdBean.setConfirmPassword2(HmacUtils.INSTANCE.doubleHmacHex(confirmPassword));
        // Uses repository.setPassword (not setPasswordNoAccount) with the email-bearing bean, and
        // wires the bind loading hooks.
        repository.setPassword(setPwdBean)
                .doOnSubscribe(this::showBindLoading)
                .doOnTerminate(this::hideBindLoading)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        super.onSuccess(data);
                        if (data.isSuccess()) {
                            // Unlike setPassword, binding shows a toast before the same two ActivityUtils.finishActivity
                            // calls.
                            ToastUtils.showShort(StringUtils.getString(R.string.me_account_bound_successfully));
                            ActivityUtils.finishActivity(SetPwdActivity.class);
                            ActivityUtils.finishActivity(BindEmailActivity.class);
                        } else {
                            errorMessageLiveData.postValue(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // 请检查网络后再试
                        errorMessageLiveData.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));
                    }
                });
    }
}
