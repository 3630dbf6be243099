/*
 * Validates a password-change form and submits it. submitChangePassword first runs validateInputs,
 * which stops at the first failing rule and reports it through that field's message LiveData and
 * boolean error flag. Only when every rule passes does it look up the user service and call
 * changePassword. Server rejections with text and network failures are posted to
 * confirmPasswordMessage as a code and message pair, while success shows a toast and finishes the
 * top activity. The single-field validators repeat individual rules of the full check so they can
 * be run on their own.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.service.ServiceLocator;
import com.galrador.http.UserServiceImpl;
import com.galrador.usermoudle.R;

import app.util.StringHelper;
import app.util.XlogLogger;

import io.reactivex.rxjava3.disposables.Disposable;

import api.BaseResponseObserver;

public class ChangePwdViewModel extends BaseLifeViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    // 错误消息
    public MutableLiveData<String> oldPasswordMessage = new MutableLiveData<>("");
    public MutableLiveData<String> newPasswordMessage = new MutableLiveData<>("");
    /**
     * Only this field carries a code, because server and network errors from submitChangePassword
     * are reported under it too; local validation failures always use code 2.
     */
    public MutableLiveData<Pair<Integer, String>> confirmPasswordMessage = new MutableLiveData<>(new Pair<>(2, "")); // Initialize with a default value

    /**
     * The flags start unset (null) and become true when their field's check fails.
     */
    public MutableLiveData<Boolean> oldPasswordError = new MutableLiveData<>();
    public MutableLiveData<Boolean> newPasswordError = new MutableLiveData<>();
    public MutableLiveData<Boolean> confirmPasswordError = new MutableLiveData<>();

    public ChangePwdViewModel(@NonNull Application application) {
        super(application);
    }

    public void submitChangePassword(String oldPassword, String newPassword, String confirmPassword) {
        if (!validateInputs(oldPassword,newPassword, confirmPassword)) {
            return;
        }

        // The service is looked up on every submit and cast to UserServiceImpl, so the locator
        // must hold that implementation under its service key.
        UserServiceImpl userService = (UserServiceImpl) ServiceLocator.getInstance().getService(UserServiceImpl.Companion.getServiceKey());
        userService.changePassword(oldPassword, newPassword)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        super.onSuccess(objectBaseResponse);
                        if (objectBaseResponse.isSuccess()) {
                            ToastUtils.showShort(StringUtils.getString(R.string.me_profile_set_pass));
                            // On success, the activity returned by ActivityUtils.getTopActivity() is finished
                            // after the toast.
                            com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
                        } else {
                            // A rejection with a message is shown at the confirm field with the
                            // server's code; one with an empty or null message gets a generic
                            // server-error toast instead.
                            if (!TextUtils.isEmpty(objectBaseResponse.getMessage())) {
                                XlogLogger.debug("errorCode:" + objectBaseResponse.getCode());
                                confirmPasswordMessage.postValue(new Pair<>(objectBaseResponse.getCode(), objectBaseResponse.getMessage()));
                            } else {
                                ToastUtils.showShort(StringUtils.getString(R.string.me_profile_set_fail_server_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        confirmPasswordMessage.postValue(new Pair<>(2,StringUtils.getString(R.string.device_user_login_err_network_error)));
                    }
                });
    }

    /**
     * Applies the same format rule validateInputs uses: StringHelper.isValidPassword must pass and
     * the text must contain no space. It only writes state on failure, so an earlier true flag is
     * not cleared here.
     */
    public boolean validateConfirmPassword(String confirmPassword) {
        if (!StringHelper.isValidPassword(confirmPassword) || confirmPassword.contains(" ")) {
            confirmPasswordMessage.postValue(new Pair<>(2,StringUtils.getString(R.string.device_user_signup_set_password_tip)));
            confirmPasswordError.setValue(true);
            return false;
        }
        return true;
    }



    public boolean validateNewPassword(String newPassword) {
        if (!StringHelper.isValidPassword(newPassword) || newPassword.contains(" ")) {
            newPasswordMessage.postValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            newPasswordError.setValue(true);
            return false;
        }
        return true;
    }

    /**
     * Rules run in a fixed order and the first failure wins: old empty, new format, confirm
     * format, old equal to new, new different from confirm. Suppose old "Abc12345", new "Abc12345"
     * and confirm "Xyz98765" all pass isValidPassword: the check fails at the equality step and
     * only newPasswordError becomes true. The flags use setValue, so this must run on the main
     * thread, while the messages use postValue.
     */
    public boolean validateInputs(String oldPassword, String newPassword, String confirmPassword) {
        //输入旧密码判空
        if (StringUtils.isEmpty(oldPassword)) {
            oldPasswordMessage.postValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            oldPasswordError.setValue(true);
            return false;
        }


        if (!StringHelper.isValidPassword(newPassword) || newPassword.contains(" ")) {
            newPasswordMessage.postValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            newPasswordError.setValue(true);
            return false;
        }

        if (!StringHelper.isValidPassword(confirmPassword) || confirmPassword.contains(" ")) {
            confirmPasswordMessage.postValue(new Pair<>(2, StringUtils.getString(R.string.device_user_signup_set_password_tip)));
            confirmPasswordError.setValue(true);
            return false;
        }

        if (StringUtils.equals(oldPassword, newPassword)) {
            newPasswordMessage.postValue(StringUtils.getString(R.string.device_user_login_err_same_pw));
            newPasswordError.setValue(true);
            return false;
        }

        // The mismatch check comes after the format checks, so a confirm value that is both
        // malformed and different reports the format tip, not the mismatch text.
        if (!StringUtils.equals(newPassword, confirmPassword)) {
            confirmPasswordMessage.postValue(new Pair<>(2,StringUtils.getString(R.string.me_profile_set_fail_new_pwd_mismatch)));
            confirmPasswordError.setValue(true);
            return false;
        }

        // Only a fully passing validation resets the three flags, clearing any error left by an
        // earlier attempt.
        oldPasswordError.setValue(false);
        newPasswordError.setValue(false);
        confirmPasswordError.setValue(false);
        return true;
    }

    public boolean validatePasswordsMatch(String newPassword, String confirmPassword) {
        if (!StringUtils.equals(newPassword, confirmPassword)) {
            confirmPasswordMessage.postValue(new Pair<>(2,StringUtils.getString(R.string.me_profile_set_fail_new_pwd_mismatch)));
            confirmPasswordError.setValue(true);
            return false;
        }
        return true;
    }

    /**
     * Both loading helpers have the Rx Action and Consumer shapes so they can be passed as method
     * references to doOnTerminate and doOnSubscribe.
     */
    public final void hideLoading() throws Throwable {
        loading.postValue(false);
    }

    public final void showLoading(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }
}
