/*
 * Asks the server to cancel a pending account action and routes to the main screen on success, or
 * shows a toast on a rejected or failed request. The request publishes true to loading when
 * subscribed and false when it finishes, with showLoading and hideLoading passed to Rx as method
 * references.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.ui.model.AccountActionRepository;
import com.galrador.usermoudle.R;

import io.reactivex.rxjava3.disposables.Disposable;

import api.BaseResponseObserver;

public class CancelLogoutViewModel extends BaseLifeViewModel {

    public AccountActionRepository logoutModel;

    public MutableLiveData<Boolean> loading;


    public CancelLogoutViewModel(@NonNull Application application) {
        super(application);
        logoutModel = new AccountActionRepository();
        loading = new MutableLiveData<>();
    }

    public void cancelLogout() {
        // doOnTerminate fires on completion or error but not on disposal, so loading is reset only
        // when the request actually finishes.
        logoutModel.requestAccountCancel().doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                super.onSuccess(objectBaseResponse);
                if (objectBaseResponse.isSuccess()) {
                    ARouterJumpHelper.toMain("login");
                } else {
                    ToastUtils.showShort(objectBaseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                ToastUtils.showShort(StringUtils.getString(R.string.device_user_login_err_network_error));
            }
        });
    }

    /**
     * The signature matches an Rx Consumer<Disposable> so it can be given to doOnSubscribe; the
     * disposable is unused, and hideLoading likewise matches an Rx Action for doOnTerminate.
     */
    public final void showLoading(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    public final void hideLoading() throws Throwable {
        loading.postValue(false);
    }
}
