/*
 * Checks a phone or email account string against the rule for its region and runs the server
 * checks for binding it, exposing loading, error text and success flags as LiveData. verifyAccount
 * asks checkAccountStatus whether the account exists: if the server's hasExist is false it sets
 * accountAvailable, otherwise it calls bindAccount with the same credentials. bindAccount calls
 * verifyCredentials, then sets bindSuccess when its hasExist is false or posts a region-specific
 * error when it is true. bindWechat sends a WeChatBean through sendVerificationCode and sets
 * wechatBindSuccess. Each request toggles the one shared loading flag through its own start and
 * end hooks.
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

import app.util.RegionUtils;
import app.util.StringHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import api.BaseResponseObserver;

/**
 * 绑定账户 ViewModel
 */
public class BindAccountViewModel extends BaseLifeViewModel {

    /**
     * Final, and shared by every request in this view model.
     */
    public final AccountRepository repository = new AccountRepository();

    // 加载状态
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    // 错误信息
    public MutableLiveData<String> errorMessage = new MutableLiveData<>("");
    // 微信绑定成功
    public MutableLiveData<Boolean> wechatBindSuccess = new MutableLiveData<>();
    // 账户可用
    public MutableLiveData<Boolean> accountAvailable = new MutableLiveData<>(false);
    // 绑定成功
    public MutableLiveData<Boolean> bindSuccess = new MutableLiveData<>(false);

    public BindAccountViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 验证账户格式
     */
    public String getAccountError(String account) {
        // Returns an empty string for valid input, otherwise the region's format message.
        // isValidAccount applies the same two checks, so the two must change together.
        // Whitespace-only input passes TextUtils.isEmpty and reaches the validator trimmed to "".
        // In mainland China the check is StringHelper.isValidUrl, and a rejection returns the
        // phone-format message.
        if (RegionUtils.isMainlandChina()) {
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
     * 验证账户是否可用
     */
    public void bindAccount(String account, String password) {
        // Runs when verifyAccount finds the account already exists, or when called directly. The
        // data's toString() is parsed as JSON and must hold a boolean hasExist: true posts the
        // region's already-bound error, false sets bindSuccess. With null data, or text without a
        // boolean hasExist, only loading changes, and the JSONException is just printed.
        repository.verifyCredentials(account, password)
                .doOnSubscribe(this::onBindStart)
                .doOnTerminate(this::onBindEnd)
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
                                        if (RegionUtils.isMainlandChina()) {
                                            errorMessage.postValue(StringUtils.getString(R.string.error_bind_other_phone));
                                        } else {
                                            errorMessage.postValue(StringUtils.getString(R.string.error_bind_other_email));
                                        }
                                    }else{
                                        bindSuccess.setValue(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A server refusal is shown with the server's own message, while
                            // transport failures below use the fixed network-error string.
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
     * 验证账户格式是否有效
     */
    public boolean isValidAccount(String account) {
        // Same rules as getAccountError: this returns false exactly where that method returns a
        // message. Example: outside mainland China, null or "" returns false before any validator
        // runs.
        if (RegionUtils.isMainlandChina()) {
            if (TextUtils.isEmpty(account) || !StringHelper.isValidUrl(account.trim())) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(account) || !StringHelper.isValidEmail(account.trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证账户是否可用
     */
    public void verifyAccount(String account, String password) {
        // Only account is sent to checkAccountStatus; password is kept for the follow-up
        // bindAccount call made when hasExist is true. When hasExist is false, accountAvailable is
        // set true. One call can therefore run two requests in a row, each toggling loading
        // through its own hooks.
        repository.checkAccountStatus(account)
                .doOnSubscribe(this::onVerifyStart)
                .doOnTerminate(this::onVerifyEnd)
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
                                       // The second request starts from inside this callback with
                                       // the same credentials. Its outcome arrives through
                                       // bindSuccess or errorMessage, not accountAvailable.
                                       bindAccount(account, password);
                                    }else{
                                        accountAvailable.setValue(true);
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
     * Start hooks post true through doOnSubscribe and end hooks post false through doOnTerminate.
     * postValue lets them run on whatever thread the hook fires on. All three pairs write the same
     * loading field.
     */
    public final void onBindStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    public final void onBindEnd() throws Throwable {
        loading.postValue(false);
    }

    public final void onVerifyStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    public final void onVerifyEnd() throws Throwable {
        loading.postValue(false);
    }

    public final void onWechatBindStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    public final void onWechatBindEnd() throws Throwable {
        loading.postValue(false);
    }
    /**
     * Sends the WeChat data through repository.sendVerificationCode. Success sets
     * wechatBindSuccess. A message that equals "url" after toLowerCase, such as "URL", is replaced
     * by the too-many-codes string, and any other message is posted unchanged. Transport failures
     * post the network-error string.
     */
    public void bindWechat(WeChatBean weChatBean) {
        repository.sendVerificationCode(weChatBean)
                .doOnSubscribe(this::onWechatBindStart)
                .doOnTerminate(this::onWechatBindEnd)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            wechatBindSuccess.setValue(true);
                        } else if (response.getMessage().toLowerCase().equals("url")) {
                            errorMessage.postValue(StringUtils.getString(R.string.device_user_signup_get_code_too_many));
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
}
