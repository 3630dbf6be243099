/*
 * Drives pairing through the device hotspot. It broadcasts a discovery request, asks the device
 * for its Wi-Fi and server connection status, builds a local device record from the heartbeat data
 * in DeviceInfoHolder, binds the device on the server and uploads Wi-Fi logs. Status replies reach
 * the screen through connectStatus for the retrying requests and deviceConnectStatus for the
 * polling and one-shot queries; errors become a ConnectStatus carrying the action and the message.
 * The four status request methods share one disposable, so disposeSubscription cancels only the
 * one started last. When a serial number fails the format check, it is looked up in MmkvStore
 * under "SN" plus the stored cpu id.
 */
package com.galrador.synchronous.ui.viewmodel;

import app.device.DeviceContext;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.common.bean.common.network.MySsidBean;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.bean.core.synchronous.ConnectStatus;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.BindDeviceResultBean;
import com.galrador.common.bean.device.common.DeviceStatusBean;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.LogService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.WifiConnectUtil;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.utils.GatewaySearcher;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import app.util.ByteUtils;
import app.util.XlogLogger;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;

import app.device.DeviceSnUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.base.BaseApplication;

public class TcpSynchronousViewModel extends BaseLifeViewModel {
    public static final String TAG = "TcpSynchronousViewModel";
    /**
     * Also stores the start, end and retry values that the setters and getters here forward to.
     */
    public final TcpSynchronousServerModel serverModel = new TcpSynchronousServerModel();
    /**
     * Overwritten by startConnectPolling, startConnectRetry, queryDeviceStatus and
     * retryDeviceStatus, so an earlier request keeps running once it is replaced.
     */
    public Disposable disposable;
    public MutableLiveData<DeviceStatusBean> deviceStatus = new MutableLiveData<>();
    public MutableLiveData<BindDeviceResultBean> bindResult = new MutableLiveData<>();
    /**
     * Receives the results and errors of startConnectRetry and retryDeviceStatus.
     */
    public MutableLiveData<ConnectStatus> connectStatus = new MutableLiveData<>();
    /**
     * Receives the results and errors of startConnectPolling and queryDeviceStatus.
     */
    public MutableLiveData<ConnectStatus> deviceConnectStatus = new MutableLiveData<>();
    /**
     * Filled by syncLocalDevices; buildLocalDevice reads it to keep a saved device name, so it
     * needs to be loaded first.
     */
    public MutableLiveData<List<DeviceListItemBean>> localDevices = new MutableLiveData<>();

    public TcpSynchronousViewModel(@NonNull Application application) {
        super(application);
    }

    public static String getTag() {
        return TAG;
    }
    /**
     * A null status bean is sent as null sn info; the Wi-Fi version and model fill the last two
     * arguments of the log.
     */
    public void uploadWifiLog(List<SSIDBean> ssidBeans,String curWifi, String sn,int step,SynchronousStatusBean synchronousStatusBean,String wifiVersion,String wifiModel) {
        LogService logService = (LogService) ServiceLocator.getInstance().getService(LogService.TAG);
        String snInfo=synchronousStatusBean!=null?new Gson().toJson(synchronousStatusBean):null;
        logService.postWifiLog(ssidBeans,curWifi,sn,step,snInfo,wifiVersion,wifiModel);
    }

    public void setRetryCount(long retryCount) {
        serverModel.setRetryCount(retryCount);
    }

    public void setStartTime(long startTime) {
        serverModel.setStartTime(startTime);
    }

    public void setEndTime(long endTime) {
        serverModel.setEndTime(endTime);
    }


    /**
     * Does nothing when no request has been started or the last one has already been cancelled.
     */
    public void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Stores the same two keys as the domain fetch in SynchronousViewModel, and only when the code
     * is "0" and data is present; errors are only logged.
     */
    public void fetchWifiConfig() {
        serverModel.requestDomain().subscribe(new DisposableObserver<DomainBean>() {
            @Override
            public void onNext(DomainBean response) {
                XlogLogger.infoTagged(TAG, "getWifiConfig onNext: " + response);
                if (response.getCode().equals("0") && response.getData() != null) {
                    MmkvStore.getInstance().putValue("wifi_config", response.getData().getTcpDomain());
                    MmkvStore.getInstance().putValue("oa_url_config", response.getData().getOaDomain());
                }
            }

            @Override
            public void onError(Throwable e) {
                XlogLogger.errorTagged(TAG, "getWifiConfig onError: " + (e != null ? e.getMessage() : ""));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The stored serial is used only when sn fails the format check and isOnline is true. For
     * example, an invalid sn with cpu id X reads key "SNX" and falls back to "NA". A valid sn, or
     * isOnline false, sends sn unchanged.
     */
    public void fetchDeviceStatus(String sn, boolean isOnline) {
        String deviceSn = sn;
        boolean isSnValid = DeviceSnUtils.isValidSnFormat(sn);
        if (!isSnValid && isOnline) {
            String cpuId = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
            deviceSn = MmkvStore.getInstance().getStringOrDefault("SN" + cpuId, "NA");
        }
        DeviceInfoServiceImpl deviceInfo = (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
        deviceInfo.getDeviceStatus(deviceSn)
                .to(RxLife.to(TcpSynchronousViewModel.this))
                .subscribe(new DisposableObserver<DeviceStatusBean>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull DeviceStatusBean response) {
                        XlogLogger.debugTagged(TAG, "getDeviceStatus onNext: " + response);
                        deviceStatus.postValue(response);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        XlogLogger.errorTagged(TAG, "getDeviceStatus onError: " + (e != null ? e.getMessage() : ""));
                        // Null tells observers that the request failed.
                        deviceStatus.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * hasDefaultTime gates the same serial substitution as fetchDeviceStatus; the bind always uses
     * add type 5 and the current time.
     */
    public void bindDevice(String sn, String model, String name, boolean hasDefaultTime) {
        String deviceSn = sn;
        boolean isSnValid = DeviceSnUtils.isValidSnFormat(sn);

        if (!isSnValid && hasDefaultTime) {
            String cpuId = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
            deviceSn = MmkvStore.getInstance().getStringOrDefault("SN" + cpuId, "NA");
        }
        DeviceInfoServiceImpl deviceInfoService = (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
        deviceInfoService.bindDevice(deviceSn, model, name, 5, System.currentTimeMillis())
                .subscribe(new DisposableObserver<BindDeviceResultBean>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BindDeviceResultBean bindDeviceResultBean) {
                        XlogLogger.debug("bindDevice onNext:" + bindDeviceResultBean);
                        bindResult.postValue(bindDeviceResultBean);
                    }


                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // A failure is reported to the crash reporter before it becomes a bean
                        // with code "-1" and the exception message.
                        ReportCrashDelegate.Companion.getInstance().reportMessage("新ap配网失败: " + ExceptionFormatter.format(e));
                        XlogLogger.errorTagged(TAG, "bindDevice onError:" + e.getMessage());
                        BindDeviceResultBean resultBean = new BindDeviceResultBean();
                        resultBean.setCode("-1");
                        resultBean.setMessage(e.getMessage());
                        bindResult.postValue(resultBean);
                    }

                    @Override
                    public void onComplete() {
                        XlogLogger.error("bindDevice:onCompleted");
                    }
                });
    }


    public boolean isVersionCompatible(String wifiVersion) {
        try {
            XlogLogger.debugTagged(TAG, "compareVersion wifiVersion: " + wifiVersion);
            String[] segments = wifiVersion.split("\\.");
            if (segments.length == 4) {
                return false;
            }
            int major = Integer.parseInt(segments[0]);
            if (major == 1) {
                return true;
            }
            int minor = Integer.parseInt(segments[1]);
            if (minor == 0) {
                int patch = Integer.parseInt(segments[2]);
                return patch <= 5;
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "compareVersion error: " + ExceptionFormatter.format(e));
        }
        return false;
    }


    /**
     * A null status gives an empty bean. Otherwise the action is always "devStatus", and error
     * codes and status are copied only on success. The step is 1 for "getWifiConnectStatus", 2 for
     * "getServerConnectStatus", and left unset for other actions.
     */
    public SynchronousStatusBean toStatusBean(ConnectStatus connectStatus) {
        SynchronousStatusBean bean = new SynchronousStatusBean();
        if (connectStatus != null) {
            bean.setAction("devStatus");
            if (connectStatus.isSuccess()) {
                bean.setErrCodeList(connectStatus.getData().getErrCodeList());
                bean.setStatus(connectStatus.getData().getStatus());
            }
            if (TextUtils.equals(connectStatus.getAction(), "getWifiConnectStatus")) {
                bean.setStep(1);
            } else if (TextUtils.equals(connectStatus.getAction(), "getServerConnectStatus")) {
                bean.setStep(2);
            }
        }
        return bean;
    }


    /**
     * Sends {"action":"discoveryDevice"} through GatewaySearcher to port 6099.
     */
    public void sendDiscoveryRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "discoveryDevice");
        String gsonStr = GsonUtils.toJson(params);
        GatewaySearcher.sendSearch(gsonStr, 6099, true);
    }

    /**
     * Builds the record for the device reached over the hotspot from DeviceInfoHolder heartbeats
     * and MmkvStore values; the bindType of 5 matches the add type that bindDevice sends.
     */
    public DeviceListItemBean buildLocalDevice() {
        DeviceListItemBean itemBean = new DeviceListItemBean();
        itemBean.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
        int productType = DeviceInfoHolder.getInstance().getSnInfo().getParseProductType();
        itemBean.setProductType(productType);
        itemBean.setModel(DeviceInfoHolder.getInstance().getSnInfo().getParseModel());
        String cpuId = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_CPU_ID", "");
        itemBean.setCpuId(cpuId);
        // With no stored serial, the fallback is "NA" plus the cpu id, such as "NAX" for cpu id X.
        // A 16-character serial is used directly as the BLE serial; any other length goes through
        // buildBleSn.
        String mSN = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_SN", "NA" + cpuId);
        itemBean.setSn(mSN);
        if (mSN.length() == 16) {
            itemBean.setBleSn(mSN);
        } else {
            String bleSn = DeviceSnUtils.buildBleSn(productType, mSN);
            itemBean.setBleSn(bleSn);
        }
        byte[] wattsIn = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getWatts_in_sum();
        byte[] wattsOut = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getWatts_out_sum();
        // Net power decides charging: 120 in and 20 out gives 100, so charging; equal values give
        // 0, so not charging.
        int watts = ByteUtils.bytesToInt(wattsIn) - ByteUtils.bytesToInt(wattsOut);
        itemBean.setCharge(watts > 0);
        itemBean.setConnected(true);
        itemBean.setRequestType(1);
        byte[] soc = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getSoc();
        // For items that pass isProduct20, the oil value replaces the battery soc.
        if (DeviceSnUtils.isProduct20(productType)) {
            soc = DeviceInfoHolder.getInstance().getOilHeartbeatPack().getOilVal();
        }

        itemBean.setSoc(ByteUtils.bytesToInt(soc));
        itemBean.setDormancy(false);
        String deviceName = DeviceContext.getInstance().getDeviceName();

        // A blank name or "c" is cleared. A saved device with the same serial then overrides the
        // name with its stored one, even if that is empty.
        if (TextUtils.isEmpty(deviceName) || "c".equals(deviceName)) {
            deviceName = "";
        }
        // Null when syncLocalDevices has not posted yet, in which case the name from DeviceContext
        // stays.
        List<DeviceListItemBean> dataList = localDevices.getValue();

        if (dataList != null) {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                if (TextUtils.equals(dataList.get(i).getSn(), itemBean.getSn())) {
                    deviceName = dataList.get(i).getDeviceName();
                    break;
                }
            }
        }
        itemBean.setDeviceName(deviceName);
        itemBean.setAddState(5);
        String wifiVersion = MmkvStore.getInstance().getStringOrDefault("WIFI_VERSION", "");
        // Every "V" is stripped before comparing, so "V0.3.3" also sets add state 8 for
        // isProduct14 items.
        if (DeviceSnUtils.isProduct14(itemBean.getProductType()) && wifiVersion.replaceAll("V", "").equals("0.3.3")) {
            itemBean.setAddState(8);
        }
        itemBean.setAddTime(System.currentTimeMillis());
        itemBean.setBindType(5);
        itemBean.setRecordTime(System.currentTimeMillis());
        itemBean.setEmail(UserPrefs.getEmail());
        return itemBean;
    }


    /**
     * setValue has to run on the main thread. The throws clause lets these methods serve as RxJava
     * Consumer lambdas, whose accept may throw Throwable.
     */
    public final void postHttpStatus(String action, ConnectStatus status) throws Throwable {
        connectStatus.setValue(status);
        XlogLogger.debugTagged(TAG, "getDevStatus HTTP获取到" + action + status.toString());
    }

    /**
     * Builds a ConnectStatus with only the action and message, so observers get one type for both
     * outcomes.
     */
    public final void postHttpError(String action, Throwable throwable) throws Throwable {
        XlogLogger.debugTagged(TAG, "getDevStatus HTTP获取设" + action + "异常" + throwable.getMessage());
        ConnectStatus errorStatus = new ConnectStatus();
        errorStatus.setAction(action);
        errorStatus.setMsg(throwable.getMessage());
        connectStatus.setValue(errorStatus);
    }

    /**
     * Polling results go to deviceConnectStatus, not connectStatus.
     */
    public final void postLoopStatus(String action, ConnectStatus status) throws Throwable {
        deviceConnectStatus.setValue(status);
        XlogLogger.debugTagged(TAG, "getDevStatus 循环获取到" + action + status.toString());
    }

    public final void postLoopError(String action, Throwable throwable) throws Throwable {
        XlogLogger.debugTagged(TAG, "getDevStatus 循环获取到" + action + "异常" + throwable.getMessage());
        ConnectStatus errorStatus = new ConnectStatus();
        errorStatus.setAction(action);
        errorStatus.setMsg(throwable.getMessage());
        deviceConnectStatus.setValue(errorStatus);
    }

    public final void postDeviceStatus(String action, ConnectStatus status) throws Throwable {
        XlogLogger.debugTagged(TAG, "getDeviceStatus " + action + ", " + status.toString());
        deviceConnectStatus.setValue(status);
    }

    public final void postDeviceError(String action, Throwable throwable) throws Throwable {
        XlogLogger.debugTagged(TAG, "getDeviceStatus " + action + ", " + throwable.getMessage());
        ConnectStatus errorStatus = new ConnectStatus();
        errorStatus.setAction(action);
        errorStatus.setMsg(throwable.getMessage());
        deviceConnectStatus.setValue(errorStatus);
    }

    public final void postRetryStatus(String action, ConnectStatus status) throws Throwable {
        XlogLogger.debugTagged(TAG, "getDeviceStatusWithRetryCount " + action + ", " + status.toString());
        connectStatus.setValue(status);
    }

    public final void postRetryError(String action, Throwable throwable) throws Throwable {
        XlogLogger.debugTagged(TAG, "getDeviceStatusWithRetryCount " + action + ", error: " + throwable.getMessage());
        ConnectStatus errorStatus = new ConnectStatus();
        errorStatus
                .setAction(action);
        errorStatus
                .setMsg(throwable.getMessage());
        connectStatus.setValue(errorStatus);
    }

    /**
     * Rereads the saved list from MmkvStore on each call.
     */
    public List<MySsidBean> getWifiList() {
        return serverModel.loadWifiList();
    }

    public long getRetryCount() {
        return serverModel.getRetryCount();
    }

    /**
     * Requests the connection status after a three second delay.
     *
     * @param action 请求指令
     */
    public void startConnectPolling(String action) {
        // The request goes out at subscription. delay holds each reply for three seconds before
        // delivery, while errors pass through at once. Delay emits off the main thread, so
        // observeOn is needed before setValue.
        disposable = serverModel.requestConnectStatus(action)
                .delay(3, TimeUnit.SECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        status -> postLoopStatus(action, status),
                        throwable -> postLoopError(action, throwable)
                );
    }

    /**
     * 开始重试
     *
     * @param action     请求指令
     * @param retryCount 重试次数
     */
    public void startConnectRetry(String action, int retryCount) {

        // retry resubscribes after each error up to retryCount times, so a count of 2 allows three
        // attempts, and only the final error reaches postHttpError.
        disposable = serverModel.requestConnectStatus(action)
                .retry(retryCount)
                .subscribe(
                        status -> {
                            postHttpStatus(action, status);
                        }, throwable -> {
                            postHttpError(action, throwable);
                        }
                );
    }


    public void queryDeviceStatus(String action) {
        XlogLogger.debugTagged(TAG, "getDeviceStatus action: " + action);
        // Makes a single attempt with no retry; the result and the error both go to
        // deviceConnectStatus.
        disposable = serverModel.requestConnectStatus(action)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        status -> postDeviceStatus(action, status),
                        throwable -> postDeviceError(action, throwable)
                );
    }


    /**
     * 获取设备状态
     *
     * @param action 请求指令
     */
    public void retryDeviceStatus(String action, int retryCount) {

        // Uses the same retry rule as startConnectRetry: a retryCount of 0 makes one attempt.
        // Results and errors go to connectStatus.
        disposable = serverModel.requestConnectStatus(action)
                .retry(retryCount)
                .subscribe(
                        status -> {
                            postRetryStatus(action, status);
                        }, throwable -> {
                            postRetryError(action, throwable);
                        }
                );
    }

    public void syncLocalDevices() {
        DeviceItemService deviceItemService = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        // Deletes stored items with add state 4 that are not shared, yet posts the full list read
        // before the deletion, so those items still appear in localDevices. A read failure posts
        // nothing.
        deviceItemService.getLocalData()
                .subscribe(new DisposableObserver<List<DeviceListItemBean>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<DeviceListItemBean> result) {
                        if (result != null) {
                            DeviceItemService deviceItemService = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
                            for (int i = 0; i < result.size(); i++) {
                                DeviceListItemBean item = result.get(i);
                                if (item.getAddState() == 4 && item.getIsShareDevice() == 0) {
                                    XlogLogger.debugTagged(TAG, "getLocalData " + "delete: " + item);
                                    deviceItemService.deleteData(item.getSn());
                                }
                            }
                        }
                        localDevices.postValue(result);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public long getStartTime() {
        return serverModel.getStartTime();
    }

    public long getEndTime() {
        return serverModel.getEndTime();
    }

    /**
     * The fallback here is "NA" plus the cpu id, whereas fetchDeviceStatus and bindDevice fall
     * back to plain "NA".
     */
    public String getDeviceSn() {
        // The parsed serial from DeviceInfoHolder is returned as is when valid; otherwise it is
        // read from "SN" plus the cpu id.
        String deviceSn = DeviceInfoHolder.getInstance().getSnInfo().getParseSn();
        boolean isSnValid = DeviceSnUtils.isValidSnFormat(deviceSn);
        if (!isSnValid) {
            String cpuId = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
            deviceSn = MmkvStore.getInstance().getStringOrDefault("SN" + cpuId, "NA" + cpuId);
        }
        return deviceSn;
    }
}
