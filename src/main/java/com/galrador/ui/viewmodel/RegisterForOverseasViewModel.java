/*
 * Checks whether an email is already registered and opens the email verification screen.
 * checkEmailExists calls AccountSecurityRepository.checkAccount and posts loading around the
 * request. It turns the reply into a CommonResultBean on resultLiveData whose flag is true only
 * when the server reports that the account does not exist. The other form LiveData fields are not
 * written here.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.CommonResultBean;
import com.galrador.bean.WeChatBean;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.ui.activity.EmailVerificationActivity;
import com.galrador.ui.model.AccountSecurityRepository;
import com.galrador.usermoudle.R;

import app.util.ExceptionFormatter;
import app.util.XlogLogger;

import org.json.JSONException;
import org.json.JSONObject;

import api.BaseResponseObserver;

import io.reactivex.rxjava3.disposables.Disposable;

public class RegisterForOverseasViewModel extends BaseLifeViewModel {
    public static final String TAG = RegisterForOverseasViewModel.class.getSimpleName();
    public final AccountSecurityRepository repository = new AccountSecurityRepository();

    public final String sourceType = "from_server";

    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<String> emailLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> passwordLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> codeLiveData = new MutableLiveData<>("");
    public MutableLiveData<Boolean> sendingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> agreeCheckedLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> enableNextLiveData = new MutableLiveData<>();

    /**
     * Carries both the outcome flag and a message; after a parsed reply the email-exists message
     * is attached even when the flag is true, so the flag decides whether the message applies.
     */
    public MutableLiveData<CommonResultBean> resultLiveData = new MutableLiveData<>();

    public RegisterForOverseasViewModel(@NonNull Application application) {
        super(application);
    }

    public static String getTag() {
        return TAG;
    }

    private void showLoading(Disposable disposable) throws Throwable {
        loadingLiveData.postValue(true);
    }

    private void hideLoading() throws Throwable {
        loadingLiveData.postValue(false);
    }

    /**
     * The loading hooks sit before the scheduler transformer; because they use postValue, the
     * thread they run on does not affect delivery.
     */
    public void checkEmailExists(String email) {
        repository
                .checkAccount(email)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        super.onSuccess(data);
                        // The data's toString() is parsed as JSON and read for "hasExist"; for
                        // example {"hasExist":true} yields flag false with the exists message.
                        // Missing data, a failed response, or a JSONException (including a missing
                        // key) all fall through to the network-error result.
                        if (data.isSuccess() && data.getData() != null) {
                            Object object = data.getData();
                            try {
                                JSONObject jsonObject = new JSONObject(object.toString());
                                boolean hasExist = jsonObject.getBoolean("hasExist");
                                resultLiveData.postValue(new CommonResultBean(!hasExist
                                        , StringUtils.getString(R.string.user_signup_get_code_email_exist)));
                                return;
                            } catch (JSONException e) {
                                XlogLogger.errorTagged(TAG, "hasExistAccount error: " + ExceptionFormatter.format(e));
                            }
                        }

                        // 请检查网络后再试
                        resultLiveData.postValue(new CommonResultBean(false
                                , StringUtils.getString(R.string.device_user_login_err_network_error)));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // 请检查网络后再试
                        resultLiveData.postValue(new CommonResultBean(false
                                , StringUtils.getString(R.string.device_user_login_err_network_error)));
                    }
                });
    }

    /**
     * Passes the WeChatBean, null and the integers 1 and 1 straight to the launcher; this method
     * adds no logic of its own.
     */
    public void openEmailVerification(Context context, WeChatBean weChatBean) {
        EmailVerificationActivity.Launcher.launch(context, weChatBean, null, 1, 1);
    }

}
