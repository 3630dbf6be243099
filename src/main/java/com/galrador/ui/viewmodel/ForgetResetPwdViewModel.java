/*
 * Handles the final step of password recovery, submitting the account, new password and code, and
 * also performs Facebook or Google login. resetPassword wraps its request with loading toggles
 * from the base class helpers and reports the outcome through success or errorMessage.
 * loginWithSocial subscribes to the login repository directly, with no loading state and no
 * scheduler transformer. On success it stores the login response and opens the main screen; on
 * failure it posts an error and reports an EcoException through ReportCrashDelegate. Both paths
 * send tracking events with a code: "0" for success, the server code for a rejected request and
 * "-1" for a transport failure.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.bean.user.login.LoginResponseBean;
import com.galrador.common.exception.EcoException;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.model.LoginRepository;
import com.galrador.ui.model.AccountRepository;
import com.galrador.usermoudle.R;

import app.util.XlogLogger;

import io.reactivex.rxjava3.disposables.Disposable;

import api.BaseResponseObserver;

public class ForgetResetPwdViewModel extends BaseLifeViewModel {
    /**
     * Serves resetPassword, while resetModel serves loginWithSocial.
     */
    public final AccountRepository accountModel = new AccountRepository();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public MutableLiveData<String> hint = new MutableLiveData<>("");
    public MutableLiveData<String> errorMessage = new MutableLiveData<>("");
    public MutableLiveData<Boolean> success = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> resultState = new MutableLiveData<Boolean>();
    public MutableLiveData<Boolean> completed = new MutableLiveData<Boolean>();
    public final LoginRepository resetModel = new LoginRepository();

    public ForgetResetPwdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fits the doOnSubscribe signature and marks the request as in progress through the base class
     * postLoading.
     */
    public final void onRequestStart(Disposable disposable) throws Throwable {
        postLoading();
    }

    /**
     * Attached with doFinally, so the idle state returns after success, error or disposal.
     */
    public final void onRequestEnd() throws Throwable {
        postIdle();
    }

    /**
     * The request's user type picks the tracking label: exactly "FACEBOOK" gives facebook_account,
     * and any other value gives google_account.
     */
    public void loginWithSocial(LoginRequestBean loginRequest) {
        resetModel.login(loginRequest).subscribe(new BaseResponseObserver<LoginResponseBean>() {
            @Override
            public void onSuccess(BaseResponse<LoginResponseBean> response) {
                super.onSuccess(response);
                // Logs the response code before branching, for accepted and rejected responses
                // alike.
                XlogLogger.info("错误码: " + response.getCode());

                if (response.isSuccess()) {
                    if (loginRequest.getUserType().equals("FACEBOOK")) {
                        TrackingManager.getInstance().trackAccountLogin("facebook_account", true, "0", "success");
                    } else {
                        TrackingManager.getInstance().trackAccountLogin("google_account", true, "0", "success");
                    }
                    // Without data nothing is saved and no navigation happens, although the
                    // success event has already been tracked.
                    if (response.getData() != null){
                        // The response is stored together with the request's email, and then the
                        // main screen opens with "login" as its source.
                        UserPrefs.INSTANCE.saveLoginResponse(response.getData(), loginRequest.getEmail());
                        ARouterJumpHelper.toMain("login");
                    }
                } else {
                    String msg = response.getMessage();
                    // postValue may be called from any thread, and this chain applies no scheduler
                    // transformer.
                    errorMessage.postValue(msg);
                    EcoException exception = new EcoException(msg);
                    ReportCrashDelegate.Companion.getInstance().report(exception);
                    if (loginRequest.getUserType().equals("FACEBOOK")) {
                        // Tracking gets the server code as a string and the server message, or
                        // "error" when that message is empty.
                        TrackingManager.getInstance().trackAccountLogin("facebook_account", false, response.getCode() + "", !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "error");
                    } else {
                        TrackingManager.getInstance().trackAccountLogin("google_account", false, response.getCode() + "", !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "error");
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // The tracked reason is the exception message, or "error" when it is empty, and
                // the code is always "-1" on this path.
                String message = e.getMessage();
                if (loginRequest.getUserType().equals("FACEBOOK")) {
                    TrackingManager.getInstance().trackAccountLogin("facebook_account", false, "-1", !TextUtils.isEmpty(e.getMessage()) ? message : "error");
                } else {
                    TrackingManager.getInstance().trackAccountLogin("google_account", false, "-1", !TextUtils.isEmpty(e.getMessage()) ? message : "error");
                }

                // The user sees the generic network text, while the raw exception message goes
                // into the crash report.
                errorMessage.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));
                EcoException exception = new EcoException(message);
                ReportCrashDelegate.Companion.getInstance().report(exception);
            }
        });
    }

    /**
     * Takes the account and code from the earlier step. The view reacts to success turning true or
     * to a new errorMessage.
     */
    public void resetPassword(String account, String pwd, String code) {

        accountModel.resetPassword(account, pwd, code)
                .doOnSubscribe(this::onRequestStart)
                .doFinally(this::onRequestEnd)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            TrackingManager.getInstance().trackResetPassword(true, "0", "success");
                            success.setValue(true);
                        } else {
                            // The failure reason falls back to "error" when the server message is
                            // empty.
                            TrackingManager.getInstance().trackResetPassword(false, response.getCode() + "", TextUtils.isEmpty(response.getMessage()) ? "error" : response.getMessage());
                            errorMessage.postValue(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        TrackingManager.getInstance().trackResetPassword(false, "-1", TextUtils.isEmpty(e.getMessage()) ? "error" : e.getMessage());
                        errorMessage.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));
                    }
                });
    }
}
