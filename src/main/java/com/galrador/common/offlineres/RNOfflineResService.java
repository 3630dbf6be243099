/*
 * Checks whether a newer React Native offline resource package exists, and supplies the
 * RN-specific folder names, paths and zip path that the inherited download and unzip steps use.
 * requestOfflineUpdateInfo asks the server for the package info for this app version and compares
 * its rnVersion with the version stored under "rn_offline_version". If they differ, it starts a
 * download; if they match but a temp unzip folder is left over, it resumes unzipping; in every
 * other case it clears the processing flag. saveOfflineResVersion writes the version back under
 * the same key.
 */
package com.galrador.common.offlineres;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import api.BaseResponseObserver;

import app.base.BaseApplication;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.h5.RNOfflineVersionBean;
import com.galrador.common.utils.AppVersionUtils;
import com.galrador.common.utils.OfflineResourceUtils;
import com.galrador.common.utils.RxSchedulerUtils;
import com.rxjava.rxlife.RxLife;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import app.matter.ApiService;

import io.reactivex.rxjava3.core.Observable;

import app.util.AndroidUtil;
import app.util.MmkvStore;
import app.util.XlogLogger;

/**
 * RN离线资源服务
 */
public class RNOfflineResService extends BaseOfflineResService {

    public static final String TAG = "RNOfflineResService";

    @Override
    public String getOfflineUnZipDirName() {
        return "offline_rn";
    }

    @Override
    public String getOfflineUnZipNewDirName() {
        return "new_offline_rn";
    }

    @Override
    public String getOfflineUnzipDirPath() {
        return OfflineResourceUtils.getRnDir();
    }

    @Override
    public String getOfflineUnzipNewDirPath() {
        return OfflineResourceUtils.getNewRnDir();
    }

    /**
     * The existence of this folder is what requestOfflineUpdateInfo uses to decide whether to
     * resume an unzip when the versions already match.
     */
    @Override
    public String getOfflineUnzipTempDirPath() {
        return OfflineResourceUtils.getTempRnDir();
    }

    @Override
    public String getOfflineZipFilePath() {
        return OfflineResourceUtils.getRnZipPath();
    }

    @Override
    public void requestOfflineUpdateInfo(LifecycleOwner lifecycleOwner) {
        // subscribeOn puts the request on the io scheduler. RxLife ties the subscription to
        // lifecycleOwner.
        getRNOfflinePkgUpdateInfo().subscribeOn(Schedulers.io())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new BaseResponseObserver<RNOfflineVersionBean>() {
                    @Override
                    public void onSuccess(BaseResponse<RNOfflineVersionBean> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            RNOfflineVersionBean rnOfflineVersionBean = response.getData();
                            if (rnOfflineVersionBean != null) {
                                // An empty default means the first run always differs from any
                                // non-empty server version.
                                String rnOfflineLocalVersion = MmkvStore.getInstance().getStringOrDefault("rn_offline_version", "");
                                XlogLogger.infoTagged(TAG, "requestRNOfflineUpdateInfo rnVersion: " + rnOfflineVersionBean.getRnVersion() + ", rnOfflineLocalVersion: " + rnOfflineLocalVersion + ", url: " + rnOfflineVersionBean.getAndroidUrl());

                                // TextUtils.equals treats null and "" as different. For example, a
                                // server version of "1.2" against a stored "" downloads, and so
                                // does a null server version against "".
                                if (!TextUtils.equals(rnOfflineVersionBean.getRnVersion(), rnOfflineLocalVersion)) {
                                    // Resets the inherited retry counter so each new version
                                    // starts counting from zero.
                                    h5RetryCount = 0;
                                    downH5OfflineResource(lifecycleOwner, rnOfflineVersionBean.getAndroidUrl());
                                    return;
                                } else {
                                    File unzipTempDirFile = new File(getOfflineUnzipTempDirPath());
                                    if (unzipTempDirFile.exists()) {
                                        XlogLogger.infoTagged(TAG, "requestOfflineUpdateInfo unzipTempDirFile exists" + unzipTempDirFile.getAbsolutePath());
                                        // The same version was already fetched, but a temp folder
                                        // remains, so unzipping restarts instead of downloading
                                        // again.
                                        unZipH5Offline(lifecycleOwner, false);
                                        return;
                                    }
                                }
                            }
                        } else {
                            XlogLogger.errorTagged(TAG, response.getCode() + " || " + (!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : ""));
                        }
                        // Reached on a failed response, null data, or matching versions with no
                        // temp folder.
                        updateProcessingOfflineRes(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path also clears the flag, so a later check is not blocked.
                        updateProcessingOfflineRes(false);
                        XlogLogger.errorTagged(TAG, "checkH5OfflinePkgUpdate error:" + (e != null ? e.getMessage() : ""));
                    }
                });
    }

    @Override
    public void saveOfflineResVersion(String rnOfflineVersion) {
        // Only a non-empty version sets the persistent "rn_res_update" marker and posts the update
        // event. An empty one is still stored below, which makes the next check download again.
        if (!TextUtils.isEmpty(rnOfflineVersion)) {
            MmkvStore.getInstance().putValue("rn_res_update", true);
            LiveEventBus.get("rn_res_update_event")
                    .post(true);
        }

        MmkvStore.getInstance().putValue("rn_offline_version", rnOfflineVersion);
    }

    /**
     * RN离线版本包下载地址
     */
    private Observable<BaseResponse<RNOfflineVersionBean>> getRNOfflinePkgUpdateInfo() {
        String versionName = AndroidUtil.getVersionName();
        // The server receives the numeric form of the app version name, together with the package
        // type below as a string.
        String versionNumericValue = AppVersionUtils.INSTANCE.getNumericVersion(versionName);
        String packName = BaseApplication.getAppContext().getPackageName();
        // Package names starting with "com.galrador.monitor" send type 2; every other package sends
        // 1.
        int type = packName.startsWith("com.galrador.monitor") ? 2 : 1;
        return ApiService.getInstance().getRNOfflinePackage(versionNumericValue, String.valueOf(type)).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

}
