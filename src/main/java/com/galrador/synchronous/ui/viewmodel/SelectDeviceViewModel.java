/*
 * Backs a device selection screen. It decodes BLE advertisement records into DeviceListItemBean
 * entries and decides which ones to show, runs stored scan results through matching filters, and
 * loads user, monitor, entrance and third-party device data. loadLocalData fills localShowData
 * with stored devices in add states 2, 5, 7 or 8 and then sets loadCompleted. In the non-pro app,
 * filterBleDevice returns null for every scan until that flag is set, so loadLocalData must run
 * before scans can produce results. Network results reach observers through MutableLiveData
 * fields, while loadMonitorData reports through a ResultCallback.
 */
package com.galrador.synchronous.ui.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ble.callback.BleCommand;
import app.config.AppChannelHelper;
import app.device.DeviceSnUtils;
import app.matter.ApiService;
import app.util.ByteUtils;
import app.util.XlogLogger;

import com.blankj.utilcode.util.CollectionUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.core.matter.CsaDeviceInfo;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.BindDeviceListResponse;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.bean.device.jt.AuthCodeReqBean;
import com.galrador.common.bean.device.jt.AuthCodeResBean;
import com.galrador.common.helper.DeviceListHelper;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.DeviceUtils;
import com.galrador.common.utils.RxSchedulerUtils.IoMainTransformer;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.synchronous.bean.EntranceDisplay;
import com.galrador.synchronous.model.WifiConfigModel;
import com.rxjava.rxlife.RxLife;

import api.BaseResponseObserver;

import eco.packet.EcoPacket;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import app.ble.packet.Packet;

import app.ble.parser.DeviceRecordResolver;

public class SelectDeviceViewModel extends BaseLifeViewModel {

    public static final String TAG = "SelectDeviceViewModel";

    /**
     * getAddDeviceList returns this helper's list directly.
     */
    public final DeviceListHelper helper = new DeviceListHelper();
    /**
     * Only appended to, by onLocalDevicesLoaded, and never cleared in this class. The non-pro
     * filters hide any device this list already contains.
     */
    public final List<DeviceListItemBean> localShowData = new ArrayList<>();
    public boolean selectMode;
    /**
     * Created on first use by matchBleDevice or filterBleDevice, and reused after that.
     */
    public DeviceRecordResolver bleParser;
    public final DeviceItemService deviceItemService;

    public MutableLiveData<AuthCodeResBean> authCodeResult;


    // EntranceDisplay消息通道
    public MutableLiveData<EntranceDisplay> entranceDisplay;
    /**
     * Source for loadEntranceDisplay, created once in the constructor.
     */
    public WifiConfigModel entranceRepository ;

    // 用于存储最后一次查询时间
    public HashMap<String, Long> lastQueryTimes;
    /**
     * Receives an info object only when handleCsaInfo accepts it in onCsaInfoLoaded.
     */
    public MutableLiveData<CsaDeviceInfo> csaDeviceInfo;


    public SelectDeviceViewModel(@NonNull Application application) {
        super(application);
        deviceItemService = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        this.authCodeResult = new MutableLiveData<>();
        this.entranceDisplay = new MutableLiveData<>();
        entranceRepository = new WifiConfigModel();
        this.lastQueryTimes = new HashMap<>();
        this.csaDeviceInfo = new MutableLiveData<>();
    }

    public interface ResultCallback {
        void onResult(boolean monitorExist);
    }

    /**
     * 解析 mx200 的名称
     */
    public String parseMx200Name(byte[] data) {
        // Expects a two-byte length prefix followed by that many name bytes. For example, a prefix
        // that ByteUtils.bytesToInt reads as 3 copies bytes 2 to 4. Null data, a short array, a
        // negative length or a length past the end all land in the catch and return an empty
        // string. The name is decoded with the platform default charset, whereas
        // parseHeartbeatName uses UTF-8.
        try {
            // 前两个字节是名称长度范围
            byte[] nameLengthRange = new byte[2];
            System.arraycopy(data, 0, nameLengthRange, 0, 2);
            // 获取名称长度
            int nameLength = ByteUtils.bytesToInt(nameLengthRange);

            // 获取名称
            byte[] nameBytes = new byte[nameLength];
            System.arraycopy(data, 2, nameBytes, 0, nameLength);
            XlogLogger.error("" + " mx200 name：" + new String(nameBytes) + " hex：" + ByteUtils.bytesToHex(nameBytes));
            return new String(nameBytes);
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, e.getMessage());
            return "";
        }
    }


    /**
     * 解析心跳包中的设备名称
     */
    public String parseHeartbeatName(byte[] data) {
        // Drops the first three bytes and decodes the rest as UTF-8, so a 10-byte packet gives a
        // 7-byte name and a 3-byte packet gives an empty name. Arrays shorter than three bytes
        // make the array size negative, which is caught and returns an empty string.
        try {
            byte[] newName = new byte[data.length - 3];
            System.arraycopy(data, 3, newName, 0, newName.length);
            XlogLogger.debug("DirectParseHeartbeatPd 设备名称：" + ByteUtils.bytesToHex(data));
            String nameStr = new String(newName, "UTF-8");
            XlogLogger.debug("DirectParseHeartbeatPd 设备名称：" + nameStr);
            return nameStr;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * The throttle key depends only on vendorId and productId, not on sn; vendorId 1 and productId
     * 2 give "key_third_matter_device_info_1_2". Two devices with the same pair therefore share
     * one window. The time is recorded only in onCsaInfoLoaded, so a query that fails can be
     * repeated at once.
     */
    public void queryMatterDeviceInfo(String sn, int vendorId, int productId) {
        String key = String.format("key_third_matter_device_info_%d_%d", vendorId, productId);
        // 检查上次查询时间
        if (lastQueryTimes.containsKey(key)) {
            long lastQueryTime = lastQueryTimes.get(key);
            // For example, a call 3000 ms after the last recorded query returns early, while one
            // at 5000 ms or later goes ahead.
            if ((System.currentTimeMillis() - lastQueryTime) < 5*1000L){
                return;
            }
        }

        DeviceItemService service = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        // 从 CSA 查询设备类型
        service.queryDeviceTypeFromCsa(sn, vendorId, productId)
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(info -> onCsaInfoLoaded(key, service, info),
                        e -> logError(e));
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void sendBleCommand(String bleAddress) {
        // Nothing is done with the reply: onBleResponse ignores it, so this method only sends.
        BleCommand<Packet> bleCommand = new BleCommand<>(new EcoPacket((byte) 0x21, (byte) 0x32, (byte) 0x33, (byte) 0x01, new byte[]{(byte) 0x01}), (code, packet) -> onBleResponse(code, packet), -1);
        EFBleManager.INSTANCE.sendCommand(bleAddress, bleCommand);
    }

    /**
     * 返回蓝牙连接结果
     * @param code 包命令
     * @param packet 蓝牙结果
     */
    public static void onBleResponse(int code, Packet packet) {
        // 结果不做处理
    }

    /**
     * authCodeResult gets stateCode 0 on success with data, the server's code on a non-success
     * response, and -1 on failure. A successful response with null data posts nothing, so
     * observers get no result in that case.
     */
    public void requestAuthCode(String authCode) {
        AuthCodeReqBean reqBean = new AuthCodeReqBean();
        reqBean.setAuthCode(authCode);
        ApiService.getInstance().getAuthCodeDeviceInfo(reqBean)
                .compose(new IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<AuthCodeResBean>() {
                    @Override
                    public void onSuccess(BaseResponse<AuthCodeResBean> responseDTO) {
                        super.onSuccess(responseDTO);
                        if (responseDTO.isSuccess()) {
                            AuthCodeResBean data = responseDTO.getData();
                            if (data != null) {
                                data.setStateCode(0);
                                authCodeResult.postValue(data);
                            }
                        } else {
                            AuthCodeResBean authCodeResBean = new AuthCodeResBean();
                            authCodeResBean.setStateCode(responseDTO.getCode());
                            authCodeResult.postValue(authCodeResBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        AuthCodeResBean authCodeResBean = new AuthCodeResBean();
                        authCodeResBean.setStateCode(-1);
                        authCodeResult.postValue(authCodeResBean);
                    }
                });
    }

    /**
     * True as soon as any listed type passes isProduct14Or82; a null or empty list gives false.
     */
    public final boolean hasMatchingProductType(List<Integer> productTypeList) {
        if (productTypeList != null && !productTypeList.isEmpty()) {
            for (Integer type : productTypeList) {
                if (DeviceSnUtils.isProduct14Or82(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 加载本地监控设备数据并回调是否存在
     */
    public void loadMonitorData(@NonNull ResultCallback callback) {
        ((DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG)).getMonitorData()
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(s -> dispatchSelectResult(callback, s), error -> dispatchFailure(callback, error));
    }


    /**
     * type is boxed for List.contains, so matching uses Integer equality; a null or empty list
     * gives false.
     */
    public final boolean containsProductType(List<Integer> productTypeList, int type) {
        if (productTypeList != null && !productTypeList.isEmpty()) {
            return productTypeList.contains(type);
        }
        return false;
    }

    /**
     * Each list from getBluetoothScanData goes through filterLocalDevices, which emits exactly one
     * filtered list, possibly empty, for it.
     */
    public Observable<List<DeviceListItemBean>> filterBluetoothScan(List<Integer> productTypeList, int productModel, boolean isAll) {
        return deviceItemService.getBluetoothScanData().flatMap(s -> filterLocalDevices(isAll, productTypeList, productModel, s));
    }


    /**
     * 获取可添加的设备列表
     */
    public List<AddDeviceBean> getAddDeviceList() {
        return helper.getDeviceList();
    }


    /**
     * 解析设备并进行过滤
     */
    public DeviceListItemBean matchBleDevice(BluetoothDevice device, byte[]
            scanRecord, String currentUserSn, List<DeviceListItemBean> userDevices) {
        // Returns the parsed device only when its SN equals currentUserSn and userDevices doesn't
        // contain it. Otherwise, if the device is already in userDevices and its SN passes
        // isHw52Sn, it copies the scanned BLE address into the caller's list and returns null. A
        // failed parse or a null userDevices also returns null.
        if (bleParser == null)
            bleParser = new DeviceRecordResolver();
        DeviceListItemBean bluetoothScanData = bleParser.resolveDevice(device, scanRecord);
        if (bluetoothScanData != null && userDevices != null) {
            // 我的已添加设备项和获取到的蓝牙设备信息不匹配再进行展示
            if (currentUserSn.equals(bluetoothScanData.getSn()) && !userDevices.contains(bluetoothScanData)) {
                XlogLogger.debugTagged(TAG, "getDataBleData:" + bluetoothScanData);
                return bluetoothScanData;
            } else {
                //如果相同sn 刷新BT信息
                if (userDevices.contains(bluetoothScanData) && DeviceSnUtils.isHw52Sn(bluetoothScanData.getSn())) {
                    // Updates every entry with a matching SN, not only the first, and changes the
                    // caller's list in place.
                    for (int i = 0; i < userDevices.size(); i++) {
                        if (TextUtils.equals(userDevices.get(i).getSn(), bluetoothScanData.getSn())) {
                            userDevices.get(i).setBleAddress(bluetoothScanData.getBleAddress());
                        }
                    }
                }
            }
        }
        //否则过滤
        return null;
    }


    /**
     * 解析设备并进行过滤
     */
    public DeviceListItemBean filterBleDevice(BluetoothDevice device,
                                              byte[] scanRecord, List<DeviceListItemBean> userDevices,
                                              List<Integer> productTypeList, int productModel, boolean isAll) {
        if (bleParser == null) {
            bleParser = new DeviceRecordResolver();
        }
        // Pro app: a device already in userDevices or already bound is hidden; otherwise it is
        // shown when isAll is true, or when its product type is in productTypeList, whatever its
        // model. Non-pro app: nothing is shown until loadCompleted is set, devices in userDevices
        // or localShowData are hidden, and the model must match too. For example, with
        // productTypeList [T], productModel 2 and a scan of type T model 3, the pro app shows the
        // device and the non-pro app filters it out.
        DeviceListItemBean bluetoothScanData = bleParser.resolveDevice(device, scanRecord);
        // 我的已添加设备项和获取到的蓝牙设备信息不匹配再进行展示
        if (bluetoothScanData != null && userDevices != null) {
            if (AppChannelHelper.INSTANCE.isProApp()) {
                //pro defaultEntrance
                if (userDevices.contains(bluetoothScanData) || DeviceUtils.INSTANCE.isBoundDevice(bluetoothScanData.getSn())) {
                    //只要绑定就不展示
                } else {
                    if (!isAll && containsProductType(productTypeList, bluetoothScanData.getProductType())) {
                        //定向蓝牙扫描
                        return bluetoothScanData;
                    }
                    if (isAll) { //全部
                        return bluetoothScanData;
                    }
                }
            } else {
                // loadCompleted is set from the local-data callback, which loadLocalData does not
                // move to the main thread, hence the volatile flag read here.
                if (!loadCompleted) {
                    XlogLogger.debugTagged(TAG, "getDataBleData: mLocalShowData notLoadingCompleted size = " + localShowData.size());
                    return null;
                }

                // 我的已添加设备项和获取到的蓝牙设备信息不匹配再进行展示
                if (!userDevices.contains(bluetoothScanData) && !localShowData.contains(bluetoothScanData)) {
                    if (!isAll && containsProductType(productTypeList, bluetoothScanData.getProductType()) && bluetoothScanData.getModel() == productModel) {//定向蓝牙扫描
                        return bluetoothScanData;
                    } else if (!isAll) {

                        // When hasMatchingProductType(productTypeList) holds, any device whose
                        // type passes isProduct14Or82 is accepted, even if its type isn't listed
                        // and its model differs.
                        if (hasMatchingProductType(productTypeList) && DeviceSnUtils.isProduct14Or82(bluetoothScanData.getProductType())) {//定向蓝牙扫描
                            return bluetoothScanData;
                        } else if (containsProductType(productTypeList, bluetoothScanData.getProductType()) && bluetoothScanData.getModel() == productModel) {//定向蓝牙扫描
                            return bluetoothScanData;
                        }
                    }
                    if (isAll) { //全部
                        return bluetoothScanData;
                    }
                }
            }
        }
        //否则过滤
        return null;
    }

    /**
     * A non-success response posts nothing and a failure only reaches the base observer, so
     * entranceDisplay keeps its previous value; a success with null data posts null.
     */
    public void loadEntranceDisplay() {
        entranceRepository.getEntranceDisplay()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EntranceDisplay>() {
                    @Override
                    public void onSuccess(BaseResponse<EntranceDisplay> response) {
                        if (response.isSuccess()) {
                            EntranceDisplay ed = response.getData();
                            entranceDisplay.postValue(ed);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                    }
                });
    }

    /**
     * 加载用户绑定的设备列表
     */
    public void loadUserBindDevices() {
        // The response is only logged by onUserBindDevicesSuccess; nothing in this class stores
        // it.
        DeviceInfoServiceImpl service = (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
        Observable<BindDeviceListResponse> deviceSource = service.getUserBindDevices();
        deviceSource.subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(s->onUserBindDevicesSuccess(s)
                        , e->onUserBindDevicesError(e));
    }


    public static void onUserBindDevicesSuccess(BindDeviceListResponse s) throws Throwable {
        XlogLogger.infoTagged(TAG, "getUserBindDevices: success");
    }

    public static void onUserBindDevicesError(Throwable e) throws Throwable {
        XlogLogger.errorTagged(TAG, "getUserBindDevices " + e.getMessage());
    }

    /**
     * 本地数据是否加载完成
     */
    public volatile boolean loadCompleted = false;

    /**
     * Whether a tapped device is being connected; scan results and disconnect prompts wait while it is.
     */
    public volatile boolean connecting = false;

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /**
     * Uses RxLife.to rather than toMain, so onLocalDevicesLoaded isn't moved to the main thread.
     * loadCompleted is set on both success and error, so a failed load still lets filterBleDevice
     * proceed, with localShowData left as it was.
     */
    public void loadLocalData() {
        Observable<List<DeviceListItemBean>> localSource = deviceItemService.getLocalData();
        localSource.subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(s->onLocalDevicesLoaded(s)
                        , e->onLocalDevicesError(e));
    }


    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * A query failure is reported as false, the same as an empty monitor list.
     */
    public static void dispatchFailure(ResultCallback callback, Throwable t) throws Throwable {
        callback.onResult(false);
    }

    public static void logError(Throwable e) throws Throwable {
        XlogLogger.errorTagged(TAG, e.getMessage());
    }

    /**
     * The query time is recorded before handleCsaInfo runs, so info that it rejects still starts
     * the 5-second window.
     */
    public final void onCsaInfoLoaded(String key, DeviceItemService service, CsaDeviceInfo csaDeviceInfo) throws Throwable {
        // 更新最后查询时间
        lastQueryTimes.put(key, System.currentTimeMillis());
        if (service.handleCsaInfo(key, csaDeviceInfo)) {
            this.csaDeviceInfo.postValue(csaDeviceInfo);
        }
    }

    /**
     * A null or empty list reports false; any element at all reports true.
     */
    public static void dispatchSelectResult(ResultCallback callback, List s) throws Throwable {
        boolean deviceOnline = CollectionUtils.isNotEmpty(s);
        callback.onResult(deviceOnline);
    }

    /**
     * Keeps stored devices whose add state is 2, 5, 7 or 8; these become the devices the non-pro
     * filters treat as already present.
     */
    public final void onLocalDevicesLoaded(List<DeviceListItemBean> s) throws Throwable {
        for (int i = 0; i < s.size(); i++) {
            if (s.get(i).getAddState() == 2
                    || s.get(i).getAddState() == 5
                    || s.get(i).getAddState() == 7
                    || s.get(i).getAddState() == 8) {
                localShowData.add(s.get(i));
            }
        }
        loadCompleted = true;
        XlogLogger.debugTagged(TAG, "initData: userDevices.size() = " + s.size());

    }

    public final void onLocalDevicesError(Throwable t) throws Throwable {
        XlogLogger.error(t.getMessage());
        loadCompleted = true;
    }

    /**
     * Works like filterBleDevice but with no loadCompleted check, no userDevices list and no
     * isProduct14Or82 rule. In the pro app it skips bound SNs and accepts listed types whatever
     * the model. In the non-pro app it skips entries in localShowData and requires both type and
     * model to match.
     */
    public final Observable filterLocalDevices(boolean isAll, List productTypeList, int productModel, List localData) throws Throwable {
        ArrayList filterRst = new ArrayList();
        for (int i = 0; i < localData.size(); i++) {
            DeviceListItemBean deviceData = (DeviceListItemBean) localData.get(i);
            if (AppChannelHelper.INSTANCE.isProApp()) {
                if (!DeviceUtils.INSTANCE.isBoundDevice(deviceData.getSn())) {
                    if (!isAll && containsProductType(productTypeList, deviceData.getProductType())) { //监听单一类型蓝牙扫描
                        filterRst.add(deviceData);
                    }
                    if (isAll) {//全部
                        filterRst.add(deviceData);
                    }
                }
            } else {
                if (!localShowData.contains(deviceData)) {
                    if (!isAll && containsProductType(productTypeList, deviceData.getProductType()) && deviceData.getModel() == productModel) { //监听单一类型蓝牙扫描
                        filterRst.add(deviceData);
                    }
                    if (isAll) {//全部
                        filterRst.add(deviceData);
                    }
                }
            }

        }

        // A one-element array makes the Observable emit the whole filtered list once, as a single
        // item.
        return Observable.fromArray(new List[]{filterRst});
    }
}
