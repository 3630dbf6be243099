/*
 * Submits an account-cancellation request and, on success, tears down the local session and sends
 * the user to login. cancelAccount runs the token-service call through the io/main transformer. It
 * toggles loadingLiveData on subscribe and terminate, and reports every outcome to TrackingManager
 * with a success flag, a code and a message. The remaining LiveData fields start as reason index 0
 * and false, and no code here writes them after construction.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.ThirdLoginHelper;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.AccountCancellationRequest;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.corebiz.mqtt.MqttHelper;
import com.galrador.usermoudle.R;

import io.reactivex.rxjava3.disposables.Disposable;

import api.BaseResponseObserver;

import app.module.NetworkModule;

/**
 * 注销账号原因ViewModel
 */
public class ReasonsCancellationViewModel extends BaseLifeViewModel {

    public ReasonsCancellationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posted true when the request is subscribed and false when it terminates by success or error;
     * both hooks use postValue, so they work on any thread.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> cancelSuccessLiveData = new MutableLiveData<>(false);

    /**
     * Starts at index 0; no code here writes it after construction.
     */
    public MutableLiveData<Integer> selectedReasonIndexLiveData = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> agreeCheckedLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> confirmEnabledLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> verifyPassedLiveData = new MutableLiveData<>(false);

    public final void showLoading(Disposable disposable) throws Throwable {
        loadingLiveData.postValue(true);
    }

    public final void hideLoading() throws Throwable {
        loadingLiveData.postValue(false);
    }

    public void cancelAccount(AccountCancellationRequest request, Context context) {
        NetworkModule.INSTANCE.getTokenService().cancelAccount(request)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        super.onSuccess(data);
                        if (data.isSuccess()) {
                            // On success the order is: flag and tracking event first, then the
                            // user session is cleared and both MQTT connections are closed, then
                            // navigation to login. The passed context is handed to
                            // ThirdLoginHelper's back-press handling last.
                            cancelSuccessLiveData.postValue(true);
                            TrackingManager.getInstance().report(true, "0", "success");
                            UserPrefs.INSTANCE.clearUserSession(true);
                            MqttHelper.getInstance().disconnect();
                            MqttHelper.getInstance().disconnectDedicated();
                            ARouterJumpHelper.toLoginStart(true);
                            ThirdLoginHelper.Companion.handleBackPressed(context);
                        } else {
                            // A server-side failure reports the response code as text; a null or
                            // empty message becomes "error" for tracking, while the toast shows
                            // the raw message.
                            TrackingManager.getInstance().report(false, "" + data.getCode(),
                                    TextUtils.isEmpty(data.getMessage()) ? "error" : data.getMessage());
                            ToastUtils.showShort(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // 请检查网络后再试　
                        TrackingManager.getInstance().report(false, "" + -1,
                                TextUtils.isEmpty(throwable.getMessage()) ? "error" : throwable.getMessage());
                        ToastUtils.showShort(StringUtils.getString(R.string.device_user_login_err_network_error));
                    }
                });
    }

}
