package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.WeChatBean;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.ui.model.AccountRepository;
import com.galrador.ui.model.AccountSecurityRepository;
import com.galrador.usermoudle.R;

import api.BaseResponseObserver;

/**
 * Change of the account email (EmailModifyActivity): step 1 checks the current password, step 2
 * sends a verification code to the new address. Each answer of the server goes to the screen
 * as it is (success or its message); a network failure shows the network-error toast.
 */
public class EmailModifyViewModel extends BaseLifeViewModel {

    private final AccountSecurityRepository securityRepository = new AccountSecurityRepository();
    private final AccountRepository accountRepository = new AccountRepository();
    private final MutableLiveData<BaseResponse<Object>> verifyPasswordResult = new MutableLiveData<>();
    private final MutableLiveData<BaseResponse<Object>> sendEmailCodeResult = new MutableLiveData<>();

    public EmailModifyViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<BaseResponse<Object>> verifyPasswordResult() {
        return verifyPasswordResult;
    }

    public MutableLiveData<BaseResponse<Object>> sendEmailCodeResult() {
        return sendEmailCodeResult;
    }

    public void verifyPassword(String password) {
        securityRepository.verifyPassword(password)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(resultObserver(verifyPasswordResult));
    }

    /** The code goes out with the email-update scene, as EmailVerificationActivity resends it. */
    public void sendEmailCode(String email) {
        WeChatBean bean = new WeChatBean(false);
        bean.setPhone(email);
        bean.setUpdateEmail(true);
        accountRepository.sendVerificationCode(bean)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(resultObserver(sendEmailCodeResult));
    }

    private BaseResponseObserver<Object> resultObserver(MutableLiveData<BaseResponse<Object>> target) {
        return new BaseResponseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> data) {
                super.onSuccess(data);
                target.setValue(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                ToastUtils.showShort(StringUtils.getString(R.string.device_user_login_err_network_error));
            }
        };
    }
}
