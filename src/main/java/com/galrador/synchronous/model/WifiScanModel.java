/*
 * Supports the Wi-Fi scan screen: it loads saved networks from MMKV sorted with the newest first,
 * and sends a discovery request through GatewaySearcher. It also decodes a device's SSID list
 * payload. The decoder reads the same entry layout as WifiConfigModel.parseSsidList, but it
 * accepts a null device bean and checks the SSID length before consuming the length byte.
 */
package com.galrador.synchronous.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.common.bean.common.network.MySsidBean;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.utils.GatewaySearcher;
import com.galrador.common.utils.JsonUtils;

import app.util.ByteUtils;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;

import app.device.DeviceSnUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiScanModel {
    public static final String TAG = "WifiScanModel";
    public List<MySsidBean> ssidList;

    /**
     * Compares s2 to s1 so the order is descending. For example, update times 100 and 200 sort as
     * 200, then 100.
     */
    public static int compareByUpdateTime(MySsidBean s1, MySsidBean s2) {
        return Long.compare(s2.getUpdateTime(), s1.getUpdateTime());
    }

    /**
     * When the cache is empty, any list from an earlier call is kept and re-sorted in place; the
     * method never returns null.
     */
    public List<MySsidBean> loadSsidList() {
        String cache = MmkvStore.getInstance().getString("SP_WIFI_INFO");
        if (!TextUtils.isEmpty(cache)) {
            List<MySsidBean> saved = JsonUtils.getInstance().listFromJson(cache, MySsidBean.class);
            ssidList = saved;
        }
        if (ssidList == null) {
            ssidList = new ArrayList<>();
        } else {
            Collections.sort(ssidList, (s1, s2) -> compareByUpdateTime(s1, s2));
        }
        return ssidList;
    }

    public void requestDiscovery() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "discoveryDevice");
        // The payload sent is the JSON string {"action":"discoveryDevice"}.
        GatewaySearcher.sendSearch(GsonUtils.toJson(params), 6099, true);
    }

    public List<SSIDBean> parseWifiList(DeviceListItemBean deviceListItemBean, byte[] data) {
        List<SSIDBean> list = new ArrayList<>();
        if (null != data && data.length > 0) {
            byte len = data[0];
            if (len < 0) {
                return list;
            }
            String[] ssidNames = new String[len];
            int index = 1;
            for (int i = 0; i < len; i++) {
                SSIDBean beanTemp = new SSIDBean();
                if (index >= data.length) {
                    continue;
                }
                try {
                    beanTemp.setRssi(data[index++]);  //rssi
                    // A null device bean is treated as a product without the band byte.
                    if(deviceListItemBean != null ){
                        if(DeviceSnUtils.isProduct42(deviceListItemBean.getProductType())){
                            if (index >= data.length) {
                                continue;
                            }
                            beanTemp.setBand(ByteUtils.toUnsignedInt(data[index++]));
                        }
                    }
                    // The length byte is read without advancing, so the check below compares
                    // ssidLength with the bytes that follow it. For example, in {1, -50, 3, 'a',
                    // 'b', 'c'} the index is 2, and 3 >= 6 - 2 is false, so "abc" is copied.
                    byte ssidLength = data[index];//ssid length

                    // A negative length throws NegativeArraySizeException here, which the catch
                    // below logs before moving to the next entry.
                    byte[] ssid = new byte[ssidLength];

                    if (ssidLength >= data.length - index) {
                        continue;
                    }
                    index++;

                    System.arraycopy(data, index, ssid, 0, ssidLength);
                    index += ssidLength;
                    ssidNames[i] = new String(ssid, "UTF-8").toString();
                    beanTemp.setSsid(ssidNames[i]);
                    if (!list.contains(beanTemp)) {
                        list.add(beanTemp);
                    }
                    // Per-entry logging runs only when ExceptionFormatter.isDebugMode() returns
                    // false.
                    if(!ExceptionFormatter.isDebugMode()){
                        XlogLogger.debugTagged(TAG, "parseWifiList ssid: " + beanTemp);
                    }
                } catch (Exception e) {
                    // A failure drops only the current entry, and the loop goes on with the index
                    // wherever it stopped.
                    XlogLogger.errorTagged(TAG, "parseWifiList error: " + ExceptionFormatter.format(e));
                }
            }
        }
        return list;
    }

}
