/*
 * Wi-Fi configuration helper that keeps the current state code, a discovery flag and an in-memory
 * list of saved networks loaded from MMKV JSON. It decodes device byte payloads into SSID entries
 * and a Wi-Fi state pair. It also returns Observables from the API services for local devices,
 * device config, entrance display and domain. findMatchingSsid sees saved networks only after
 * loadSavedSsidList has run; before that it finds an empty list.
 */
package com.galrador.synchronous.model;

import android.text.TextUtils;

import app.matter.ApiService;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.network.MySsidBean;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.add.WifiStateBean;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.synchronous.bean.EntranceDisplay;
import com.google.gson.reflect.TypeToken;

import app.util.ByteUtils;
import app.util.MmkvStore;
import app.util.XlogLogger;

import app.device.DeviceSnUtils;

import synchronous.api.SynchronousService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class WifiConfigModel {
    public static final String TAG = "WifiConfigModel";

    public final static long CONNECT_DELAY_MS = 3000L;
    /**
     * All durations here are in milliseconds; the L suffix keeps the arithmetic in long, so
     * SCAN_TIMEOUT_MS is 90000 and HEARTBEAT_TIMEOUT_MS is 7000.
     */
    public final static long SCAN_TIMEOUT_MS = 90 * 1000L;
    public final static long WIFI_TIMEOUT_MS = 60 * 1000L;

    public final static long PING_INTERVAL_MS = 60 * 1000L;
    public static final long HEARTBEAT_TIMEOUT_MS = 1000L * 7;
    public final static long RETRY_INTERVAL_MS = (long) 1 * 1000;
    public static final long MIN_INTERVAL_MS = 1L;

    public final static String COLOR_ONLINE = "#2017a9dd";

    public final static String COLOR_ACCENT = "#17a9aa";

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_PAIRING = 2;
    public static final int STATE_SENDING = 3;
    public static final int STATE_SUCCESS = 4;
    public static final int STATE_FAILED = 5;
    public static final int STATE_TIMEOUT = 6;
    public static final int STATE_CANCELLED = 7;

    public static final int MODE_AP = 1;
    public static final int MODE_STA = 2;
    public static final int MODE_MESH = 3;
    public static final int MODE_BLE = 4;
    public static final int MODE_LAN = 5;
    public static final int MODE_CLOUD = 6;
    public static final int MODE_LOCAL = 7;
    public static final int MODE_OTHER = 8;
    public static final int MODE_UNKNOWN = 9;

    public static final int RESULT_OK = 10;
    public static final int RESULT_RETRY = 10;
    public static final int MAX_CONNECT_RETRY = 11;

    /**
     * Stays null until getSsidList creates it or loadSavedSsidList fills it from the cache.
     */
    public List<MySsidBean> ssidList;
    public int currentState = STATE_IDLE;
    public boolean discovering;

    /**
     * Compares every scanned SSID with every saved name and overwrites matched on each hit, so the
     * last hit wins. For example, scanned [A, B] with saved [B, A] returns saved B. The result is
     * null when nothing matches, and a scanned entry with a null SSID throws at equals.
     */
    public MySsidBean findMatchingSsid(List<SSIDBean> ssidBeanList) {
        List<MySsidBean> saved = getSsidList();
        MySsidBean matched = null;
        for (int i = 0; i < ssidBeanList.size(); i++) {
            String ssidName = ssidBeanList.get(i).getSsid();
            for (MySsidBean mySsid : saved) {
                if (ssidName.equals(mySsid.getSsidName())) {
                    matched = mySsid;
                }
            }
        }
        return matched;
    }

    /**
     * Creates the list on first use, so callers never get null here.
     */
    public List<MySsidBean> getSsidList() {
        if (ssidList == null) {
            ssidList = new ArrayList<>();
        }
        return ssidList;
    }

    public int getCurrentState() {
        return this.currentState;
    }

    public Observable<List<DeviceListItemBean>> getLocalDevices() {
        // The service is looked up in the ServiceLocator by its tag and cast, so a different type
        // registered under that tag throws ClassCastException.
        DeviceItemService deviceItemService = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        return deviceItemService.getLocalData();
    }

    public Observable<String> fetchDeviceConfig(Long productType) {
        return ApiService.getInstance().getDeviceConfig(productType)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public boolean isDiscovering() {
        return this.discovering;
    }

    public Observable<BaseResponse<EntranceDisplay>> getEntranceDisplay() {
        // Unlike fetchDeviceConfig and getDomain, this Observable is not composed with
        // IoMainTransformer, so the subscriber must choose its schedulers.
        return SynchronousService.Companion.displayApi().fetchEntranceDisplay();
    }

    public Observable<DomainBean> getDomain() {
        return ApiService.getInstance().getDomain()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public void loadSavedSsidList() {
        // When the cached string is empty or absent, ssidList is left as it was; otherwise it is
        // replaced with the decoded list.
        String cache = MmkvStore.getInstance().getString("SP_WIFI_INFO");
        if (!TextUtils.isEmpty(cache)) {
            List<MySsidBean> saved = GsonUtils.fromJson(cache, new TypeToken<ArrayList<MySsidBean>>() {
            }.getType());
            ssidList = saved;
        }
    }

    /**
     * Payload layout: byte 0 is the entry count, then each entry has an RSSI byte, a band byte
     * only when isProduct42 holds for the device's product type, a length byte and that many UTF-8
     * SSID bytes. For example, {1, -50, 3, 'a', 'b', 'c'} on another product yields one entry with
     * RSSI -50 and SSID "abc".
     */
    public List<SSIDBean> parseSsidList(DeviceListItemBean deviceListItemBean, byte[] data) {
        List<SSIDBean> list = new ArrayList<>();

        if (null != data && data.length > 0) {
            // Java bytes are signed, so a count byte above 127 reads as negative and produces an
            // empty list.
            byte len = data[0];
            if (len < 0) {
                return list;
            }
            String[] ssidNames = new String[len];
            int index = 1;
            for (int i = 0; i < len; i++) {
                SSIDBean beanTemp = new SSIDBean();
                // The loop still runs the full count, but once the data runs out every remaining
                // iteration is skipped.
                if (index >= data.length) {
                    continue;
                }

                try {
                    beanTemp.setRssi(data[index++]);  //rssi

                    // The device bean must be non-null; a null bean throws here, and the catch
                    // below drops the entry after its RSSI byte has already been consumed.
                    if (DeviceSnUtils.isProduct42(deviceListItemBean.getProductType()) ) {
                        if (index >= data.length) {
                            continue;
                        }
                        beanTemp.setBand(ByteUtils.toUnsignedInt(data[index++]));
                    }

                    // A negative length byte makes the array allocation throw
                    // NegativeArraySizeException, which the catch absorbs; the length byte has
                    // already been consumed.
                    byte ssidLength = data[index++];//ssid length
                    byte[] ssid = new byte[ssidLength];

                    // ssidLength is compared with the bytes left after the length byte. The SSID is
                    // copied only when ssidLength is no larger than that count.
                    if (ssidLength > data.length - index) {
                        continue;
                    }

                    System.arraycopy(data, index, ssid, 0, ssidLength);
                    index += ssidLength;
                    ssidNames[i] = new String(ssid, "UTF-8").toString();
                    beanTemp.setSsid(ssidNames[i]);


                    // Duplicates are detected with SSIDBean.equals, and the first occurrence keeps
                    // its place in the list.
                    if (!list.contains(beanTemp)) {
                        list.add(beanTemp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;

    }

    /**
     * wifi 状态
     */
    public WifiStateBean parseWifiState(byte[] data) {
        WifiStateBean wifiStateBean = new WifiStateBean();
        // At least two bytes are needed; a shorter or null payload returns a bean with its default
        // fields. Byte 0 becomes the type and byte 1 the state, each read unsigned (0 to 255), and
        // any further bytes are ignored.
        if (null != data && data.length > 1) {
            int index = 0;
            wifiStateBean.setType(ByteUtils.toUnsignedInt(data[index++]));
            wifiStateBean.setState(ByteUtils.toUnsignedInt(data[index++]));
        }
        return wifiStateBean;
    }

    public void setCurrentState(int state) {
        // Logs every transition, including writes that leave the value unchanged.
        XlogLogger.debugTagged(TAG, "setCurrentState state: " +state);
        this.currentState = state;
    }

    public void setDiscovering(boolean discovering) {
        this.discovering = discovering;
    }
}
