/*
 * Pages through the feedback issue list twenty items at a time. currentPage is the next page to
 * request: loadNextPage asks for it and advances it only on success. refresh always asks for page
 * 1 and afterwards leaves currentPage pointing at page 2. Requests subscribe on the IO scheduler,
 * are bound to this ViewModel through RxLife, and deliver results with postValue into separate
 * refresh and load-more LiveData.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.user.feedback.IssueResponse;
import com.galrador.ui.model.IssueRepository;
import com.galrador.usermoudle.R;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.schedulers.Schedulers;

import api.BaseResponseObserver;

public class ContactHistoryViewModel extends BaseLifeViewModel {

    public final int pageSize = 20;
    public final IssueRepository issueModel;
    public final MutableLiveData<IssueResponse> refreshResult; // 下拉刷新结果
    public final MutableLiveData<IssueResponse> loadMoreResult; // 加载更多结果
    /**
     * Starts at 1 and is the page number the next loadNextPage call requests.
     */
    public int currentPage;

    public ContactHistoryViewModel(@NonNull Application application) {
        super(application);
        currentPage = 1;
        issueModel = new IssueRepository();
        refreshResult = new MutableLiveData<>();
        loadMoreResult = new MutableLiveData<>();
    }

    public void loadNextPage() {
        issueModel.fetchIssueList(currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(new BaseResponseObserver<IssueResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<IssueResponse> issueResponseBaseResponse) {
                        super.onSuccess(issueResponseBaseResponse);
                        if (issueResponseBaseResponse.isSuccess()) {
                            // Advancing only after success means a failed page is requested again
                            // on the next call; after pages 1 and 2 load, currentPage is 3.
                            currentPage++;
                            loadMoreResult.postValue(issueResponseBaseResponse.getData()); // Post the data
                        } else {
                            ToastUtils.showShort(issueResponseBaseResponse.getMessage());
                            // A null value on loadMoreResult marks both a server rejection and a
                            // network failure.
                            loadMoreResult.postValue(null); // Post null for failure
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadMoreResult.postValue(null); // Post null for failure
                        ToastUtils.showLong(R.string.device_user_login_err_network_error);
                    }
                });
    }

    public void refresh() {
        issueModel.fetchIssueList(1, pageSize)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(new BaseResponseObserver<IssueResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<IssueResponse> issueResponseBaseResponse) {
                        super.onSuccess(issueResponseBaseResponse);
                        if (issueResponseBaseResponse.isSuccess()) {
                            // After a successful refresh of page 1, the next page to load is 2.
                            currentPage = 1;
                            currentPage ++;
                            refreshResult.postValue(issueResponseBaseResponse.getData()); // Post the data
                        } else {
                            ToastUtils.showShort(issueResponseBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ToastUtils.showLong(R.string.device_user_login_err_network_error);
                        // A failed refresh posts null on loadMoreResult, not refreshResult, and a
                        // rejected refresh posts nothing at all.
                        loadMoreResult.postValue(null); // Post null for failure
                    }
                });
    }
}
