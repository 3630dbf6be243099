/*
 * Backs a device synchronization screen. It binds a device through the device-info service,
 * requests device status and Wi-Fi lists through a TcpSynchronousServerModel, loads and prunes
 * stored device records, saves server domain settings and uploads Wi-Fi logs. Results reach
 * observers through three MutableLiveData fields, each written with postValue from RxJava
 * callbacks, so callers can observe them on the main thread whichever thread the stream ends on.
 * deviceList is filled by loadLocalDevices and read by createDeviceListItem to carry over a custom
 * device name, so loading local devices first lets a rebuilt record keep that name. When an SN
 * fails the format check, bindDevice and fetchDeviceStatus can fall back to an SN stored under a
 * key built from the saved TCP CPU ID.
 */
package com.galrador.synchronous.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseApplication;
import app.device.DeviceSnUtils;
import app.util.DateUtils2;
import app.util.MmkvStore;
import app.util.XlogLogger;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.common.bean.common.network.MySsidBean;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.bean.core.synchronous.ConnectStatus;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.BindDeviceResultBean;
import com.galrador.common.bean.device.common.DeviceStatusBean;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.LogService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.WifiConnectUtil;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 同步服务
 */
public class OldSynchronousViewModel extends BaseLifeViewModel {

    public static final String TAG = "OldSynchronousViewModel";

    /**
     * Created once in the constructor; the start and end time accessors below delegate to it, so
     * those values are held by the model rather than by this ViewModel.
     */
    public final TcpSynchronousServerModel serverModel;

    public MutableLiveData<DeviceStatusBean> deviceStatusLiveData = new MutableLiveData<>();

    public MutableLiveData<BindDeviceResultBean> bindResultLiveData = new MutableLiveData<>();

    public MutableLiveData<ConnectStatus> connectStatusLiveData = new MutableLiveData<>();

    /**
     * Replaced as a whole by loadLocalDevices rather than appended to; until that emits it is
     * empty, and createDeviceListItem then keeps the request's own device name.
     */
    public List<DeviceListItemBean> deviceList = new ArrayList<>();

    public OldSynchronousViewModel(@NonNull Application application) {
        super(application);
        serverModel = new TcpSynchronousServerModel();
    }

    /**
     * Observers of bindResultLiveData get the service's bean on success, or a locally built bean
     * with code "-1" on failure, so a failed bind still arrives as a result.
     */
    public void bindDevice(String deviceSn, String cpuId, String localCiphertext, int relationship, long timestamp, boolean isProduct14) {
        String sn;
        //sn 无效时，用 CPU ID 拼一个
        if (!DeviceSnUtils.isValidSnFormat(deviceSn) && isProduct14) {
            String cpu = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
            sn = MmkvStore.getInstance().getStringOrDefault("SN" + cpu, "NA");
        } else {
            sn = deviceSn;
        }

        Observable<BindDeviceResultBean> observable = ((DeviceInfoServiceImpl) ServiceLocator.getInstance()
                .getService(DeviceInfoServiceImpl.TAG))
                .bindDevice(sn, cpuId, localCiphertext, relationship, timestamp);

        observable.subscribe(new DisposableObserver<BindDeviceResultBean>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull BindDeviceResultBean bindDeviceResultBean) {
                XlogLogger.errorTagged(TAG, "bindDevice:onNext:" + bindDeviceResultBean);
                // postValue is used because the service observable gives no guarantee of running
                // on the main thread here.
                bindResultLiveData.postValue(bindDeviceResultBean);
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                XlogLogger.errorTagged(TAG, "bindDevice:onError:" + e.getMessage());
                BindDeviceResultBean bindDeviceResultBean = new BindDeviceResultBean();
                // The throwable's message replaces the missing server response, so observers read
                // success and failure from the same fields.
                bindDeviceResultBean.setCode("-1");
                bindDeviceResultBean.setMessage(e.getMessage());
                bindResultLiveData.postValue(bindDeviceResultBean);
            }

            @Override
            public void onComplete() {
                XlogLogger.debugTagged(TAG, "bindDevice:onCompleted");
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Builds a new record from the request bean without changing it. The SSID is read from the
     * currently connected Wi-Fi, connected is forced true, requestType is set to 3 and addState to
     * 5, or to 8 for isProduct14 product types when isLocalData is true.
     */
    public DeviceListItemBean createDeviceListItem(boolean isLocalData, DeviceListItemBean bindDeviceRequestBean) {
        DeviceListItemBean localDeviceData = new DeviceListItemBean();
        localDeviceData.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
        localDeviceData.setProductType(bindDeviceRequestBean.getProductType());
        localDeviceData.setModel(bindDeviceRequestBean.getModel());
        localDeviceData.setSn(bindDeviceRequestBean.getSn());
        localDeviceData.setBleSn(bindDeviceRequestBean.getBleSn());
        localDeviceData.setConnected(true);
        localDeviceData.setRequestType(3);
        //兼容多次 给设备自定义名字了，则沿用该名字
        String deviceName = bindDeviceRequestBean.getDeviceName();
        // The loop does not break, so when several stored entries share the SN the last one's name
        // wins. For example, entries named "Kitchen" then "Office" for the same SN give "Office".
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getSn().equals(localDeviceData.getSn())) {
                deviceName = deviceList.get(i).getDeviceName();
            }
        }
        localDeviceData.setDeviceName(deviceName);
        localDeviceData.setCpuId(bindDeviceRequestBean.getCpuId());
        localDeviceData.setAddState(5);
        // isLocalData alone changes nothing: addState becomes 8 only when the product type also
        // passes isProduct14.
        if (DeviceSnUtils.isProduct14(localDeviceData.getProductType())) {
            if (isLocalData) {
                //特殊设备
                localDeviceData.setAddState(8);
            }
        }
        localDeviceData.setBindType(bindDeviceRequestBean.getBindType());
        return localDeviceData;
    }

    //读取wifi配置列表
    public List<MySsidBean> getSsidList() {
        return serverModel.loadWifiList();
    }

    /**
     * Unlike bindDevice, this subscription goes through RxLife.to(this), which binds it to this
     * ViewModel's lifecycle.
     */
    public void fetchDeviceStatus(String sn, boolean isDeviceStatusFirst) {
        // Same SN fallback as bindDevice: the SN stored for the saved CPU ID, or "NA".
        String newSn =
                !DeviceSnUtils.isValidSnFormat(sn) && isDeviceStatusFirst ?
                        MmkvStore.getInstance().getStringOrDefault("SN" +
                                MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID"), "NA")
                        : sn;
        serverModel.requestDeviceStatus(newSn).to(RxLife.to(OldSynchronousViewModel.this)).subscribe(new DisposableObserver<DeviceStatusBean>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull DeviceStatusBean statusBean) {
                deviceStatusLiveData.postValue(statusBean);
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                XlogLogger.errorTagged(TAG, "getDeviceStatus onError:" + e.getMessage());
                // Posting null on error marks the failure, so deviceStatusLiveData observers must
                // handle a null value.
                deviceStatusLiveData.postValue(null);
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Stores the emitted list as deviceList, then deletes from storage each entry with addState 4
     * and isShareDevice 0. Deleted entries stay in deviceList because the list is assigned before
     * the cleanup loop runs.
     */
    public void loadLocalDevices() {
        DeviceItemService service = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        Observable<List<DeviceListItemBean>> observable = service.getLocalData();
        observable.subscribe(new DisposableObserver<List<DeviceListItemBean>>() {

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<DeviceListItemBean> localData) {
                deviceList = localData;
                DeviceItemService service = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
                for (int i = 0; i < localData.size(); i++) {
                    DeviceListItemBean deviceData = localData.get(i);
                    if (deviceData.getAddState() == 4 && deviceData.getIsShareDevice() == 0) {
                        service.deleteData(deviceData.getSn());     //无效数据删除
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                XlogLogger.errorTagged(TAG, "loadLocalDevices onError:" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * The four time accessors only forward to serverModel, so their values are whatever it stores.
     */
    public void setStartTime(long startTime) {
        serverModel.setStartTime(startTime);
    }

    public void setEndTime(long endTime) {
        serverModel.setEndTime(endTime);
    }

    public long getStartTime() {
        return serverModel.getStartTime();
    }

    public long getEndTime() {
        return serverModel.getEndTime();
    }

    /**
     * Only a response with code "0" and non-null data is saved: the TCP domain goes under
     * "wifi_config" and the getOaDomain value under "oa_url_config". Any other response leaves the
     * stored values as they were.
     */
    public void fetchWifiConfig() {
        serverModel.requestDomain().subscribe(new DisposableObserver<DomainBean>() {
            @Override
            public void onNext(DomainBean result) {
                XlogLogger.infoTagged(TAG, "getWifiConfig onNext: " + result);
                if (result.getCode().equals("0") && result.getData() != null) {
                    //保存到mmkv
                    MmkvStore.getInstance().putValue("wifi_config", result.getData().getTcpDomain());
                    MmkvStore.getInstance().putValue("oa_url_config", result.getData().getOaDomain());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Guards against a null throwable so the log line still gets written, with an
                // empty message.
                String message = e != null ? e.getMessage() : "";
                XlogLogger.errorTagged(TAG, "getWifiConfig error: " + message);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * statusBean is turned into JSON with Gson only when it is present; otherwise null is passed.
     * The timestamp is taken at call time, and the upload call's return value, if any, is not used
     * here.
     */
    public void postWifiLog(final List<SSIDBean> wifiData, final String sn, final String cpuId, final int bindType,
                            final SynchronousStatusBean statusBean) {
        LogService source = (LogService) ServiceLocator.getInstance().getService(LogService.TAG);
        String json = null;
        if (statusBean != null) {
            json = new Gson().toJson(statusBean);
        }
        source.postWifiLog(wifiData, sn, cpuId, bindType, json, null, DateUtils2.Companion.getCurrentDateTime());
    }

}
