/*
 * Drives the first step of password recovery. It checks the entered account locally, asks the
 * server whether that account exists, and requests a reset code only if it does.
 * checkAccountExists and sendResetCode each run an RxJava chain that sets loading to true on
 * subscribe and back to false on termination. Results reach the view through message (text to
 * show) and codeSent (code requested). A positive existence check calls sendResetCode directly, so
 * the view only calls checkAccountExists once validateAccount returns an empty string. Whether the
 * account must be a phone number or an email depends on whether RegionUtils reports mainland
 * China.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.WeChatBean;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.ui.model.AccountRepository;
import com.galrador.usermoudle.R;

import app.config.AppChannelHelper;
import app.util.RegionUtils;
import app.util.StringHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import api.BaseResponseObserver;

public class ForgetPwdViewModel extends BaseLifeViewModel {

    /**
     * One repository instance serves both the existence check and the code request.
     */
    public final AccountRepository accountModel = new AccountRepository();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>("");
    /**
     * Only ever set to true, and only when the code request succeeds.
     */
    public MutableLiveData<Boolean> codeSent = new MutableLiveData<>();

    public ForgetPwdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The Disposable parameter fits the RxJava 3 doOnSubscribe Consumer signature, whose
     * functional interfaces declare throws Throwable, and it is ignored.
     */
    private void onCheckStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    /**
     * Bound to doOnTerminate, so it clears loading after both success and error of the check, but
     * not when the subscription is disposed before finishing.
     */
    private void onCheckEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onSendStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    /**
     * Returns an empty string when the account is acceptable, otherwise a localized format error.
     * Inside mainland China the account must be a phone number, elsewhere an email address. The
     * empty check runs on the raw text and the format check on the trimmed text, so surrounding
     * spaces are accepted.
     */
    public String validateAccount(String account) {
        if (RegionUtils.INSTANCE.isMainlandChina()) {
            if (TextUtils.isEmpty(account) || !StringHelper.isValidPhone(account.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_phone_format);
            }
        } else {
            if (TextUtils.isEmpty(account) || !StringHelper.isValidEmail(account.trim())) {
                return StringUtils.getString(R.string.device_user_login_err_email_format);
            }
        }
        return "";
    }

    public void checkAccountExists(String account) {
        accountModel.checkAccountStatus(account)
                .doOnSubscribe(this::onCheckStart)
                .doOnTerminate(this::onCheckEnd)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        // A rejected response shows the server's own message, while an accepted
                        // one still has to be read for the existence flag.
                        if (response.isSuccess()) {
                            // The pro app returns a plain boolean, others a JSON object with "hasExist"
                            if (AppChannelHelper.INSTANCE.isProApp()) {
                                // For the pro app the data is cast straight to Boolean.
                                Boolean hasExist = (Boolean) response.getData();
                                if (hasExist) {
                                    sendResetCode(account);
                                } else {
                                    message.postValue(StringUtils.getString(R.string.user_account_not_exist));
                                }
                            } else {
                                // The non-pro data is turned into a string and parsed as JSON, so
                                // it must carry a boolean "hasExist". A null payload posts no
                                // message, though loading is still cleared by doOnTerminate.
                                if (response.getData() != null) {
                                    Object dataStr = response.getData();
                                    try {
                                        JSONObject jsonObject = new JSONObject(dataStr.toString());
                                        boolean hasExist = jsonObject.getBoolean("hasExist");
                                        if (hasExist) {
                                            sendResetCode(account);
                                        } else {
                                            message.postValue(StringUtils.getString(R.string.user_account_not_exist));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } else {
                            message.postValue(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Any transport failure maps to the same generic network error text,
                        // whatever the exception says.
                        message.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));
                    }
                });
    }

    public final void onSendEnd() throws Throwable {
        loading.postValue(false);
    }

    /**
     * Builds the request bean with the forget-password flag set and puts the account into its
     * phone field, even when the account is an email address.
     */
    public void sendResetCode(String phone) {
        WeChatBean json = new WeChatBean(false);
        json.setForgetpassword(true);
        json.setPhone(phone);
        accountModel.sendVerificationCode(json)
                .doOnSubscribe(this::onSendStart)
                .doOnTerminate(this::onSendEnd)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            codeSent.setValue(true);
                        } else {
                            String msg = response.getMessage();
                            // A server message equal to "url", compared in lower case, is replaced
                            // by the too-many-codes text. Any other failure message is shown
                            // unchanged.
                            if (msg.toLowerCase().equals("url")) {
                                message.postValue(StringUtils.getString(R.string.device_user_signup_get_code_too_many));
                            } else {
                                message.postValue(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        message.postValue(StringUtils.getString(R.string.device_user_login_err_network_error));
                    }
                });
    }
}
