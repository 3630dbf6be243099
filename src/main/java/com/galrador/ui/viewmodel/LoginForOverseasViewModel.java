/*
 * Runs the overseas login screen. It checks the typed account, sends third-party (Facebook or
 * Google) and email-password logins through LoginRepository, and turns each response into stored
 * session data, analytics events, crash-report messages and a screen change. Results reach the UI
 * only through the MutableLiveData fields. loadingLiveData brackets the email request,
 * errorLiveData carries shown errors, pwdLoginErrorLiveData carries codes that need a follow-up
 * step, and loginRequestLiveData carries the third-party request when the server answers 2012.
 * After a successful login the token and user fields are written to UserPrefs or MmkvStore before
 * navigating. An account whose destroyed status is not treated as normal is sent to the
 * cancel-logout screen with its token instead of the main screen.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.bean.user.login.LoginResponseBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.activity.AlexaOpenActivity;
import com.galrador.ui.model.AccountRepository;
import com.galrador.ui.model.LoginRepository;
import com.galrador.usermoudle.R;

import app.util.RegionUtils;
import app.util.XlogLogger;
import app.util.MmkvStore;
import app.util.StringHelper;

import app.config.AppChannelHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import api.BaseResponseObserver;
import api.ApiUrlConfig;

/**
 * getApplication() comes from BaseLifeViewModel and is the only context used to start activities
 * here.
 */
public class LoginForOverseasViewModel extends BaseLifeViewModel {
    public static final String TAG = LoginForOverseasViewModel.class.getName();
    /**
     * Used only by signRequest, which forwards its three arguments unchanged to
     * validateSignupInput.
     */
    public final AccountRepository loginSigner = new AccountRepository();
    /**
     * The first value of the pair is an error code. It is 2 for a transport failure on either
     * login path, or the server code for a rejected email login.
     */
    public MutableLiveData<Pair<Integer, String>> errorLiveData = new MutableLiveData<>();
    /**
     * Set, with the exact request object that was sent, only when a third-party login returns code
     * 2012.
     */
    public MutableLiveData<LoginRequestBean> loginRequestLiveData = new MutableLiveData<>();
    /**
     * Serves both login paths: login for third-party requests and loginWithPassword for email
     * logins.
     */
    public final LoginRepository userRepository = new LoginRepository();
    public MutableLiveData<Boolean> loginSuccessLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> accountFlagLiveData = new MutableLiveData<>();
    public MutableLiveData<String> emailLiveData = new MutableLiveData<>("");

    /**
     * Posted true when the email login subscribes and false when it terminates, via postValue, so
     * the value reaches observers on the main thread.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Compared with the response code in loginWithEmail, but only in pro builds. In other builds a
     * 1091 takes the generic error branch.
     */
    public int verifyCodeRequired = 1091;
    /**
     * Checked for every channel: a 1092 reply goes to pwdLoginErrorLiveData instead of
     * errorLiveData, with no tracking or crash report.
     */
    public int accountLockedCode = 1092;
    /**
     * The pair holds the server code and the email the user typed, so an observer knows which
     * account hit the 1091 or 1092 case.
     */
    public MutableLiveData<Pair<Integer,String>> pwdLoginErrorLiveData = new MutableLiveData<>();

    public LoginForOverseasViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends one login_feedback event. On success the value is the string "success"; otherwise it
     * is the integer code, with -1 used for transport failures.
     */
    private void trackLoginResult(boolean isSuccess, int errorCode) {
        Map<String, Object> trackMap = new HashMap<>();
        if (isSuccess) {
            trackMap.put("login_result", "success");
        } else {
            trackMap.put("login_result", errorCode);
        }
        EFEventTrackManager.getInstance().trackEvent("pp", "login_feedback", trackMap);
    }

    public String validateAccount(String account) {
        if (RegionUtils.INSTANCE.isMainlandChina()) {
            if (TextUtils.isEmpty(account) || !StringHelper.isValidUrl(account.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_phone_format);
            }
        } else {
            if (TextUtils.isEmpty(account) || !StringHelper.isValidEmail(account.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_email_format);

            }
        }

        return "";
    }

    /**
     * Builds a one-line report for ReportCrashDelegate. The country code and connectivity are read
     * fresh on each call. For example, ("pwd login fail", "timeout") gives "pwd login fail, host：
     * <https url>, countryCode: <code>, network isConnected: false, message is timeout". A null
     * message is appended as the text "null" by string concatenation.
     */
    public final String formatDiagnosticInfo(String type, String message) {
        String countryCode = MmkvStore.getInstance().getString("country_code");
        boolean isConnected = NetworkUtils2.hasInternetCapability();
        return type + ", host： " + ApiUrlConfig.getHttpsUrl()
                + ", countryCode: " + countryCode
                + ", network isConnected: " + isConnected
                + ", message is " + message;
    }

    /**
     * Pure delegation to AccountRepository; this view model adds no checks.
     */
    public String signRequest(String publicKeyString, String iv, String encryptedText) {
        return loginSigner.validateSignupInput(publicKeyString, iv, encryptedText);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context such as the Application.
     */
    public final void startAlexaOpenActivity() {
        Intent intent = new Intent(getApplication(), AlexaOpenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    /**
     * The signature matches RxJava's Consumer<Disposable>, so it can be passed to doOnSubscribe as
     * a method reference. The disposable argument is not used.
     */
    public final void showLoading(Disposable openLoginLoadingDisposable) throws Throwable {
        loadingLiveData.postValue(true);
    }

    /**
     * The signature matches RxJava's Action, so it can be passed to doOnTerminate.
     */
    public final void hideLoading() throws Throwable {
        loadingLiveData.postValue(false);
    }

    /**
     * Sends a Facebook or Google login. Any userType other than "FACEBOOK" is tracked as a Google
     * account. On success the token and user data are stored and navigation follows. Code 2012
     * hands the request back through loginRequestLiveData, and other codes show a toast and file a
     * crash report.
     */
    public void loginWithThirdParty(LoginRequestBean request) {
        userRepository.login(request).subscribe(new BaseResponseObserver<LoginResponseBean>() {
            @Override
            public void onSuccess(BaseResponse<LoginResponseBean> response) {
                super.onSuccess(response);
                // A null response ends here without tracking, an error value or navigation.
                if (response == null) {
                    return;
                }
                XlogLogger.info(TAG + response.getCode());
                if (response.isSuccess()) {
                    trackLoginResult(true, 0);
                    if (TextUtils.equals(request.getUserType(), "FACEBOOK")) {
                        // SP_OAUTH_TYPE is written only for Facebook; a Google login leaves any
                        // earlier value in place.
                        MmkvStore.getInstance().putValue("SP_OAUTH_TYPE", "FACEBOOK");
                        TrackingManager.getInstance().trackAccountLogin("facebook_account", true,
                                "0", "success");
                    } else {
                        TrackingManager.getInstance().trackAccountLogin("google_account", true,
                                "0", "success");

                    }
                    // The cached profile photo is cleared on every successful login and written
                    // back below only for an account that is not normal.
                    MmkvStore.getInstance().removeKey("profile_photo_bytes");
                    String email = request.getEmail();
                    // The email stored first comes from the request. For a non-normal account it
                    // is replaced below by the email in the response.
                    UserPrefs.INSTANCE.setEmail(StringUtils.isEmpty(email) ? "" : email);
                    if (response.getData() != null) {
                        String token = response.getData().getToken();
                        // Adds the Bearer prefix once: "abc" becomes "Bearer abc", "Bearer abc"
                        // stays as is, and a null token stays null.
                        if (token != null && !token.startsWith("Bearer")) {
                            token = "Bearer " + token;
                        }
                        if (response.getData().getUser() != null) {
                            // Long.parseLong throws NumberFormatException on a null or non-numeric
                            // user id, and this happens before the name is stored or any
                            // navigation runs.
                            UserPrefs.INSTANCE.setAccount(Long.parseLong(response.getData().getUser().getUserId()));
                            UserPrefs.INSTANCE.setUserId(response.getData().getUser().getUserId());

                            MmkvStore.getInstance().putValue("name"
                                    , response.getData().getUser().getName());
                        }
                        // Only the exact value "NORMAL" counts as a normal account here, so a null
                        // or empty status goes to the cancel-logout screen. The email login below
                        // treats an empty status as normal. A response without a user counts as normal.
                        boolean isNormal = response.getData().getUser() == null || TextUtils.equals(response.getData().getUser().getDestroyed(), "NORMAL");
                        if (!isNormal) {
                            // The user is non-null here, because isNormal is true whenever the
                            // user is missing.
                            MmkvStore.getInstance().putValue("profile_photo_bytes", response.getData().getUser().getIcon());
                            String userEmail = response.getData().getUser().getEmail();
                            UserPrefs.INSTANCE.setEmail(StringUtils.isEmpty(userEmail) ? "" : userEmail);
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserModule/CancelLogoutActivity")
                                    .withString("LOGIN_TOKEN", token)
                                    .navigation();
                        } else {
                            // The token is stored under LOGIN_TOKEN in both branches; only the
                            // destination depends on start_from.
                            if (TextUtils.equals(MmkvStore.getInstance().getString("start_from"), "alexa_open")) {
                                MmkvStore.getInstance().putValue("LOGIN_TOKEN", token);
                                startAlexaOpenActivity();
                            } else {
                                MmkvStore.getInstance().putValue("LOGIN_TOKEN", token);
                                ARouterJumpHelper.toMain("login");
                            }
                        }
                    }
                } else {
                    // Code 2012 gets no toast and no crash report. The request goes back to
                    // observers instead, and setValue requires the main thread.
                    if (response.getCode() == 2012) {
                        loginRequestLiveData.setValue(request);
                        trackLoginResult(false, response.getCode());
                        if (TextUtils.equals(request.getUserType(), "FACEBOOK")) {
                            // The tracked message falls back to "error" when the server sends
                            // none.
                            TrackingManager.getInstance().trackAccountLogin("facebook_account", true,
                                    response.getCode() + "", !TextUtils.isEmpty(response.getMessage())
                                            ? response.getMessage() : "error");
                        } else {
                            TrackingManager.getInstance().trackAccountLogin("google_account", true,
                                    response.getCode() + "", !TextUtils.isEmpty(response.getMessage())
                                            ? response.getMessage() : "error");
                        }
                    } else {
                        // Every other failure code is tracked, reported with diagnostics and shown
                        // as a generic failure toast.
                        trackLoginResult(false, response.getCode());
                        String message = response.getMessage();
                        String errorMsg = formatDiagnosticInfo("third login fail", message);
                        ReportCrashDelegate.Companion.getInstance().reportMessage(errorMsg);
                        ToastUtils.showShort(StringUtils.getString(R.string.device_user_login_fail_toast));
                        if (TextUtils.equals(request.getUserType(), "FACEBOOK")) {
                            TrackingManager.getInstance().trackAccountLogin("facebook_account", true,
                                    response.getCode() + "", !TextUtils.isEmpty(response.getMessage())
                                            ? response.getMessage() : "error");
                        } else {
                            TrackingManager.getInstance().trackAccountLogin("google_account", true,
                                    response.getCode() + "", !TextUtils.isEmpty(response.getMessage())
                                            ? response.getMessage() : "error");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Transport failures use -1 as the tracked code.
                String message = throwable.getMessage();
                trackLoginResult(false, -1);
                if (TextUtils.equals(request.getUserType(), "FACEBOOK")) {
                    TrackingManager.getInstance().trackAccountLogin("facebook_account", true,
                            "-1", !TextUtils.isEmpty(throwable.getMessage())
                                    ? throwable.getMessage() : "error");
                } else {
                    TrackingManager.getInstance().trackAccountLogin("google_account", true,
                            "-1", !TextUtils.isEmpty(throwable.getMessage())
                                    ? throwable.getMessage() : "error");
                }
                // Code 2 in errorLiveData marks a network error; the email path posts the same
                // pair.
                errorLiveData.postValue(new Pair<>(2, StringUtils.getString(R.string.device_user_login_err_network_error)));
                ToastUtils.showShort(StringUtils.getString(R.string.device_user_login_err_network_error));
                String errorMsg = formatDiagnosticInfo("third login fail", message);
                ReportCrashDelegate.Companion.getInstance().reportMessage(errorMsg);
            }
        });
    }

    /**
     * The request is wrapped in loading hooks and the IoMainTransformer. doOnTerminate runs on
     * completion or error but not on disposal, so loading stays true if the subscription is
     * disposed mid-request.
     */
    public void loginWithEmail(String email, String password) {
        userRepository.loginWithPassword(email, password)
                .doOnSubscribe(this::showLoading).doOnTerminate(this::hideLoading)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<LoginResponseBean>() {
                               @Override
                               public void onSuccess(BaseResponse<LoginResponseBean> response) {
                                   super.onSuccess(response);
                                   if (response == null) {
                                       return;
                                   }
                                   if (response.isSuccess()) {
                                       trackLoginResult(true, 0);
                                       TrackingManager.getInstance().trackAccountLogin("new_email_account", true,
                                               "0", "success");
                                       // Runs before saveLoginResponse, so stored data then comes
                                       // from this response and the typed email.
                                       UserPrefs.INSTANCE.clearUserInfo();
                                       if (response.getData() != null) {
                                           UserPrefs.INSTANCE.saveLoginResponse(response.getData(), email);
                                           // A missing user gives a null status. Null, empty and
                                           // "NORMAL" all count as normal; any other value goes to
                                           // the cancel-logout screen.
                                           String status = response.getData().getUser() != null ? response.getData().getUser().getDestroyed() : null;
                                           boolean isNormal = TextUtils.isEmpty(status) || "NORMAL".equals(status);
                                           if (isNormal) {
                                               // Channel checks run in order: the pro build goes to
                                               // the installer main screen, the live build to the
                                               // blue tools screen, and any other build to Alexa or
                                               // main.
                                               if (AppChannelHelper.INSTANCE.isProApp()) {
                                                   if (response.getData().getUser() != null) {
                                                       // Enterprise and role ids are stored only in pro
                                                       // builds, and only when the response includes a
                                                       // user.
                                                       UserPrefs.INSTANCE.setEnterpriseId(response.getData().getUser().getProviderId());
                                                       UserPrefs.INSTANCE.setRoleId(response.getData().getUser().getRoleId());
                                                   }
                                                   ARouterJumpHelper.toInstallerMain("from");
                                               } else if (AppChannelHelper.INSTANCE.isLiveApp()) {
                                                   ARouterJumpHelper.toBlueTools("from");
                                               } else {
                                                   if (TextUtils.equals(MmkvStore.getInstance().getString("start_from"), "alexa_open")) {
                                                       startAlexaOpenActivity();
                                                   } else {
                                                       ARouterJumpHelper.toMain("login");
                                                   }
                                               }

                                           } else {
                                               // The user is non-null here, because a non-normal
                                               // status can only come from an existing user.
                                               MmkvStore.getInstance().putValue("profile_photo_bytes", response.getData().getUser().getIcon());
                                               // The token is read from UserPrefs after
                                               // saveLoginResponse has stored this response.
                                               com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserModule/CancelLogoutActivity")
                                                       .withString("LOGIN_TOKEN", UserPrefs.INSTANCE.getToken())
                                                       .navigation();

                                           }

                                       }
                                   } else {

                                       // Evaluated as (pro build and 1091) or 1092. For example, a
                                       // consumer build that gets 1091 falls through to the
                                       // generic branch.
                                       if ((AppChannelHelper.INSTANCE.isProApp() && response.getCode() == verifyCodeRequired)
                                               || response.getCode() == accountLockedCode) {
                                           pwdLoginErrorLiveData.postValue(new Pair<>(response.getCode(), email));
                                       } else {
                                           trackLoginResult(false, response.getCode());
                                           TrackingManager.getInstance().trackAccountLogin("new_email_account", false,
                                                   response.getCode() + "", TextUtils.isEmpty(response.getMessage())
                                                           ? "error" : response.getMessage());
                                           String message = response.getMessage();
                                           // The server message may be null, and the pair carries
                                           // it unchanged to observers.
                                           errorLiveData.postValue(new Pair<>(response.getCode(), message));
                                           String errorMsg = formatDiagnosticInfo("pwd login fail", message);
                                           ReportCrashDelegate.Companion.getInstance().reportMessage(errorMsg);
                                       }
                                   }

                               }

                               @Override
                               public void onFailure(Throwable throwable) {
                                   // No toast is shown here; the UI learns of the failure only
                                   // from the code-2 error pair.
                                   super.onFailure(throwable);
                                   trackLoginResult(false, -1);
                                   String message = throwable.getMessage();
                                   TrackingManager.getInstance().trackAccountLogin("new_email_account", false,
                                           "-1", TextUtils.isEmpty(throwable.getMessage())
                                                   ? "error" : throwable.getMessage());
                                   errorLiveData.postValue(new Pair<>(2, StringUtils.getString(R.string.device_user_login_err_network_error)));
                                   String errorMsg = formatDiagnosticInfo("pwd login fail", message);
                                   ReportCrashDelegate.Companion.getInstance().reportMessage(errorMsg);

                               }

                           }

                );
    }


}
