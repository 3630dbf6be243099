/*
 * Fetches one feedback issue by id and publishes it to issueDetail. The request body is a JSON
 * object built by hand from the id. The loading state comes from the inherited postLoading when
 * the request is subscribed and postIdle when the stream ends.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.matter.ApiService;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.user.feedback.IssueBean;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.usermoudle.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import api.BaseResponseObserver;

public class ContactHistoryDetailViewModel extends BaseLifeViewModel {

    public MutableLiveData<IssueBean> issueDetail;

    public ContactHistoryDetailViewModel(@NonNull Application application) {
        super(application);
        issueDetail = new MutableLiveData();
    }

    public void loadIssueDetail(String issueId) {

        // 1. API 条件
        Map<String,Object> map = new HashMap<>();
        // The body has the keys type and args; for issueId "42", Gson produces an object with type
        // "api2" and args [42].
        map.put("type","api2");
        List<Object> args = new ArrayList<>();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id, before any
        // request is made.
        args.add(Integer.parseInt(issueId));
        map.put("args",args);
        String json = GsonUtils.toJson(map);
        // 2. 创建请求体
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                json
        );

        // doFinally runs after success, error or disposal, so the idle state is posted however the
        // request ends.
        ApiService.getInstance().getFeedbackIssue(body)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::postIdle)
                .subscribe(new BaseResponseObserver<IssueBean>() {
                    @Override
                    public void onSuccess(BaseResponse<IssueBean> bean) {
                        super.onSuccess(bean);
                        if (bean.isSuccess()) {
                            // An accepted reply with no data still posts null, so observers must
                            // handle a null issue; a rejected reply only shows a toast and leaves
                            // issueDetail unchanged.
                            if (bean.getData() != null) {
                                issueDetail.postValue(bean.getData());
                            } else {
                                issueDetail.postValue(null);
                            }
                        } else {
                            ToastUtils.showShort(bean.getMessage());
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
     * Matches the Consumer<Disposable> shape doOnSubscribe expects; the disposable is ignored.
     */
    public final void showLoading(Disposable d) throws Throwable {
        postLoading();
    }
}
