/*
 * Checks the user's current password with the server and reports the outcome. verifyPassword
 * hashes the input with HmacUtils.doubleHmacHex and calls the token service through the io/main
 * transformer, toggling loadingLiveData around the request. It puts the whole successful response
 * into resultLiveData, or an error string into errorMessageLiveData.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.VerifyPwdBean;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.usermoudle.R;

import app.util.HmacUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import app.module.NetworkModule;

import api.BaseResponseObserver;

/**
 * 验证密码页面ViewModel
 */
public class VerifyPwdViewModel extends BaseLifeViewModel {

    public VerifyPwdViewModel(@NonNull Application application) {
        super(application);
    }

    //================ LiveData ================
    public MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>("");
    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    /**
     * Receives the whole BaseResponse only when isSuccess is true, so observers can treat any
     * value as a pass.
     */
    public MutableLiveData<BaseResponse<Object>> resultLiveData = new MutableLiveData<>();

    public final void showLoading(Disposable disposable) throws Throwable {
        loadingLiveData.postValue(true);
    }

    public final void hideLoading() throws Throwable {
        loadingLiveData.postValue(false);
    }

    /**
     * 验证密码
     *
     * @param password 用户输入的密码
     */
    public void verifyPassword(String password) {
        VerifyPwdBean verifyPwdBean = new VerifyPwdBean();
        verifyPwdBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(password));
        NetworkModule.INSTANCE.getTokenService().verifyPassword(verifyPwdBean)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        super.onSuccess(data);
                        if (data.isSuccess()) {
                            resultLiveData.setValue(data);
                        } else {
                            // A rejected password posts the server's message unchanged; transport
                            // failures below post a fixed localized network-error string instead
                            // of the exception text.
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
