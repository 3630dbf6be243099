/*
 * Sends a social-account login request and turns the reply into navigation, analytics and error
 * state. login subscribes to LoginRepository.login and handles three outcomes. An accepted reply
 * leads to the main screen or back to login start, depending on the user's status. A rejected
 * reply is posted to errorMessage, and a transport failure posts a fixed network-error text. Each
 * outcome records a tracking event whose account label comes from the request's user type, and
 * both failure paths also pass an EcoException to the crash reporter.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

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
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.model.LoginRepository;
import com.galrador.usermoudle.R;

import app.util.MmkvStore;
import app.util.XlogLogger;

import api.BaseResponseObserver;

public class BindVerifyPwdViewModel extends BaseLifeViewModel {

    /**
     * Created once in the constructor; every login call goes through this repository.
     */
    public final LoginRepository loginModel;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Pair<Integer, String>> errorMessage; // Holds error messages and codes

    public BindVerifyPwdViewModel(@NonNull Application application) {
        super(application);
        loginModel = new LoginRepository();
        loading = new MutableLiveData<>();
        // Starts as code 2 with an empty message, the same code onFailure posts, so an observer
        // receives a pair before any login has run.
        errorMessage = new MutableLiveData<>(new Pair<>(2, "")); // Initialize with a default value
    }

    /**
     * The request's user type picks the tracking label: exactly "FACEBOOK" gives facebook_account,
     * and any other value, including a different case such as "facebook", gives google_account.
     * The request's email is what gets saved alongside a successful login.
     */
    public void login(LoginRequestBean request) {
        loginModel.login(request)
                .subscribe(new BaseResponseObserver<LoginResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginResponseBean> loginResponseBeanBaseResponse) {
                        super.onSuccess(loginResponseBeanBaseResponse);
                        XlogLogger.info("错误码: " + loginResponseBeanBaseResponse.getCode());

                        if (loginResponseBeanBaseResponse.isSuccess()) {
                            // 登录成功时上报数据
                            if (request.getUserType().equals("FACEBOOK")) {
                                TrackingManager.getInstance().trackLogin("facebook_account", true, "0", "success");
                            } else {
                                TrackingManager.getInstance().trackLogin("google_account", true, "0", "success");
                            }
                            // An accepted reply with null data has already been tracked as a
                            // success but causes no save and no navigation.
                            if (loginResponseBeanBaseResponse.getData() != null) {
                                // A user whose destroyed field is anything other than "NORMAL",
                                // including null, is not logged in: the stored LOGIN_TOKEN is
                                // removed and the app returns to the login start screen instead of
                                // saving the response.
                                if (!TextUtils.equals(loginResponseBeanBaseResponse.getData().getUser().getDestroyed(), "NORMAL")) {
                                    MmkvStore.getInstance().removeKey("LOGIN_TOKEN");
                                    ARouterJumpHelper.toLoginStart(true);
                                } else {
                                    UserPrefs.INSTANCE.saveLoginResponse(loginResponseBeanBaseResponse.getData(), request.getEmail());
                                    ARouterJumpHelper.toMain("login");
                                }
                            }
                        } else {
                            // Handle failure and post the error message and code
                            String errorMsg = loginResponseBeanBaseResponse.getMessage();
                            // A server-side rejection keeps the server's own code, so a reply with
                            // code 1001 and message "bad password" posts (1001, "bad password");
                            // unlike onFailure, no fallback text replaces an empty message here.
                            errorMessage.postValue(new Pair<>(loginResponseBeanBaseResponse.getCode(), errorMsg)); // Post error message with code

                            //崩溃上报
                            EcoException ecoException = new EcoException(errorMsg);
                            ReportCrashDelegate.Companion.getInstance().report(ecoException);

                            //登录失败时上报数据，传入false和code
                            if (request.getUserType().equals("FACEBOOK")) {
                                // The failure event carries the reply code as text and falls back
                                // to "error" as the reason when the message is null or empty.
                                TrackingManager.getInstance().trackLogin("facebook_account", false, loginResponseBeanBaseResponse.getCode() + "", TextUtils.isEmpty(loginResponseBeanBaseResponse.getMessage()) ? "error" : errorMsg);
                            } else {
                                TrackingManager.getInstance().trackLogin("google_account", false, loginResponseBeanBaseResponse.getCode() + "", TextUtils.isEmpty(loginResponseBeanBaseResponse.getMessage()) ? "error" : errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Handle network failure and post the error message
                        String errorMsg = e.getMessage();
                        // Transport failures have no server code, so "-1" is sent as the code,
                        // with the throwable's message, or "error" if it has none, as the reason.
                        if (request.getUserType().equals("FACEBOOK")) {
                            TrackingManager.getInstance().trackLogin("facebook_account", false, "-1", !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "error");
                        } else {
                            TrackingManager.getInstance().trackLogin("google_account", false, "-1", !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "error");
                        }
                        // The user sees a fixed localized network-error text; the throwable's
                        // message only goes to tracking and the crash report.
                        errorMessage.postValue(new Pair<>(2, StringUtils.getString(R.string.device_user_login_err_network_error))); // Default code for network error

                        //崩溃上报
                        EcoException ecoException = new EcoException(errorMsg);
                        ReportCrashDelegate.Companion.getInstance().report(ecoException);
                    }
                });
    }
}
