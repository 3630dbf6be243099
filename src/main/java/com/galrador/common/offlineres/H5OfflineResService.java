/*
 * Implements the offline package for the H5 resources: paths come from OfflineResourceUtils, the
 * live and new directories are named offline_www and new_offline_www, and the installed version is
 * kept in MmkvStore under h5_offline_version. Its update request sends that stored version and an
 * app type, and the answer decides whether the base class downloads, unpacks again or ends the
 * run.
 */
package com.galrador.common.offlineres;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.matter.ApiService;
import app.base.BaseApplication;
import app.util.MmkvStore;
import app.util.XlogLogger;

import api.BaseResponseObserver;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.h5.H5OfflineVersionBean;
import com.galrador.common.utils.OfflineResourceUtils;
import com.galrador.common.utils.RxSchedulerUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import io.reactivex.rxjava3.core.Observable;

public class H5OfflineResService extends BaseOfflineResService {

    public static final String TAG = H5OfflineResService.class.getSimpleName();
    /**
     * Sent as the type parameter of the update request; getH5OfflinePkgUpdateInfo picks
     * TYPE_MONITOR when the package name has the monitor prefix and TYPE_APP otherwise.
     */
    public static final int TYPE_APP = 1;
    public static final int TYPE_MONITOR = 2;

    @Override
    public String getOfflineZipFilePath() {
        return OfflineResourceUtils.getH5ZipPath();
    }

    @Override
    public String getOfflineUnzipTempDirPath() {
        return OfflineResourceUtils.getTempOfflineDir();
    }

    @Override
    public String getOfflineUnzipDirPath() {
        return OfflineResourceUtils.getWwwDir();
    }

    @Override
    public String getOfflineUnzipNewDirPath() {
        return OfflineResourceUtils.getNewWwwDir();
    }

    @Override
    public String getOfflineUnZipDirName() {
        return "offline_www";
    }

    @Override
    public String getOfflineUnZipNewDirName() {
        return "new_offline_www";
    }

    @Override
    public void requestOfflineUpdateInfo(LifecycleOwner lifecycleOwner) {
        // Each branch that neither downloads nor unpacks releases the processing flag, because the
        // run would otherwise stay claimed.
        getH5OfflinePkgUpdateInfo()
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new BaseResponseObserver<H5OfflineVersionBean>() {
                    @Override
                    public void onSuccess(BaseResponse<H5OfflineVersionBean> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                XlogLogger.infoTagged(TAG, "requestH5OfflineUpdateInfo onResponse: " + response.getData().isNeedUpdate());
                                if (response.getData().isNeedUpdate()) {
                                    XlogLogger.debugTagged(TAG, "requestH5OfflineUpdateInfo: "
                                            + response.getData().getVersion() + ", url: " + response.getData().getUrl());
                                    // A new update starts with a fresh retry count, so failures
                                    // from an earlier URL do not shorten its retries.
                                    h5RetryCount = 0;
                                    downH5OfflineResource(lifecycleOwner, response.getData().getUrl());
                                } else {
                                    // When no update is needed but a temp directory remains, the
                                    // last unpack was not renamed into place; unZipH5Offline
                                    // deletes that directory and unpacks the stored zip again.
                                    File unzipTempDirFile = new File(getOfflineUnzipTempDirPath());
                                    if (unzipTempDirFile.exists()) {
                                        XlogLogger.infoTagged(TAG, "requestH5OfflineUpdateInfo unzipTempDirFile exists" + unzipTempDirFile.getAbsolutePath());
                                        unZipH5Offline(lifecycleOwner, false);
                                    } else {
                                        updateProcessingOfflineRes(false);
                                    }
                                }
                            } else {
                                updateProcessingOfflineRes(false);
                            }
                        } else {
                            XlogLogger.errorTagged(TAG, response.getCode() + " || " + (TextUtils.isEmpty(response.getMessage()) ? "" : response.getMessage()));
                            updateProcessingOfflineRes(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request ends the run, and nothing is retried until an entry
                        // point is called again.
                        updateProcessingOfflineRes(false);
                        XlogLogger.errorTagged(TAG, "checkH5OfflinePkgUpdate error:" + (e != null ? e.getMessage() : ""));
                    }
                });
    }

    @Override
    public void saveOfflineResVersion(String resVersion) {
        // The base class also calls this with an empty string when no package is stored, which
        // makes the next request send an empty version.
        MmkvStore.getInstance().putValue("h5_offline_version", resVersion);
    }

    /**
     * 从服务器获取离线资源版本
     *
     * @return H5离线资源版本
     */
    private Observable<BaseResponse<H5OfflineVersionBean>> getH5OfflinePkgUpdateInfo() {
        String resVersion = MmkvStore.getInstance().getStringOrDefault("h5_offline_version", "");
        // The type depends only on whether the app's package name starts with the monitor prefix;
        // a missing stored version is sent as the empty string.
        int type = BaseApplication.getAppContext().getPackageName().startsWith("com.galrador.monitor") ? TYPE_MONITOR : TYPE_APP;
        return ApiService.getInstance()
                .H5OfflinePkgUpdate(resVersion, type)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
}
