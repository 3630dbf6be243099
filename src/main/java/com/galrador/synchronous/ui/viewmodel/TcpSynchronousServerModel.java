/*
 * Supplies the data side of the TCP synchronization flow. It restores the saved Wi-Fi list from
 * MmkvStore and keeps the start, end and retry values that TcpSynchronousViewModel sets and reads.
 * It also builds the observables for the device hotspot's connection status, the server-side
 * device status and the domain configuration, each composed with IoMainTransformer.
 */
package com.galrador.synchronous.ui.viewmodel;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.common.bean.common.network.MySsidBean;
import com.galrador.common.bean.core.synchronous.ConnectStatus;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.device.common.DeviceStatusBean;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import app.util.MmkvStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import api.RequestBodies;
import app.matter.ApiService;
import com.galrador.common.utils.RxSchedulerUtils;

public class TcpSynchronousServerModel {

    /**
     * Plain holders with no logic; none of the request methods here read them.
     */
    public long startTime = 0;
    public long endTime = 0;
    public long retryCount = 0;

    public List<MySsidBean> wifiList;

    /**
     * Parses the JSON stored under "SP_WIFI_INFO" into a list. When that entry is empty, the list
     * from an earlier call is kept. A null result is replaced by an empty list, so the return
     * value is never null.
     */
    public List<MySsidBean> loadWifiList() {
        String mSSIDInfo = MmkvStore.getInstance().getString("SP_WIFI_INFO");
        if (!TextUtils.isEmpty(mSSIDInfo)) {
            wifiList = GsonUtils.fromJson(mSSIDInfo, new TypeToken<ArrayList<MySsidBean>>() {
            }.getType());
        }
        if (wifiList == null) {
            wifiList = new ArrayList<>();
        }
        return wifiList;
    }

    public long getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(long retryCount) {
        this.retryCount = retryCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    /**
     * Sends a JSON body that holds only the action, for example {"action":"getWifiConnectStatus"}.
     */
    public Observable<ConnectStatus> requestConnectStatus(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        RequestBody requestBody = RequestBodies.createJsonBody(new Gson().toJson(params));
        // The address is the device hotspot's (ApiService.deviceApUrl). Each call builds a new API client, so the request only
        // reaches a host with that address on the network the phone is currently joined to.
        return ApiService.createService(ApiService.deviceApUrl, api.ApiService.class)
                .checkConnectStatus(requestBody)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Goes through the shared ApiService instance with only the serial number, unlike
     * requestConnectStatus, which builds a client on each call.
     */
    public Observable<DeviceStatusBean> requestDeviceStatus(String sn) {
        Map<String, String> params = new HashMap<>();
        params.put("sn", sn);

        return ApiService.getInstance().getDeviceStatus(sn).compose(new RxSchedulerUtils.IoMainTransformer<DeviceStatusBean>());

    }
    /**
     * Returns the domain reply that TcpSynchronousViewModel.fetchWifiConfig stores.
     */
    public Observable<DomainBean> requestDomain() {
        return ApiService.getInstance().getDomain()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }


}
