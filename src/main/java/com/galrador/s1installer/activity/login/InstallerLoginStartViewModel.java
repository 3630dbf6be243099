/*
 * Sends a login request and turns the response into stored session data, navigation and tracking.
 * A successful response stores the token and user details in MmkvStore and UserPrefs. It then
 * routes to the installer main screen or, for an account whose destroyed state is not "NORMAL", to
 * CancelLogoutActivity. Failures surface through the two LiveData fields, toasts and crash
 * reports. Every outcome records a login result tagged facebook_account or google_account.
 */
package com.galrador.s1installer.activity.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.bean.user.login.LoginResponseBean;
import com.galrador.common.exception.EcoException;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.ToastUtils2;
import com.galrador.common.utils.UserPrefs;
import com.galrador.s1installer.R;
import com.galrador.ui.model.LoginRepository;

import app.util.XlogLogger;
import app.util.MmkvStore;

import api.BaseResponseObserver;

import com.alibaba.android.arouter.launcher.ARouter;

public class InstallerLoginStartViewModel extends BaseLifeViewModel {

    public final LoginRepository repository = new LoginRepository();
    /**
     * Posted only from onFailure, with the network error text.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Set with the original request only when the server answers code 2012; no toast or crash
     * report is made in that case.
     */
    public MutableLiveData<LoginRequestBean> accountConflict  = new MutableLiveData<>();



    public InstallerLoginStartViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(LoginRequestBean request) {
        repository.login(request).subscribe(new BaseResponseObserver<LoginResponseBean>() {
            @Override
            public void onSuccess(BaseResponse<LoginResponseBean> response) {
                super.onSuccess(response);
                XlogLogger.info("错误码: " + response.getCode());
                if (response.isSuccess()) {
                    // 判断登录方式：google或者FB
                    if (request.getUserType().equals("FACEBOOK")) {
                        MmkvStore.getInstance().putValue("SP_OAUTH_TYPE", "FACEBOOK");
                        TrackingManager.getInstance().trackLoginResult("facebook_account", true, "0", "success");
                    } else {
                        TrackingManager.getInstance().trackLoginResult("google_account", true, "0", "success");
                    }
                    // Clears any photo from an earlier session; it is stored again below only for
                    // a non-NORMAL account.
                    MmkvStore.getInstance().removeKey("profile_photo_bytes");

                    String account = request.getEmail();
                    // A null or empty email is stored as an empty string.
                    UserPrefs.INSTANCE.setEmail(StringUtils.isEmpty(account) ? "" : account);
                    if (response.getData() != null) {
                        String token = response.getData().getToken();
                        // Example: the token "abc" becomes "Bearer abc", while a token that
                        // already starts with "Bearer" is kept as is.
                        if (!token.startsWith("Bearer")) {
                            token = "Bearer " + token;
                        }

                        // The JSON keeps the server's token text, not the prefixed one built
                        // above.
                        MmkvStore.getInstance().putValue("login_info", GsonUtils.toJson(response.getData()));

                        if (response.getData().getUser() != null) {
                            // Long.parseLong throws NumberFormatException if the user id is not a
                            // decimal long.
                            UserPrefs.INSTANCE.setAccount(Long.parseLong(response.getData().getUser().getUserId()));
                            UserPrefs.INSTANCE.setEnterpriseId(response.getData().getUser().getProviderId());
                            UserPrefs.INSTANCE.setRoleId(response.getData().getUser().getRoleId());
                            MmkvStore.getInstance().putValue("name", response.getData().getUser().getName());
                        }


                        // A null user falls to the else branch and is logged in normally.
                        if (response.getData().getUser() != null && !response.getData().getUser().getDestroyed().equals("NORMAL")) {
                            MmkvStore.getInstance().putValue("profile_photo_bytes", response.getData().getUser().getIcon());
                            // LOGIN_TOKEN is not written on this path, so SplashActivity's check
                            // sends the next launch to the login screen. The token travels only as
                            // a route extra.
                            ARouter.getInstance().build("/UserModule/CancelLogoutActivity")
                                    .withString("LOGIN_TOKEN", token)
                                    .navigation();
                        } else {
                            // Stored before routing, so later launches find the token through
                            // SplashActivity's check.
                            MmkvStore.getInstance().putValue("LOGIN_TOKEN", token);

                            ARouterJumpHelper.toInstallerMain("login");

                        }
                    }

                } else {
                    // setValue is used here while onFailure uses postValue; LiveData requires
                    // setValue to run on the main thread.
                    if (response.getCode() == 2012) {
                        accountConflict.setValue(request);
                        if (request.getUserType().equals("FACEBOOK")) {
                            TrackingManager.getInstance().trackLoginResult("facebook_account", true, response.getCode() + "", !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "error");
                        } else {
                            TrackingManager.getInstance().trackLoginResult("google_account", true, response.getCode() + "", !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "error");
                        }
                    } else {
                        String errorMessage = response.getMessage();
                        // The user sees a generic login failure text; the server message goes only
                        // to the crash report and to tracking.
                        ToastUtils2.showShort(StringUtils.getString(R.string.device_user_login_fail_toast));
                        EcoException exception = new EcoException(errorMessage);
                        ReportCrashDelegate.getInstance().report(exception);
                        if (request.getUserType().equals("FACEBOOK")) {
                            TrackingManager.getInstance().trackLoginResult("facebook_account", true, response.getCode() + "", !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "error");
                        } else {
                            TrackingManager.getInstance().trackLoginResult("google_account", true, response.getCode() + "", !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "error");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Transport errors are tracked with code "-1", and a null or empty message is
                // tracked as "error".
                String message = e.getMessage();
                if (request.getUserType().equals("FACEBOOK")) {
                    TrackingManager.getInstance().trackLoginResult("facebook_account", true, "-1", !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "error");
                } else {
                    TrackingManager.getInstance().trackLoginResult("google_account", true, "-1", !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "error");
                }

                // postValue may be called off the main thread; the same text is also shown as a
                // toast.
                errorMessage.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));

                ToastUtils2.showShort(StringUtils.getString(R.string.device_user_login_err_network_error));
                EcoException exception = new EcoException(message);
                ReportCrashDelegate.getInstance().report(exception);
            }
        });
    }
}
