/*
 * Holds the selected device's identity and connection state in one process-wide instance. It also
 * turns that state into request parameters, each a list of string-keyed maps. applyDeviceListItem
 * copies a DeviceListItemBean into the instance, may rewrite the request type to 1 or 4 from the
 * current Wi-Fi state, and caches the serial number in MMKV. The build methods then read
 * productType, model and sn from that same instance, so they reflect whichever item was applied
 * last. loadBleAddress fills a bean's BLE address asynchronously from the device item service.
 */
package app.device;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.constants.DeviceConstants;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.bean.device.mr330.EnergyStorageDetailBean;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.common.utils.WifiConnectUtil;

import app.base.BaseApplication;

import app.util.MmkvStore;
import app.util.XlogLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 废弃
 */
@Deprecated
public class DeviceContext {
    /**
     * These flags start false until a caller sets them, and applyDeviceListItem writes only
     * connected among them.
     */
    private boolean connected = false;
    private boolean deviceStarted = false;
    private boolean searchBleBroadcast = false;

    /**
     * The build methods read these product identifiers, and all start at 0 until a setter or
     * applyDeviceListItem writes them. isRequestTypeThree and isRequestTypeFour compare
     * requestType against 3 and 4, and applyDeviceListItem may overwrite it with 1 or 4.
     */
    private int bleModel;
    private int model;
    private int productType;
    private int requestType;
    private int batteryProductType;
    private int batteryStatus;
    private int dcInAmp;
    private long productSkuId;
    private long pauseTime = 0;

    /**
     * These strings start null, and buildDeviceParams leaves out snCode while sn is null or empty.
     */
    private String monitorSn;
    private String sn;
    private String bleDeviceName;
    private String deviceName;
    private String bleAddress;

    private Map<String, DeviceStatus> deviceStatusMap = new HashMap<>();
    /**
     * putEnergyDetail fills this map of energy details keyed by serial number and getEnergyDetail
     * reads it; no method here removes entries.
     */
    private Map<String, EnergyStorageDetailBean> energyDetailMap = new HashMap<>();

    private DeviceListItemBean deviceListItem;

    /**
     * The constructor is private so the holder's instance is the only one.
     */
    private DeviceContext() {
    }

    /**
     * The JVM initializes this holder class on first access, so INSTANCE is created once, lazily,
     * when getInstance is first called.
     */
    private static class InstanceHolder {
        private static final DeviceContext INSTANCE = new DeviceContext();

        public static DeviceContext getInstance() {
            return INSTANCE;
        }
    }

    public static DeviceContext getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * This compares the stored value, which applyDeviceListItem may have rewritten to 1 or 4, not
     * the item's original request type.
     */
    public boolean isRequestTypeThree() {
        return requestType == 3;
    }

    /**
     * This returns true only when a list item has been applied and its share flag is 0. A null
     * item, or any exception thrown while reading it, gives false. It reads through getInstance,
     * which is this same object.
     */
    public boolean isOwnDevice() {
        boolean isOwnDevice = false;

        try {
            if (DeviceContext.getInstance().getDeviceListItem() != null &&
                    DeviceContext.getInstance().getDeviceListItem().getIsShareDevice() == 0) {
                isOwnDevice = true;
            }
        } catch (Exception e) {
        }

        return isOwnDevice;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDeviceStarted() {
        return deviceStarted;
    }

    public boolean isRequestTypeFour() {
        return requestType == 4;
    }

    public boolean isSearchBleBroadcast() {
        return searchBleBroadcast;
    }

    /**
     * A later call with the same sn replaces the earlier bean. A null sn is accepted as a HashMap
     * key, but getEnergyDetail cannot read it back.
     */
    public void putEnergyDetail(String sn, EnergyStorageDetailBean bean) {
        this.energyDetailMap.put(sn, bean);
    }

    /**
     * From here on the setters return this, which lets applyDeviceListItem chain them;
     * setSearchBleBroadcast alone returns void and cannot be chained.
     */
    public DeviceContext setBatteryProductType(int batteryProductType) {
        this.batteryProductType = batteryProductType;

        return this;
    }

    public DeviceContext setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;

        return this;
    }

    public DeviceContext setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;

        return this;
    }

    public DeviceContext setBleModel(int bleModel) {
        this.bleModel = bleModel;

        return this;
    }

    public DeviceContext setConnected(boolean connected) {
        this.connected = connected;

        return this;
    }

    public DeviceContext setDcInAmp(int dcInAmp) {
        this.dcInAmp = dcInAmp;

        return this;
    }

    public DeviceContext setBleDeviceName(String bleDeviceName) {
        this.bleDeviceName = bleDeviceName;

        return this;
    }

    public DeviceContext setDeviceName(String deviceName) {
        this.deviceName = deviceName;

        return this;
    }

    public DeviceContext setDeviceStarted(boolean deviceStarted) {
        this.deviceStarted = deviceStarted;

        return this;
    }

    public DeviceContext setDeviceListItem(DeviceListItemBean deviceListItem) {
        this.deviceListItem = deviceListItem;

        return this;
    }

    public DeviceContext setModel(int model) {
        this.model = model;

        return this;
    }

    public DeviceContext setMonitorSn(String monitorSN) {
        this.monitorSn = monitorSN;

        return this;
    }

    public DeviceContext setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;

        return this;
    }

    public DeviceContext setProductSkuId(long productSkuId) {
        this.productSkuId = productSkuId;

        return this;
    }

    public DeviceContext setProductType(int productType) {
        this.productType = productType;

        return this;
    }

    public DeviceContext setRequestType(int requestType) {
        this.requestType = requestType;

        return this;
    }

    public void setSearchBleBroadcast(boolean searchBleBroadcast) {
        this.searchBleBroadcast = searchBleBroadcast;
    }

    public DeviceContext setSn(String sn) {
        this.sn = sn;

        return this;
    }

    public int getBatteryProductType() {
        return batteryProductType;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public int getBleModel() {
        return bleModel;
    }

    public int getDcInAmp() {
        return dcInAmp;
    }

    public String getBleDeviceName() {
        return bleDeviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceListItemBean getDeviceListItem() {
        return deviceListItem;
    }

    public int getModel() {
        return model;
    }

    public String getMonitorSn() {
        return monitorSn;
    }

    /**
     * This returns null for a null or empty sn, for an unknown sn, and for an sn stored with a
     * null bean.
     */
    public EnergyStorageDetailBean getEnergyDetail(String sn) {
        if (!TextUtils.isEmpty(sn) && energyDetailMap.containsKey(sn)) {
            return energyDetailMap.get(sn);
        } else {
            return null;
        }
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public long getProductSkuId() {
        return productSkuId;
    }

    public int getProductType() {
        return productType;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getSn() {
        return sn;
    }

    /**
     * 构建设备参数
     */
    public List<Map<String, Object>> buildDeviceParams() {
        // This builds one map for the current device. Example: productType 13, model 2 and an
        // empty sn give a single map with deviceName, productType 13 and model 2, but no snCode
        // key.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("deviceName", DeviceNameHelper.getDeviceNameHtml(productType, model).toString());

        if (!TextUtils.isEmpty(sn)) {
            map.put("snCode", sn);
        }

        map.put("productType", productType);
        map.put("model", model);

        list.add(map);

        return list;
    }

    /**
     * 构建设备参数
     */
    public List<Map<String, Object>> buildDeviceParamsFromItem(DeviceListItemBean deviceListItemBean) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        // It has the same shape as buildDeviceParams but reads every value from the given bean, so
        // it does not depend on what was applied to the context. A null bean throws
        // NullPointerException here.
        map.put("deviceName", DeviceNameHelper.getDeviceNameHtml(deviceListItemBean.getProductType(), deviceListItemBean.getModel()).toString());

        if (!TextUtils.isEmpty(deviceListItemBean.getSn())) {
            map.put("snCode", deviceListItemBean.getSn());
        }

        map.put("productType", deviceListItemBean.getProductType());
        map.put("model", deviceListItemBean.getModel());

        list.add(map);

        return list;
    }

    /**
     * 构建多个sn的列表参数
     */
    public List<Map<String, Object>> buildSnListParams(List<String> snList) {
        // A null list falls back to buildDeviceParams, while an empty list returns an empty list.
        // Each entry carries only deviceName and snCode, and every deviceName comes from the
        // context's productType and model, whatever the sn.
        if (snList != null) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

            for (int i = 0; i < snList.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("deviceName", DeviceNameHelper.getDeviceNameHtml(productType, model).toString());
                map.put("snCode", snList.get(i));

                list.add(map);
            }

            return list;
        } else {
            return buildDeviceParams();
        }
    }

    /**
     * 构建设备连接的请求参数
     */
    public List<Map<String, Object>> buildConnectionParams(boolean isConnect) {
        // This passes isDeltaMax as false, so a product-80 device gets the snCode from the else
        // branch.
        return buildConnectionParamsExtra(isConnect, false);
    }

    /**
     * 构建设备连接的请求参数，可针对某个产品做特殊设置
     */
    public List<Map<String, Object>> buildConnectionParamsExtra(boolean isConnect, boolean isDeltaMax) {
        // This returns two maps. The first identifies the device; the second carries isConnected
        // and, for matching product types, a fixed snCode.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        // sn is read through getInstance, which is this same object, so it equals the sn field.
        map.put("snCode", DeviceContext.getInstance().getSn());
        map.put("productType", productType);
        map.put("model", model);

        list.add(map);

        Map<String, Object> connectionMap = new HashMap<String, Object>();
        connectionMap.put("isConnected", isConnect);

        // These are independent ifs writing the same key, so if a product type met more than one
        // predicate, the last matching put would win. When none match, the second map holds only
        // isConnected.
        if (DeviceSnUtils.isProduct14(DeviceContext.getInstance().getProductType()) ||
                DeviceSnUtils.isProduct82(DeviceContext.getInstance().getProductType())) {
            connectionMap.put("snCode", "E3-------------");
        }

        if (DeviceSnUtils.isProduct13(DeviceContext.getInstance().getProductType())) {
            connectionMap.put("snCode", "E2-------------");
        }

        if (DeviceSnUtils.isProduct81(DeviceContext.getInstance().getProductType())) {
            connectionMap.put("snCode", "R361------------");
        }

        if (DeviceSnUtils.isProduct7Any(DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel())) {
            connectionMap.put("snCode", "E1-------------");
        }

        if (DeviceSnUtils.isProduct12(DeviceContext.getInstance().getProductType())) {
            connectionMap.put("snCode", "P3-------------");
        }

        if (DeviceSnUtils.isProduct80(DeviceContext.getInstance().getProductType())) {
            // isDeltaMax matters only in this branch.
            if (isDeltaMax) {
                connectionMap.put("snCode", "E2-------------");
            } else {
                connectionMap.put("snCode", "R341------------");
            }
        }

        list.add(connectionMap);

        return list;
    }

    /**
     * The query runs on the IO scheduler and delivers its result on the main thread, so this
     * method returns before the address is copied. A caller that reads the bean's bleAddress right
     * away still sees the old value.
     */
    public static void loadBleAddress(DeviceListItemBean deviceListItemBean) {
        DeviceItemService deviceItemService
                = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);

        // A null bean or an empty sn skips the query entirely.
        if (deviceListItemBean != null && !TextUtils.isEmpty(deviceListItemBean.getSn())) {
            deviceItemService.getOneDeviceItemBySn(deviceListItemBean.getSn())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            deviceItemBean -> copyBleAddress(deviceListItemBean, deviceItemBean),
                            throwable -> logDiffError(throwable)
                    );
        }
    }

    /**
     * A null bean throws NullPointerException at the first getter. Besides updating the context,
     * this changes the passed bean's request type and possibly its SSID, so the caller's bean and
     * the context stay in step.
     */
    public static void applyDeviceListItem(DeviceListItemBean deviceListItemBean) {
        DeviceContext.getInstance().setDeviceListItem(deviceListItemBean)
                .setSn(deviceListItemBean.getSn())
                .setModel(deviceListItemBean.getModel())
                .setBleModel(deviceListItemBean.getBleModel())
                .setProductType(deviceListItemBean.getProductType())
                .setRequestType(deviceListItemBean.getRequestType())
                .setProductSkuId(deviceListItemBean.getProductSkuId())
                .setConnected(deviceListItemBean.isConnected());

        // This is cleared each time an item is applied, so the holder's DC input ack starts empty
        // for the new device.
        DeviceInfoHolder.getInstance().setDcInputCurrentAck(null);

        // Only this branch writes bleDeviceName. On the other path it keeps the previous device's
        // value, and bleAddress is written only on request type 4 when the item has a non-empty
        // one.
        if (3 == deviceListItemBean.getRequestType() && deviceListItemBean.isConnected()) {
            DeviceContext.getInstance()
                    .setBleDeviceName(deviceListItemBean.getDeviceName())
                    .setDeviceName(deviceListItemBean.getDeviceName())
                    .setBleAddress(deviceListItemBean.getBleAddress());
        } else {
            DeviceContext.getInstance().setDeviceName(deviceListItemBean.getDeviceName());

            // The IP and validation state are read only on this path, which covers every case
            // except request type 3 with a connected device.
            String ip = NetworkUtils2.getIpAddressByWifi();
            boolean networkValidated = NetworkUtils2.isNetworkValidated();

            // 处于设备热点网段 (DeviceConstants.IP: ApiService.deviceApHost() 的网段)、网络未验证且设备已连接时，改用请求类型 1
            if (ip.contains(DeviceConstants.getIP()) && !networkValidated && deviceListItemBean.isConnected()) {
                DeviceContext.getInstance().setRequestType(1);
                deviceListItemBean.setRequestType(1);
                deviceListItemBean.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
            } else {
                // A device whose item says connected, while the phone is on a validated network,
                // ends up in this branch with request type 4.
                DeviceContext.getInstance().setRequestType(4);
                deviceListItemBean.setRequestType(4);

                if (!StringUtils.isEmpty(deviceListItemBean.getBleAddress())) {
                    DeviceContext.getInstance().setBleAddress(deviceListItemBean.getBleAddress());
                }
            }
        }

        // This caches the sn in MMKV under the key "SN" plus cpuId, so cpuId A1B2 stores it under
        // SNA1B2. It is skipped when cpuId is null, when cpuId equals the literal http, or when
        // the sn fails DeviceSnUtils.isValidSnFormat.
        if (deviceListItemBean.getCpuId() != null && !deviceListItemBean.getCpuId().equals("http")
                && DeviceSnUtils.isValidSnFormat(deviceListItemBean.getSn())) {
            MmkvStore.getInstance().putValue("SN" + deviceListItemBean.getCpuId(), deviceListItemBean.getSn());
        }
    }

    /**
     * This is null-safe: it gives false for a null bean and for a null or empty address.
     */
    public static boolean hasBleAddress(DeviceListItemBean deviceListItemBean) {
        return null != deviceListItemBean && !TextUtils.isEmpty(deviceListItemBean.getBleAddress());
    }

    /**
     * It is declared to throw Throwable to match RxJava 3's Consumer.accept, so it and
     * logDiffError can serve as loadBleAddress's success and error callbacks. It runs on the main
     * thread.
     */
    private static void copyBleAddress(DeviceListItemBean deviceListItemBean, DeviceListItemBean deviceItemBean) throws Throwable {
        deviceListItemBean.setBleAddress(deviceItemBean.getBleAddress());
    }

    /**
     * It logs only the throwable's message, and the bean keeps its old address when the lookup
     * fails.
     */
    private static void logDiffError(Throwable throwable) throws Throwable {
        XlogLogger.error("completeDeviceItemDiffData:" + throwable.getMessage());
    }

    /**
     * Only the first SKU entry supplies spuId and skuId. When ObjectUtils.isEmpty holds for the list, both are
     * sent as empty strings.
     */
    public static List<Map<String, Object>> buildAddDeviceParams(AddDeviceBean addDeviceBean) {
        // This is static and ignores context state; the list it returns holds one map built from
        // the bean alone.
        List<Map<String, Object>> params = new ArrayList<>();

        Map<String, Object> param = new HashMap<>();
        param.put("deviceName", addDeviceBean.getName());
        param.put("productType", addDeviceBean.getProductType());
        param.put("model", addDeviceBean.getModel());
        if (ObjectUtils.isEmpty(addDeviceBean.getDeviceSkuDTOList())) {
            param.put("spuId", "");
            param.put("skuId", "");
        } else {
            param.put("spuId", addDeviceBean.getDeviceSkuDTOList().get(0).getSpuId());
            param.put("skuId", addDeviceBean.getDeviceSkuDTOList().get(0).getSkuId());
        }

        params.add(param);

        return params;
    }
}
