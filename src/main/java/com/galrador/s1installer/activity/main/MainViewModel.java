/*
 * Runs the main screen's background work. Each public method starts one server request or service
 * call through DeviceRepository, ApiService or a ServiceLocator service, and stores the result in
 * MmkvStore or UserPrefs rather than returning it; app-version results are also posted to
 * appVersionLiveData. Most requests subscribe on the io scheduler and are bound to this view
 * model's lifecycle with RxLife. Calls chain across methods: loadDeviceList ends in
 * fetchNotifyStatus on both success and failure, and fetchUserInfo writes the account and
 * enterprise ids that initMqtt then reads. isMqttInitAlready is the only mutable field, and it
 * keeps initMqtt from starting overlapping certificate fetches.
 */
package com.galrador.s1installer.activity.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.AppVersionBean;
import com.galrador.common.bean.common.ClassTreeBean;
import com.galrador.common.bean.common.network.WifiUpgradeLogBean;
import com.galrador.common.bean.common.notification.NotifyCationStatus;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.bean.user.ProductUsingListBean;
import com.galrador.common.bean.user.UserInfoResponse;
import com.galrador.common.offlineres.H5OfflineResService;
import com.galrador.common.service.AppServiceImpl;
import com.galrador.common.service.DeviceErrorServiceImpl;
import com.galrador.common.service.LogService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.JsonUtils;
import com.galrador.common.utils.LocationUtils;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.utils.DeviceUtils;
import com.galrador.corebiz.mqtt.MqttHelper;
import com.galrador.s1installer.bean.DeviceConfigDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;

import api.BaseResponseObserver;

import app.base.BaseApplication;
import cache.AppCacheManager;
import app.matter.ApiService;
import app.repository.DeviceRepository;
import app.util.LanguageUtils;
import app.util.MmkvStore;
import app.util.RegionUtils;
import app.util.XlogLogger;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;


import io.reactivex.rxjava3.core.Observer;

public class MainViewModel extends BaseLifeViewModel {

    private static final String TAG = "MainViewModel";
    /**
     * Set when initMqtt starts a certificate fetch. It is reset to false when that attempt ends
     * with an error or without any usable certificate, so a later call can retry; once a
     * connection is started it stays true.
     */
    private boolean isMqttInitAlready = false;
    /**
     * Sentinel that combineDeviceLists returns when either response code is not "0". onNext
     * compares by identity, so only this exact instance is recognised as the failure case.
     */
    private static final List<AddDeviceBean> NO_DEVICE_LIST = java.util.Collections.unmodifiableList(new java.util.ArrayList<>());

    public DeviceRepository repository = new DeviceRepository();

    /**
     * Posted only when the server reports a version code above the installed one; the up-to-date
     * case posts nothing.
     */
    public MutableLiveData<AppVersionBean> appVersionLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> notifyEnabledLiveData = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取设备配置参数
     */
    public void loadDeviceConfig() {
        // Unlike most requests here, this one is not tied to the view model's lifecycle with
        // RxLife. The data is stored as a JSON string under DEVICE_CONFIG_SHOW_PARAM, and a failed
        // or null-data response leaves any earlier stored value in place.
        repository.fetchDeviceConfigs().subscribeOn(Schedulers.io()).subscribe(new BaseResponseObserver<List<DeviceConfigDataBean>>() {

            @Override
            public void onSuccess(BaseResponse<List<DeviceConfigDataBean>> response) {
                super.onSuccess(response);
                if (response.isSuccess() && response.getData() != null) {
                    MmkvStore.getInstance().putValue("DEVICE_CONFIG_SHOW_PARAM", JsonUtils.getInstance().toJson(response.getData()));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                // The null check lets the log call proceed when onFailure receives no throwable;
                // in that case the message is simply omitted.
                if (t != null) {
                    XlogLogger.errorTagged(MainViewModel.getTag(), "checkDeviceConfigParam error=" + t.getMessage());
                } else {
                    XlogLogger.errorTagged(MainViewModel.getTag(), "checkDeviceConfigParam error");
                }
            }
        });
    }

    /**
     * 通知服务器当前语言
     */
    public void switchLanguage() {
        HashMap<String, Object> params = new HashMap<>();
        // The tag is sent as a single form field named lang. The result is only logged, so a
        // failed update is not retried from here.
        params.put("lang", LanguageUtils.getLanguageTag());
        repository.submitForm(params).subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(new BaseResponseObserver<Object>() {

                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        XlogLogger.debugTagged("switchLang", "onResponse: 设置语言结果 " + baseResponse.isSuccess());
                    }
                });

    }

    /**
     * 检查设备错误码版本更新
     */
    public void checkDeviceErrorVersion() {
        ((DeviceErrorServiceImpl) ServiceLocator.getInstance().getService(DeviceErrorServiceImpl.Companion.getTAG())).checkDeviceErrorVersionUpdate();
    }

    /**
     * 检查离线文件是否存在
     */
    public void checkH5OfflineRes(LifecycleOwner lifecycleOwner) {
        ((H5OfflineResService) ServiceLocator.getInstance().getService(H5OfflineResService.TAG)).checkH5OfflineZipFileExist(lifecycleOwner);
    }

    public void clearLocalState() {
        // Delegates entirely to AppCacheManager; fields of this view model, such as
        // isMqttInitAlready, are not reset.
        AppCacheManager.getInstance().clear();
    }

    /**
     * 检查App更新
     */
    public void checkAppUpdate() {
        ((AppServiceImpl) ServiceLocator.getInstance().getService(AppServiceImpl.Companion.getTAG())).checkAppVersion().subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new BaseResponseObserver<AppVersionBean>() {
                    @Override
                    public void onSuccess(BaseResponse<AppVersionBean> baseResponse) {
                        super.onSuccess(baseResponse);
                        // For example, a server verCode of 42 with an installed code of 42 takes
                        // the clearing branch, while 43 posts the bean to appVersionLiveData for
                        // the UI.
                        if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                            // When the server's version code is not above the value from AppUtils.getAppVersionCode(),
                            // any pending-update record is cleared, so no stale update prompt
                            // survives.
                            if (baseResponse.getData().getVerCode() <= AppUtils.getAppVersionCode()) {
                                // 已经是最新版本
                                MmkvStore.getInstance().putValue("update_app_version_code", 0);
                                MmkvStore.getInstance().putValue("update_app_file_hash", "");
                                MmkvStore.getInstance().putValue("update_app_current_new_version", "");
                                // The downloaded package at getUpdateApkPath is deleted as well,
                                // so no installer file is kept once the installed version matches
                                // or exceeds the server's.
                                FileUtils.delete(app.util.FileUtils.getUpdateApkPath());
                            } else {
                                // 有新版本，发布LiveData通知UI
                                appVersionLiveData.postValue(baseResponse.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XlogLogger.error("checkAppVersion error:" + (e != null ? e.getMessage() : ""));
                    }
                });
    }

    public void loadDeviceList() {
        // zip waits for both the class tree and the product list and pairs their results through
        // combineDeviceLists. If either request fails, the chain goes to onError and onNext is not
        // called.
        io.reactivex.rxjava3.core.Observable.zip(
                        repository.fetchClassTree(),
                        repository.fetchProductList(),
                        this::combineDeviceLists
                )
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(new Observer<List<AddDeviceBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull List<AddDeviceBean> deviceList) {
                        // Because the check uses identity rather than emptiness, an empty list
                        // built from two successful responses is still saved and replaces the
                        // stored list. Only the sentinel leaves the stored list unchanged.
                        if (deviceList != null && deviceList != NO_DEVICE_LIST) {
                            repository.saveDeviceList(deviceList);
                        }
                        // 保存设备数量
                        saveDeviceCountValue(deviceList);
                        // 获取推送通知开关
                        fetchNotifyStatus();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 请求失败时仍获取推送通知开关
                        e.printStackTrace();
                        // The device count is not written on this path, so the value from the last
                        // successful load remains.
                        fetchNotifyStatus();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Both responses must carry code "0". Otherwise this returns an empty placeholder list, and onNext then skips the
     * save and records a device count of 0.
     */
    private List<AddDeviceBean> combineDeviceLists(ClassTreeBean classTreeBean, ProductUsingListBean productListBean) throws Throwable {
        // Codes are compared as strings from the "0" side, so a null code counts as a mismatch
        // rather than throwing.
        if ("0".equals(classTreeBean.getCode()) && "0".equals(productListBean.getCode())) {
            return repository.buildDeviceList(classTreeBean, productListBean);
        }
        return NO_DEVICE_LIST;
    }


    public void flushLogs() {
        // The only effect here is a call to LocationUtils.refreshLocation().
        LocationUtils.getInstance().refreshLocation();
    }

    /**
     * 获取推送通知开关
     */
    public void fetchNotifyStatus() {
        repository.fetchNotifyStatus().subscribeOn(Schedulers.io()).to(RxLife.to(this)).subscribe(new BaseResponseObserver<NotifyCationStatus>() {
            @Override
            public void onSuccess(BaseResponse<NotifyCationStatus> baseResponse) {
                super.onSuccess(baseResponse);
                // The state is stored per account through saveNotifyState.
                // TrackingManager.updateUserProperties runs on every onSuccess call, even when
                // isSuccess is false and nothing was saved.
                if (baseResponse.isSuccess()) {
                    saveNotifyState(baseResponse.getData().isEnabled());
                }
                TrackingManager.getInstance().updateUserProperties();
            }
        });
    }

    public void fetchUserInfo() {
        // Results arrive on the main thread through RxLife.toMain. initMqtt is called only after
        // the account and enterprise ids are written, because it reads both back from UserPrefs.
        repository.fetchUserInfo().subscribeOn(Schedulers.io()).to(RxLife.toMain(this)).subscribe(new BaseResponseObserver<UserInfoResponse>() {

            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> baseResponse) {
                super.onSuccess(baseResponse);
                XlogLogger.debugTagged(MainViewModel.getTag(), "baseResponse = " + baseResponse.getData());
                if (baseResponse.isSuccess()) {
                    MmkvStore.getInstance().putValue("login_info", GsonUtils.toJson(baseResponse.getData()));
                    MmkvStore.getInstance().putValue("name", baseResponse.getData().getName());
                    UserPrefs.INSTANCE.setAccount(baseResponse.getData().getUserId());
                    UserPrefs.INSTANCE.setEnterpriseId(baseResponse.getData().getProviderId());
                    UserPrefs.INSTANCE.setRoleId(baseResponse.getData().getRoleId());
                    // In the China region the phone number is stored in the email slot of
                    // UserPrefs; elsewhere the email address is stored.
                    if (RegionUtils.isChinaRegion()) {
                        UserPrefs.INSTANCE.setEmail(baseResponse.getData().getPhone());
                    } else {
                        UserPrefs.INSTANCE.setEmail(baseResponse.getData().getEmail());
                    }
                    // The icon is stored only when it is non-empty, so a response without one
                    // keeps the previously stored value.
                    if (baseResponse.getData() != null && !TextUtils.isEmpty(baseResponse.getData().getIcon())) {
                        MmkvStore.getInstance().putValue("profile_photo_bytes", baseResponse.getData().getIcon());
                    }
                    initMqtt();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });

    }

    public void fetchDomainConfig() {
        // A code other than "0", missing data or an error all leave the three stored domains
        // unchanged. initOssConfig runs only after all three have been written.
        repository.fetchDomain().subscribeOn(Schedulers.io()).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<DomainBean>() {
            @Override
            public void onNext(@NonNull DomainBean domainBean) {
                if (TextUtils.equals(domainBean.getCode(), "0")) {
                    if (domainBean.getData() != null) {
                        MmkvStore.getInstance().putValue("wifi_config", domainBean.getData().getTcpDomain());
                        MmkvStore.getInstance().putValue("oa_url_config", domainBean.getData().getOaDomain());
                        MmkvStore.getInstance().putValue("h5_url_config", domainBean.getData().getH5Domain());
                        repository.initOssConfig();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void initMqtt() {
        // An account id of -1 is treated as no logged-in user.
        long userId = UserPrefs.INSTANCE.getAccount();
        String enterpriseId = UserPrefs.INSTANCE.getEnterpriseId();
        // All three conditions must hold: an account id other than -1, a non-empty enterprise id,
        // and no attempt already started. Otherwise the method only logs the values.
        if (userId != -1 && !TextUtils.isEmpty(enterpriseId) && !isMqttInitAlready) {
            isMqttInitAlready = true;
            // The certificate is read before the fetch so that onComplete can fall back to it. The
            // key is the account id followed by mqtt_login_certificate, for example
            // 1001mqtt_login_certificate.
            final String cert = MmkvStore.getInstance().getString(userId + "mqtt_login_certificate");
            repository.fetchOssKey().subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<String>() {
                // Marks that onNext received a non-empty certificate, so onComplete does not start
                // a second connection.
                private boolean connectStarted = false;

                @Override
                public void onNext(@NonNull String mqttCertificate) {
                    XlogLogger.debug("initMQTT: certificate empty = " + TextUtils.isEmpty(mqttCertificate));
                    if (!TextUtils.isEmpty(mqttCertificate)) {
                        connectStarted = true;
                        MmkvStore.getInstance().putValue(userId + "mqtt_login_certificate", mqttCertificate);
                        if (!MqttHelper.getInstance().isConnected()) {
                            // The connection is skipped when MqttHelper already reports one, so a
                            // repeated certificate does not reconnect.
                            MqttHelper.getInstance().connectDedicated(UserPrefs.INSTANCE.getAccount(), DeviceUtils.INSTANCE.getDeviceId());
                        }
                    } else {
                        // Clearing the guard lets a later initMqtt call try again when the server
                        // returns an empty certificate.
                        isMqttInitAlready = false;
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    XlogLogger.errorTagged(TAG, "initMQTT onError:" + (e != null ? e.getMessage() : ""));
                    isMqttInitAlready = false;
                }

                @Override
                public void onComplete() {
                    // This checks the certificate that was cached before the fetch, not the one
                    // just received. A stored certificate from an earlier session is enough to
                    // connect here, unless onNext already started a connection.
                    if (connectStarted) {
                        return;
                    }
                    if (!TextUtils.isEmpty(cert)) {
                        MqttHelper.getInstance().connectDedicated(UserPrefs.INSTANCE.getAccount(), DeviceUtils.INSTANCE.getDeviceId());
                    } else {
                        XlogLogger.debugTagged(TAG, "onComplete: mqttCertificate = null");
                        // With neither a fresh nor a cached certificate, no connection is made and
                        // the guard is cleared so initMqtt can run again.
                        isMqttInitAlready = false;
                    }
                }
            });
        } else {
            XlogLogger.debugTagged(TAG, "initMQTT: 初始化失败 userId = " + userId + " enterpriseId = " + enterpriseId + " isMqttInitAlready = " + isMqttInitAlready);
        }
    }

    /**
     * Unlike initMqtt, this method has no guard and no account check. A cached certificate
     * connects immediately when MqttHelper is not already connected, and only a missing
     * certificate triggers a fetch, whose result is stored under the same per-account key.
     */
    public void updateMqtt() {
        final long userId = UserPrefs.INSTANCE.getAccount();
        final String cert = MmkvStore.getInstance().getString(userId + "mqtt_login_certificate");
        if (!TextUtils.isEmpty(cert)) {
            if (!MqttHelper.getInstance().isConnected()) {
                MqttHelper.getInstance().connectDedicated(UserPrefs.INSTANCE.getAccount(), DeviceUtils.INSTANCE.getDeviceId());
            }

        } else {
            repository.fetchOssKey().subscribeOn(Schedulers.io()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<String>() {
                @Override
                public void onNext(@NonNull String mqttCertificate) {
                    XlogLogger.debug("updateMQTT: certificate empty = " + TextUtils.isEmpty(mqttCertificate));
                    if (!TextUtils.isEmpty(mqttCertificate)) {
                        MmkvStore.getInstance().putValue(userId + "mqtt_login_certificate", mqttCertificate);
                        if (!MqttHelper.getInstance().isConnected()) {
                            MqttHelper.getInstance().connectDedicated(UserPrefs.INSTANCE.getAccount(), DeviceUtils.INSTANCE.getDeviceId());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    XlogLogger.errorTagged(TAG, "updateMQTT onError:" + (e != null ? e.getMessage() : ""));
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    /**
     * 保存推送通知开关状态
     */
    private void saveNotifyState(boolean enabled) {
        long accountId = UserPrefs.INSTANCE.getAccount();
        // With account 1001 the key is user_notify_state_1001; with account -1 the key is just the
        // prefix user_notify_state_. The stored value is 1 for enabled and 0 for disabled.
        String key = "user_notify_state_" + (accountId == -1 ? "" : String.valueOf(accountId));
        MmkvStore.getInstance().putValue(key, enabled ? 1 : 0);
    }

    /**
     * 缓存设备数量
     */
    private void saveDeviceCountValue(List<AddDeviceBean> deviceList) {
        // Unlike saveNotifyState, the account id is appended even when it is -1, which gives
        // user_device_count_-1. A null list and an empty list both store 0.
        String key = "user_device_count_" + UserPrefs.INSTANCE.getAccount();
        if (deviceList == null || deviceList.isEmpty()) {
            MmkvStore.getInstance().putValue(key, 0);
        } else {
            MmkvStore.getInstance().putValue(key, deviceList.size());
        }
    }

    public void retryWifiUpgradeLogs() {
        // Pending WiFi upgrade logs are kept as a JSON array under the account id followed by
        // WIFI, for example 1001WIFI.
        String userId = UserPrefs.INSTANCE.getAccount() + "WIFI";
        String logJson = MmkvStore.getInstance().getValue(userId, "");
        if (StringUtils.isEmpty(logJson)) {
            return;
        }

        List<WifiUpgradeLogBean> logs = new Gson().fromJson(logJson, new TypeToken<List<WifiUpgradeLogBean>>() {
        }.getType());
        if (CollectionUtils.isEmpty(logs)) {
            return;
        }

        // Iterating over a copy lets the success callbacks remove entries from logs while later
        // requests are still being started. Each log is sent as its own request.
        for (WifiUpgradeLogBean log : new java.util.ArrayList<>(logs)) {
            ApiService.getInstance().pushWifiLog(log).subscribeOn(Schedulers.io())
                    .to(RxLife.to(this))
                    .subscribe(new BaseResponseObserver<Object>() {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            super.onSuccess(response);
                            // Callbacks can finish on different io threads, so each removal and
                            // rewrite of the stored array happens under a lock on the shared list.
                            // After each success the remaining logs are persisted, so logs that
                            // failed to send stay stored for the next call.
                            synchronized (logs) {
                                logs.remove(log);
                                MmkvStore.getInstance().putValue(userId, new Gson().toJson(logs));
                            }
                        }
                    });
        }
    }

    public void uploadSyncLog() {
        ((LogService) ServiceLocator.getInstance().getService(LogService.TAG)).uploadSynchronousLog();
    }

    public void uploadUpgradeLogAndUpdateVersion() {
        // The service is looked up once, and uploadUpgradeLog is started before updateVersion on
        // that same instance.
        LogService logService = (LogService) ServiceLocator.getInstance().getService(LogService.TAG);
        logService.uploadUpgradeLog();
        logService.updateVersion();
    }
    /**
     * Static accessor that the anonymous observers above use as the tag for their log calls.
     */
    public static String getTag() {
        return TAG;
    }
}
