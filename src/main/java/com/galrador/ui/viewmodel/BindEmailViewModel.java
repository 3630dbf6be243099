/*
 * Checks an email, or a phone number in mainland China, on the device, then asks the server
 * through AccountSecurityRepository.checkAccount whether that account already exists. Loading,
 * error text and the outcome are exposed as LiveData. The two validators follow the same rules as
 * BindAccountViewModel's account checks, and sendEmailCode's single request toggles loading
 * through private hooks.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.ui.model.AccountSecurityRepository;
import com.galrador.usermoudle.R;

import app.util.RegionUtils;
import app.util.StringHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import api.BaseResponseObserver;

/**
 * 绑定邮箱 ViewModel
 */
public class BindEmailViewModel extends BaseLifeViewModel {

    public final AccountSecurityRepository repository = new AccountSecurityRepository();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public MutableLiveData<String> errorMessage = new MutableLiveData<>("");
    public MutableLiveData<Boolean> bindSuccess = new MutableLiveData<>(false);

    public BindEmailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * An empty string means valid; otherwise the region's format message is returned. isValidEmail
     * must apply the same checks, returning false wherever this returns text.
     */
    public String getEmailError(String email) {
        if (RegionUtils.isMainlandChina()) {
            if (TextUtils.isEmpty(email) || !StringHelper.isValidUrl(email.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_phone_format);
            }
        } else {
            if (TextUtils.isEmpty(email) || !StringHelper.isValidEmail(email.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_email_format);
            }
        }
        return "";
    }

    public boolean isValidEmail(String email) {
        if (RegionUtils.isMainlandChina()) {
            if (TextUtils.isEmpty(email) || !StringHelper.isValidUrl(email.trim())) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(email) || !StringHelper.isValidEmail(email.trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The one call made here is repository.checkAccount. Its data's toString() is parsed as JSON
     * with a boolean hasExist: true posts me_enter_email_wrong, false sets bindSuccess true. Null
     * data or a parse failure leaves errorMessage and bindSuccess unchanged, though loading still
     * returns to false.
     */
    public void sendEmailCode(String email) {
        repository.checkAccount(email)
                .doOnSubscribe(this::onSendStart)
                .doOnTerminate(this::onSendEnd)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                Object data = response.getData();
                                try {
                                    JSONObject jsonObject = new JSONObject(data.toString());
                                    boolean hasExist = jsonObject.getBoolean("hasExist");

                                    if(hasExist){
                                        errorMessage.postValue(StringUtils.getString(R.string.me_enter_email_wrong));
                                    }else{
                                        bindSuccess.setValue(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            errorMessage.postValue(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        errorMessage.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));
                    }
                });
    }

    /**
     * Loading hooks for sendEmailCode. They use postValue, so they work on whatever thread the
     * hooks run on.
     */
    private void onSendStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onSendEnd() throws Throwable {
        loading.postValue(false);
    }
}
