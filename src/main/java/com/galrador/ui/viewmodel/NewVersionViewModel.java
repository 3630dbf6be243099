/*
 * Checks the server for a newer app version and downloads the update package, reporting results
 * through LiveData. checkAppVersion fetches an AppVersionBean on the io scheduler, delivers it on
 * the main thread tied to this ViewModel's lifecycle through RxLife, and sets appVersionLiveData,
 * or sets null on an error or a failed response. startDownload passes the URL from getDownloadUrl
 * and a local path to the shared DownloadManager singleton. Its callbacks post progress and a
 * boolean result, and either store the file hash or reset the stored update keys. cancelDownload
 * calls cancel on that same singleton instance.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.AppVersionBean;
import com.galrador.common.service.AppServiceImpl;
import com.galrador.common.service.ServiceLocator;
import com.rxjava.rxlife.RxLife;

import app.util.FileUtils;
import app.util.MmkvStore;
import app.util.RegionUtils;
import app.util.XlogLogger;

import api.BaseResponseObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.galrador.common.utils.DownloadManager;

public class NewVersionViewModel extends BaseLifeViewModel {
    public static final String TAG = NewVersionViewModel.class.getSimpleName();
    /**
     * Holds the latest version-check result; null means the request errored or the server reported
     * failure, while a successful response with no data leaves the previous value unchanged.
     */
    public MutableLiveData<AppVersionBean> appVersionLiveData = new MutableLiveData<>();

    /**
     * Progress values as passed to onProgress; onComplete also posts 100, so observers always see
     * a final 100 on completion.
     */
    public MutableLiveData<Integer> downloadProgressLiveData = new MutableLiveData<>();
    /**
     * Posted true after the file hash is stored and false after onError; cancellation posts
     * nothing, so a cancelled download produces no result here.
     */
    public MutableLiveData<Boolean> downloadResultLiveData = new MutableLiveData<>();

    public NewVersionViewModel(@NonNull Application application) {
        super(application);
    }

    public static String getTag() {
        return TAG;
    }

    public void cancelDownload() {
        DownloadManager.getInstance().cancel();
    }

    /**
     * Downloads the update package to the path from FileUtils.getUpdateApkPath(). Callbacks use
     * postValue, so they may arrive on any thread.
     */
    public void startDownload() {
        String path = FileUtils.getUpdateApkPath();
        // The URL is chosen at call time from the stored service host, so changing that host
        // between calls changes the download source.
        DownloadManager.getInstance().download(getDownloadUrl(), path, new DownloadManager.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                downloadProgressLiveData.postValue(progress);
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onDownloadComplete:");
                downloadProgressLiveData.postValue(100);
                // The downloaded file's MD5 is saved under update_app_file_hash. It is computed
                // only after the download completes.
                String md5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(path);
                MmkvStore.getInstance().putValue("update_app_file_hash", md5);
                downloadResultLiveData.postValue(true);
            }

            @Override
            public void onError() {
                Log.e(TAG, "onDownloadError: ");
                // On failure both stored update keys are reset, the version code to 0 and the hash
                // to an empty string, before observers receive false.
                MmkvStore.getInstance().putValue("update_app_version_code", 0);
                MmkvStore.getInstance().putValue("update_app_file_hash", "");
                downloadResultLiveData.postValue(false);
            }

            @Override
            public void onCancel() {
                // Cancellation only logs; the stored keys and all LiveData are left as they were.
                Log.d(TAG, "onDownloadCancel: ");
            }
        });
    }

    /**
     * Picks the URL in two steps: an exact match of the stored service_host against either test
     * host returns that host's test build URL; any other host falls through to the region check.
     * For example, a host matching neither test value on a device in the China region gets the zh
     * release package.
     */
    public final String getDownloadUrl() {
        String host = MmkvStore.getInstance().getString("service_host");
        if (host.equals("https://api-sit.company.example")) {
            return "https://storage-test.company.example/apk/test_update/test/app-debug.apk";
        } else if (host.equals("https://api-uat2.company.example")) {
            return "https://storage-test.company.example/apk/test_update/uat/app-debug.apk";
        }
        if (RegionUtils.isChinaRegion()) {
            return "https://cdn-cn.company.example/apk/app-release-zh.apk";
        } else {
            return "https://cdn-us.company.example/apk/app-release.apk";
        }
    }

    /**
     * The service is looked up by AppServiceImpl's key in ServiceLocator and cast to
     * AppServiceImpl, so that key has to resolve to that type.
     */
    public void checkAppVersion() {
        ((AppServiceImpl) ServiceLocator.getInstance().getService(AppServiceImpl.Companion.getServiceKey()))
                .checkAppVersion()
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new BaseResponseObserver<AppVersionBean>() {
                    @Override
                    public void onSuccess(BaseResponse<AppVersionBean> data) {
                        super.onSuccess(data);
                        // Three outcomes: success with data sets the bean, success without data
                        // only logs the message, and a failed response sets null.
                        if (data.isSuccess()) {
                            if (data.getData() != null) {
                                appVersionLiveData.setValue(data.getData());
                            } else {
                                XlogLogger.errorTagged(TAG, "" + data.getMessage());
                            }
                        } else {
                            appVersionLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e(TAG, "checkAppVersion error:" + throwable.getMessage());
                        // Errors set null just like a failed response, so observers handle both
                        // the same way.
                        appVersionLiveData.setValue(null);
                    }
                });
    }
}
