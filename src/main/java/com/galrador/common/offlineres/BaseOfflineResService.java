/*
 * Manages an offline resource package through one run at a time: a run checks for an unpacked
 * copy, unpacks a stored zip when needed, asks for update info, and downloads a new zip with
 * delayed retries. It then unpacks that zip and records its version from version.json. Subclasses
 * supply the paths, the directory names, the update request and where the version is saved. The
 * isProcessingOfflineRes flag is claimed by the two public entry points and must be released
 * through updateProcessingOfflineRes(false) when a run ends, or no later run can start. A run
 * usually passes through checkH5OfflineZipFileExist, requestOfflineUpdateInfo,
 * downH5OfflineResource, downH5OfflineResourceReal and unZipH5Offline.
 */
package com.galrador.common.offlineres;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.galrador.common.service.DeviceInfoService;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.DownloadManager;
import com.rxjava.rxlife.RxLife;

import app.util.ExceptionFormatter;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import app.util.XlogLogger;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import org.json.JSONObject;

/**
 * 离线包基类
 */
public abstract class BaseOfflineResService implements DeviceInfoService {
    protected static final String TAG = BaseOfflineResService.class.getSimpleName();

    //解压离线资源最大数量阈值
    protected int UNZIP_OFFLINE_COUNT_THRESHOLD = 3;

    /**
     * Holds only the delayed download subscriptions from downH5OfflineResource, so clearData can
     * cancel a pending retry.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Counts failed downloads for the current URL; getH5RetryTimeout turns it into a delay, and
     * downH5OfflineResource gives up once it exceeds 3.
     */
    protected int h5RetryCount = 0;
    /**
     * Counts unpack attempts made by rechecks in one run; it is null until an entry point creates
     * it, so checkH5OfflineZipFileExist with checkUpdate true must not run before one of them.
     */
    protected AtomicInteger unZipH5OfflineAtomicCount;

    /**
     * True while a run is in progress; compareAndSet in the entry points makes a concurrent second
     * call only log and return.
     */
    protected AtomicBoolean isProcessingOfflineRes = new AtomicBoolean(false);

    /**
     * 获取离线包文件路径
     *
     * @return 文件路径
     */
    public abstract String getOfflineZipFilePath();

    /**
     * 获取离线解压文件路径
     *
     * @return 文件路径
     */
    public abstract String getOfflineUnzipTempDirPath();

    /**
     * 获取离线解压目录
     *
     * @return 文件路径
     */
    public abstract String getOfflineUnzipDirPath();

    /**
     * 获取离线新解压目录
     *
     * @return 文件路径
     */
    public abstract String getOfflineUnzipNewDirPath();

    /**
     * 获取解压后离线包名称
     *
     * @return 文件名称
     */
    public abstract String getOfflineUnZipDirName();

    /**
     * 获取解压后新离线包文件名称
     *
     * @return 新离线包文件名称
     */
    public abstract String getOfflineUnZipNewDirName();

    /**
     * 获取离线包更新信息
     *
     * @param lifecycleOwner 生命周期对象
     */
    public abstract void requestOfflineUpdateInfo(LifecycleOwner lifecycleOwner);

    /**
     * 保存离线资源版本
     *
     * @param version 版本号
     */
    public abstract void saveOfflineResVersion(String version);

    /**
     * Starts a run from the local check with checkUpdate false, so the first unpack is not counted
     * against the threshold.
     */
    public void checkH5OfflineZipFileExist(LifecycleOwner lifecycleOwner) {
        if (isProcessingOfflineRes.compareAndSet(false, true)) {
            XlogLogger.debugTagged(TAG, getClass().getSimpleName() + " checkOfflineZipFileExist start");
            unZipH5OfflineAtomicCount = new AtomicInteger(0);
            checkH5OfflineZipFileExist(lifecycleOwner, false);
        } else {
            XlogLogger.debugTagged(TAG, getClass().getSimpleName() + " checkOfflineZipFileExist is processing");
        }
    }
    /**
     * Starts a run by asking for update info directly, skipping the local unpack check.
     */
    public void checkOfflineUpdateInfo(LifecycleOwner lifecycleOwner) {
        if (isProcessingOfflineRes.compareAndSet(false, true)) {
            unZipH5OfflineAtomicCount = new AtomicInteger(0);
            XlogLogger.debugTagged(TAG, "requestOfflineUpdateInfo start");
            requestOfflineUpdateInfo(lifecycleOwner);
        } else {
            XlogLogger.debugTagged(TAG, "checkOfflineUpdateInfo is processing");
        }
    }

    /**
     * Releases the run flag, cancels pending delayed downloads and removes every DownloadManager
     * listener, so a download still in progress no longer reports back here.
     */
    public void clearData() {
        updateProcessingOfflineRes(false);
        compositeDisposable.clear();
        // 清理所有listener
        DownloadManager.getInstance().clearAllListeners();
    }

    @SuppressLint("CheckResult")
    public void downH5OfflineResource(final LifecycleOwner lifecycleOwner, final String offlineUrl) {
        // Without a network, the run ends here instead of waiting to retry.
        if (!NetworkUtils.isConnected()) {
            updateProcessingOfflineRes(false);
            return;
        }
        // Ends the run when the URL is empty or the fourth try has failed, and resets the count
        // for the next URL.
        if (TextUtils.isEmpty(offlineUrl) || h5RetryCount > 3) {
            XlogLogger.errorTagged(TAG, "downOfflineResource offline url empty");
            h5RetryCount = 0;
            updateProcessingOfflineRes(false);
            return;
        }

        // Waits for the delay from getH5RetryTimeout, bound to the lifecycle owner, so the attempt
        // is dropped if the owner ends first.
        Disposable disposable = Observable.just(1).delay(getH5RetryTimeout(), TimeUnit.SECONDS)
                .to(RxLife.to(lifecycleOwner))
                .subscribe(aLong -> downH5OfflineResourceReal(lifecycleOwner, offlineUrl));

        compositeDisposable.add(disposable);
    }


    @SuppressLint("CheckResult")
    private void downH5OfflineResourceReal(final LifecycleOwner lifecycleOwner, final String offlineUrl) {
        XlogLogger.debugTagged(TAG, "downOfflineResourceReal 开始下载离线包:" + offlineUrl);
        DownloadManager.getInstance().startDownload(offlineUrl, getOfflineZipFilePath(), new DownloadManager.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                XlogLogger.debugTagged(TAG, "downOfflineResourceReal 下载离线包进度:" + progress);
            }

            @Override
            public void onCompleted() {
                // If the owner was destroyed during the download, the flag is released and the zip
                // is left for a later local check to unpack.
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    updateProcessingOfflineRes(false);
                    return;
                }
                XlogLogger.warnTagged(TAG, "downOfflineResourceReal 离线包下载完成");
                // Unpacks with checkUpdate false, so the run ends after this unpack without
                // another update request.
                unZipH5Offline(lifecycleOwner, false);
                TrackingManager trackingManager = TrackingManager.getInstance();
                trackingManager.trackEvent("app_h5_download_result", true);
                h5RetryCount = 0;
            }

            @Override
            public void onError() {
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    updateProcessingOfflineRes(false);
                    return;
                }
                XlogLogger.warnTagged(TAG, "downOfflineResourceReal 下载离线包失败:");
                // Re-enters downH5OfflineResource, which applies the next delay or stops once the
                // limit is passed.
                h5RetryCount++;
                downH5OfflineResource(lifecycleOwner, offlineUrl);
                TrackingManager trackingManager = TrackingManager.getInstance();
                trackingManager.trackEvent("app_h5_download_result", false);
            }

            @Override
            public void onPaused() {
                XlogLogger.warnTagged(TAG, "downOfflineResourceReal 下载离线包暂停");
            }
        });
    }

    /**
     * Gives the delay in seconds by failures so far: 0 for the first try and the first retry, 5
     * before the second retry and 60 before the third. A fourth failure makes h5RetryCount 4 and
     * downH5OfflineResource stops, so at most four downloads are tried.
     */
    private int getH5RetryTimeout() {
        int delay;
        if (h5RetryCount == 0) {
            delay = 0;
        } else if (h5RetryCount == 1) {
            delay = 0;
        } else if (h5RetryCount == 2) {
            delay = 5;
        } else if (h5RetryCount == 3) {
            delay = 60;
        } else {
            delay = 0;
        }
        return delay;
    }


    /**
     * 解压并保存离线资源版本
     *
     * @param checkUpdate 是否检查更新
     */
    public void unZipH5Offline(final LifecycleOwner lifecycleOwner, final boolean checkUpdate) {
        // Unpacks on an IO thread and delivers the result on the main thread while the owner is
        // alive. The emitted value is the number of unpacked files or 0, and it is only logged,
        // because both result handlers branch on checkUpdate alone.
        Observable.<Integer>create(emitter -> {
            // 解压离线包到临时文件夹
            String offlineUnzipTempDirPath = BaseOfflineResService.this.getOfflineUnzipTempDirPath();
            File unzipTempDirFile = new File(offlineUnzipTempDirPath);
            File unzipDirFile = new File(BaseOfflineResService.this.getOfflineUnzipDirPath());
            XlogLogger.debugTagged(TAG, "unZipOffline unzipTempDirFile = " + unzipTempDirFile.getAbsolutePath()
                    + ", unzipDirFile = " + unzipDirFile.getAbsolutePath());
            // Clears the temp directory first so that files from an earlier unpack cannot mix into
            // this one.
            FileUtils.delete(unzipTempDirFile);
            List<File> unzipWwwFiles = ZipUtils.unzipFile(BaseOfflineResService.this.getOfflineZipFilePath(), offlineUnzipTempDirPath);
            String versionStr = null;
            // Needs a non-empty unpack result. If the live directory already exists, the new
            // content goes under the new directory name so the files in use are not replaced;
            // otherwise it becomes the live directory directly.
            if (unzipWwwFiles != null && !unzipWwwFiles.isEmpty()) {
                // 用新的离线包文件命名，防止重名
                if (unzipDirFile.exists()) {
                    XlogLogger.debugTagged(TAG, "unzipDirFile exists");
                    if (rename(unzipTempDirFile, BaseOfflineResService.this.getOfflineUnZipNewDirName(), true)) {
                        // The paths are joined to version.json directly, so the directory paths
                        // from subclasses must end with a separator.
                        versionStr = FileIOUtils.readFile2String(BaseOfflineResService.this.getOfflineUnzipNewDirPath() + "version.json");
                    }
                } else {
                    XlogLogger.debugTagged(TAG, "unzipDirFile not exists");
                    if (rename(unzipTempDirFile, BaseOfflineResService.this.getOfflineUnZipDirName(), true)) {
                        versionStr = FileIOUtils.readFile2String(BaseOfflineResService.this.getOfflineUnzipDirPath() + "version.json");
                    }
                }
                XlogLogger.debugTagged(TAG, "unZipOffline versionStr = " + versionStr);
                // Without a version file the run ends here; the flag is released now and again
                // when onNext runs.
                if (TextUtils.isEmpty(versionStr)) {
                    emitter.onNext(0);
                    updateProcessingOfflineRes(false);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(versionStr);
                    // Stores the version as text whatever its JSON type, e.g. 3 becomes "3".
                    String version = String.valueOf(jsonObject.get("version"));
                    saveOfflineResVersion(version);

                    XlogLogger.debugTagged(TAG, "parseAndSaveOfflineResVersion 离线包解压完成: " + version);
                    emitter.onNext(unzipWwwFiles.size());
                } catch (Exception e) {
                    XlogLogger.errorTagged(TAG, "parseAndSaveOfflineResVersion error: " + e.getMessage());
                    emitter.onNext(0);
                }
            } else {
                emitter.onNext(0);
            }
        }).subscribeOn(Schedulers.io())
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {
                        XlogLogger.errorTagged(TAG, "unZipOffline onComplete");
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // Errors thrown during the unpack, such as from ZipUtils or the rename,
                        // land here and are handled like a result: recheck when checkUpdate is
                        // set, otherwise end the run.
                        XlogLogger.errorTagged(TAG, "unZipOffline error: " + ExceptionFormatter.format(e) + ", checkUpdate: " + checkUpdate);
                        if (checkUpdate) {
                            checkH5OfflineZipFileExist(lifecycleOwner, true);
                        } else {
                            updateProcessingOfflineRes(false);
                        }
                    }

                    @Override
                    public void onNext(@NotNull Integer progress) {

                        XlogLogger.errorTagged(TAG, "unZipOffline progress onNext: " + progress + ", checkUpdate: " + checkUpdate);

                        // With checkUpdate, the local check runs again; it either retries the
                        // unpack, subject to the threshold, or moves on to the update request once
                        // the live directory exists.
                        if (checkUpdate) {
                            checkH5OfflineZipFileExist(lifecycleOwner, true);
                        } else {
                            updateProcessingOfflineRes(false);
                        }
                    }
                });
    }


    /**
     * This is the only place the run flag is set, and it resets neither h5RetryCount nor the
     * unpack counter.
     */
    public void updateProcessingOfflineRes(boolean isProcessingOfflineRes) {
        this.isProcessingOfflineRes.set(isProcessingOfflineRes);
    }


    /**
     * 检查离线资源解压文件是否存在，未存在：解压离线资源
     *
     * @param lifecycleOwner 生命周期对象
     * @param checkUpdate    是否检查更新
     */
    public void checkH5OfflineZipFileExist(LifecycleOwner lifecycleOwner, boolean checkUpdate) {
        // Runs the check on a new thread and hands off to requestOfflineUpdateInfo on the main
        // thread, but only if it emits.
        Observable.create(new ObservableOnSubscribe<LifecycleOwner>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<LifecycleOwner> emitter) throws Throwable {
                File unzipDirFile = new File(BaseOfflineResService.this.getOfflineUnzipDirPath());
                XlogLogger.debugTagged(TAG, "checkOfflineZipFileExist unzipDirFile: " + unzipDirFile.getAbsolutePath() + ", exists: " + unzipDirFile.exists());
                // If the live directory is missing and a zip is stored, the check starts an unpack
                // and returns without emitting; the unpack's own recheck then continues the run.
                if (!unzipDirFile.exists()) {
                    File zipFile = new File(BaseOfflineResService.this.getOfflineZipFilePath());
                    if (zipFile.exists()) {
                        if (checkUpdate) {
                            // The first unpack comes from the uncounted call with checkUpdate
                            // false; rechecks at counts 1 and 2 unpack again, and count 3 ends the
                            // run, so one run unpacks at most three times.
                            int unZipOfflineCount = unZipH5OfflineAtomicCount.incrementAndGet();
                            XlogLogger.debugTagged(TAG, "checkLocalOfflineZipExist unZipOfflineCount: " + unZipOfflineCount);
                            if (unZipOfflineCount >= UNZIP_OFFLINE_COUNT_THRESHOLD) {
                                XlogLogger.errorTagged(TAG, "checkLocalOfflineZipExist over threshold");
                                updateProcessingOfflineRes(false);
                                return;
                            }
                        }
                        unZipH5Offline(lifecycleOwner, true);
                        return;
                    } else {
                        // With neither the directory nor the zip present, the saved version is
                        // cleared, so the update request that follows carries an empty version.
                        BaseOfflineResService.this.saveOfflineResVersion("");
                    }
                }
                emitter.onNext(lifecycleOwner);
            }
        }).subscribeOn(Schedulers.newThread())
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(new DisposableObserver<LifecycleOwner>() {
                    @Override
                    public void onNext(@NotNull LifecycleOwner owner) {
                        XlogLogger.debugTagged(TAG, BaseOfflineResService.this.getClass().getSimpleName() + " checkOfflineZipFileExist onNext");
                        requestOfflineUpdateInfo(owner);
                    }

                    @Override
                    public void onComplete() {
                        XlogLogger.debugTagged(TAG, "checkOfflineZipFileExist onComplete");
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // An error in the check ends the run instead of requesting update info.
                        updateProcessingOfflineRes(false);
                        XlogLogger.errorTagged(TAG, "checkOfflineZipFileExist error: " + e.getMessage());
                    }
                });
    }

    /**
     * Renames the file or folder within its parent folder; with overwrite, an existing file or
     * folder of the new name is deleted first.
     */
    private static boolean rename(File file, String newName, boolean overwrite) {
        if (file == null || !file.exists() || TextUtils.isEmpty(newName)) {
            return false;
        }
        // Resolves the target in the same parent folder; the equality check keeps an overwrite
        // from deleting the source when it already has the new name.
        File target = new File(file.getParent(), newName);
        if (overwrite && target.exists() && !target.equals(file)) {
            FileUtils.delete(target);
        }
        return FileUtils.rename(file, newName);
    }
}
