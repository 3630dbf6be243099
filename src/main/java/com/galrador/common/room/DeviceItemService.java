/*
 * Stores, loads and cleans up the signed-in account's device list in a local database, and turns
 * cached Bluetooth scan results into device rows for display. Most DAO calls run inside an RxJava
 * Observable built here. Methods that return the Observable stay cold until subscribed and deliver
 * on the Android main thread, while the void methods subscribe themselves and only log the
 * outcome. The DAO is fetched lazily on the worker thread before first use. MMKV holds state
 * shared across calls: the local-reset flag consumed by getLocalData, the cached Matter device
 * list and cached CSA model lookups.
 */
package com.galrador.common.room;

import android.text.TextUtils;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LifecycleOwner;

import app.base.BaseApplication;
import app.ble.parser.DeviceRecordResolver;
import app.device.DeviceNameHelper;
import app.device.DeviceSnUtils;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.common.bean.core.matter.CsaDeviceInfo;
import com.galrador.common.bean.core.matter.MatterDeviceItem;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.DeviceAddState;
import com.galrador.common.exception.EcoException;
import com.galrador.common.service.DeviceInfoService;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.utils.WifiConnectUtil;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.matter.MatterDeviceType;
import com.galrador.matter.MatterManager;
import com.google.common.reflect.TypeToken;

import com.rxjava.rxlife.RxLife;

import scan.ScanResultEntry;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import org.jetbrains.annotations.Nullable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements DeviceInfoService over deviceItemDao and keeps no rows in memory, so every read goes
 * back to the database or the BLE scan cache.
 */
public class DeviceItemService implements DeviceInfoService {
    public static final String TAG = DeviceItemService.class.getSimpleName();
    /**
     * Null until checkDeviceItemDaoInit runs; every method that touches the DAO calls that first,
     * so no code should read this field directly.
     */
    private DeviceItemDao deviceItemDao;

    /**
     * Fetches the DAO from the UsersDatabase singleton on first use. It is called inside the
     * emitter bodies, so the lookup happens on the worker thread chosen by subscribeOn rather than
     * on the caller's thread.
     */
    private void checkDeviceItemDaoInit() {
        if (deviceItemDao == null) {
            deviceItemDao = UsersDatabase.Companion.getInstance().deviceItemDao();
        }
    }

    @Override
    public void deleteAllItems(LifecycleOwner owner) {
        // Emits 1 after the delete; an exception from the DAO skips onNext and goes to the error
        // handler, which only logs. The subscription is bound to owner through RxLife, so the
        // callbacks may never run if the owner ends first.
        Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
                    checkDeviceItemDaoInit();
                    deviceItemDao.deleteAllItems();
                    subscriber.onNext(1);
                }).subscribeOn(Schedulers.io())
                .to(RxLife.to(owner))
                .subscribe(integer -> {
                    if (1 == integer) {
                        XlogLogger.infoTagged(TAG, "deleteAllItems success");
                    } else {
                        XlogLogger.infoTagged(TAG, "deleteAllItems failed");
                    }
                }, throwable -> XlogLogger.errorTagged(TAG, "throwable: " + throwable.getMessage()));
    }

    @Override
    public void deleteData(String sn) {
        // Logs at error level even for a normal delete, then delegates with no callback.
        XlogLogger.errorTagged(TAG, "deleteData sn: " + sn);
        deleteData(sn, null);
    }

    @Override
    public void deleteDeviceItems(List<DeviceListItemBean> deviceListItemBeans) {
        // Fire-and-forget batch delete: nothing is returned, so callers cannot wait for it or
        // learn of a failure except through the log.
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        checkDeviceItemDaoInit();
                        deviceItemDao.delete(deviceListItemBeans);
                        emitter.onNext(0);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        XlogLogger.debugTagged(TAG, "deleteDeviceItems onError: " + (e != null ? e.getMessage() : ""));

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Integer s) {
                        XlogLogger.debugTagged(TAG, "deleteDeviceItems onNext: " + s);
                    }
                });
    }

    @Override
    public Observable<List<DeviceListItemBean>> getBluetoothScanData() {
        // Passing null means every scan entry uses the default 5000 ms freshness window.
        return getBluetoothScanData(null);
    }

    @Override
    public Observable<List<DeviceListItemBean>> getLocalData() {
        // Loads the current account's rows, then enriches them for display. Reading also has side
        // effects: some rows are deleted from the database and the reset flag is removed.
        // Nothing happens until the Observable is subscribed.
        return Observable.create((ObservableOnSubscribe<List<DeviceListItemBean>>) subscriber -> {
                    checkDeviceItemDaoInit();
            // If the DAO returns null or no rows, the processing block is skipped, the reset flag
            // is still cleared and an empty list is emitted.
            List<DeviceListItemBean> list = deviceItemDao.getDeviceItemList(UserPrefs.INSTANCE.getEmail());
            // Rows collected here are deleted from the database in one call at the end and are
            // never emitted.
            List<DeviceListItemBean> listRemove = new ArrayList<>();
            List<DeviceListItemBean> handle = new ArrayList<>();
            // May be null when nothing is cached for this user or the JSON fails to parse;
            // findMatterDevice treats null as no match.
            final List<MatterDeviceItem> matterDeviceItems = getMatterDeviceItemList();
            if (!CollectionUtils.isEmpty(list)) {
                XlogLogger.debugTagged(TAG, "getLocalData databaseSize：" + list.size());
                int sizeH = list.size();
                for (int h = 0; h < sizeH; h++) {
                    DeviceListItemBean bean = list.get(h);
                    //添加状态为 1、已标记本地重置且添加超过一天的设备执行清除
                    if (bean.getAddState() == 1 && MmkvStore.getInstance().hasKey("LOCAL_DEVICE_RESET") && isOverOneDay(bean.getAddTime())){
                        XlogLogger.debugTagged(TAG, "getLocalData DataHandle:删除:addState ==1:" + listRemove.size());
                        listRemove.add(bean);
                        continue;
                    }
                    final String sn = bean.getSn();
                    // Every row gets the SSID of the phone's current Wi-Fi connection, not a
                    // stored value.
                    bean.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
                    // A sn that fails the format check is copied unchanged into bleSn.
                    if (DeviceSnUtils.isValidSnFormat(sn)){
                        if (sn.length() == 16) {
                            // 16 位 sn 直接作为 bleSn
                            bean.setBleSn(sn);
                        } else {
                            // 其他长度由产品类型与 sn 生成 bleSn
                            final String bleSn = DeviceSnUtils.buildBleSn(bean.getProductType(), sn);
                            bean.setBleSn(bleSn);
                        }
                    }else{
                        bean.setBleSn(sn);
                    }
                    // Connection state is not persisted, so every loaded row starts as
                    // disconnected.
                    bean.setConnected(false);
                    // A cpuId of exactly "http" selects request type 4; any other value, including
                    // null, selects 0.
                    if ("http".equals(bean.getCpuId())) {
                        bean.setRequestType(4);
                    } else {
                        bean.setRequestType(0);
                    }

                    if(bean.isMatter()){
                        // Matches on a MatterDeviceItem whose nodeId equals the row's sn; rows
                        // without a match keep whatever matterItem they already carried.
                        MatterDeviceItem matterDeviceItem = findMatterDevice(matterDeviceItems,bean.getSn());
                        if(matterDeviceItem != null){
                            bean.setMatterItem(matterDeviceItem);
                        }
                    }
                    handle.add(bean);
                }
                // The flag is still set at this point because it is removed only after this block.
                // A load that ran the age-based purge therefore skips this merge, and the next
                // load performs it.
                if (!MmkvStore.getInstance().hasKey("LOCAL_DEVICE_RESET")){
                    final int size = handle.size();
                    List<DeviceListItemBean> result = new ArrayList<>();
                    // Keeps the first row of each group of equal rows and moves later ones to
                    // listRemove. For example, with handle [A, B, C] where C.equals(A): A and B go
                    // into result, C matches A at index 0, so result stays [A, B] and C is queued
                    // for deletion.
                    for (int i = 0; i < size; i++) {
                        final DeviceListItemBean item = handle.get(i);
                        int resultSize = result.size();
                        int index = 0;
                        while (index < resultSize) {
                            final DeviceListItemBean bean = result.get(index);
                            if (bean.equals(item)) {
                                final String snItem = item.getSn();
                                final String snExist = bean.getSn();
                                // When the later copy has a valid sn and the kept row does not,
                                // the two swap sn values, so the kept row carries the valid sn and
                                // the row to be deleted carries the invalid one.
                                if (DeviceSnUtils.isValidSnFormat(snItem) && !DeviceSnUtils.isValidSnFormat(snExist)) {
                                    // 存在重复且当前项 sn 格式正确时，保留项改用该 sn
                                    bean.setSn(snItem);
                                    item.setSn(snExist);
                                } else {
                                    item.setSn(snItem);
                                }
                                listRemove.add(item);
                                break;
                            }
                            index++;
                        }
                        // index reaches resultSize only when the scan ended without a match,
                        // because break leaves it below resultSize.
                        if (index == resultSize) {
                            result.add(item);
                        }
                    }
                    // From here on, handle holds only the first copy of each equal group.
                    handle = result;
                }
                if (listRemove.size() > 0) {
                    XlogLogger.debugTagged(TAG, "DataHandle:删除:" + listRemove.size());
                    // Deletes the expired rows and the merged duplicates in one DAO call, on the
                    // same worker thread.
                    deviceItemDao.delete(listRemove);
                }
            }
            // The dump runs only when isDebugMode() returns false.
            if (!ExceptionFormatter.isDebugMode()) {
                StringBuilder builder = new StringBuilder();
                for (DeviceListItemBean bean : handle) {
                    builder.append(bean).append("\n");
                }
                XlogLogger.debugTagged(TAG, "--> getLocalData list \n " + builder.toString());
            }
            //清除重置标记
            MmkvStore.getInstance().removeKey("LOCAL_DEVICE_RESET");
            // A second pass on the list to be emitted: any row still equal to a later one is
            // reported and dropped. This matters on loads that skipped the merge above.
            listDuplicateRemove(handle);
            // Emits once; onComplete is not called.
            subscriber.onNext(handle);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Read-only filter with no enrichment, deletion or flag handling. It keeps rows whose sn
     * passes isHt3Sn and whose addState is 2, 3 or 5; for example, a matching row with addState 4
     * is left out.
     */
    @Override
    public Observable<List<DeviceListItemBean>> getMonitorData() {
        return Observable.create((ObservableOnSubscribe<List<DeviceListItemBean>>) subscriber -> {
                    checkDeviceItemDaoInit();
                    List<DeviceListItemBean> list = deviceItemDao.getDeviceItemList(UserPrefs.INSTANCE.getEmail());
                    List<DeviceListItemBean> handle = new ArrayList<>();
                    for (int h = 0; h < list.size(); h++) {
                        DeviceListItemBean bean = list.get(h);
                        if (DeviceSnUtils.isHt3Sn(bean.getSn()) &&
                                (bean.getAddState() == 2 || bean.getAddState() == 3 || bean.getAddState() == 5)){
                            handle.add(bean);
                        }
                    }
                    subscriber.onNext(handle);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeviceListItemBean> getOneDeviceItemBySn(String sn) {
        // A null DAO result reaches the subscriber as a NullPointerException through onError,
        // because the RxJava create emitter rejects null values.
        return Observable.create((ObservableOnSubscribe<DeviceListItemBean>) subscriber -> {
            checkDeviceItemDaoInit();
            subscriber.onNext(deviceItemDao.getOneDeviceItemBySn(UserPrefs.INSTANCE.getEmail(), sn));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Blocking variant: runs the query on the caller's thread and returns the DAO's result as is.
     */
    public DeviceListItemBean getOneDeviceItemBySnSync(String sn) {
        checkDeviceItemDaoInit();
        return deviceItemDao.getOneDeviceItemBySn(UserPrefs.INSTANCE.getEmail(), sn);
    }

    @Override
    public Observable<List<DeviceListItemBean>> getOriginLocalData() {
        // Raw rows for the account, without any of getLocalData's enrichment, deletion or flag
        // handling.
        return Observable.create((ObservableOnSubscribe<List<DeviceListItemBean>>) subscriber -> {
                    checkDeviceItemDaoInit();
                    List<DeviceListItemBean> list = deviceItemDao.getDeviceItemList(UserPrefs.INSTANCE.getEmail());
                    subscriber.onNext(list);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Null input returns false and writes nothing. A valid device type stores the info as JSON
     * under key and returns true. Otherwise -1 is written under the same key, so the key is
     * present either way and readers must tell the two forms apart.
     */
    @Override
    public boolean handleCsaInfo(String key,CsaDeviceInfo csaDeviceInfo){
        if(csaDeviceInfo == null )  return false;
        if(MatterDeviceType.isValidDeviceType(csaDeviceInfo.getDeviceTypeId())){
            MmkvStore.getInstance().putValue(key,GsonUtils.toJson(csaDeviceInfo));
            return  true;
        }else{
            MmkvStore.getInstance().putValue(key,-1);
            return false;
        }
    }

    /**
     * Shorthand that passes isAddStateIgnore as false, so a zero recordTime gets filled.
     */
    public void insertData(DeviceListItemBean deviceListItemBean,long addTime){
        insertData(deviceListItemBean,addTime,false);
    }
    @Override
    public void insertData(DeviceListItemBean deviceListItemBean, long addTime, boolean isAddStateIgnore) {
        // This overload never inserts rows without a BLE address; it only logs and returns, with
        // no error reported to the caller.
        if (TextUtils.isEmpty(deviceListItemBean.getBleAddress())) {
            XlogLogger.debugTagged(TAG, "mac地址为空:" + deviceListItemBean.snDesensitize());
            return;
        }
        String logMsg = "insertData deviceListItemBean: " + deviceListItemBean;
        if (!ExceptionFormatter.isDebugMode()) {
            // When isDebugMode() is false, the caller's stack trace is attached so the log
            // shows who inserted the row.
            logMsg += (" ," + Log.getStackTraceString(new Throwable()));
        }
        XlogLogger.infoTagged(TAG, logMsg);
        Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
                    // The bean is changed in place on the worker thread: email is always
                    // overwritten with the signed-in account, and addTime with the argument,
                    // whatever the caller set.
                    deviceListItemBean.setEmail(UserPrefs.INSTANCE.getEmail());
                    deviceListItemBean.setAddTime(addTime);
                    // recordTime is set to the current time only when isAddStateIgnore is false
                    // and the caller left it at 0, and a nonzero value is never replaced. For
                    // example, a new bean with recordTime 0 and the flag false gets the insert
                    // time.
                    if (!isAddStateIgnore && deviceListItemBean.getRecordTime() == 0) {
                        deviceListItemBean.setRecordTime(System.currentTimeMillis());
                    }
                    // Default names are filled before the insert, so the stored row already
                    // carries one.
                    DeviceNameHelper.fillDefaultDeviceName(deviceListItemBean);
                    checkDeviceItemDaoInit();
                    deviceItemDao.insertDeviceItem(deviceListItemBean);
                    subscriber.onNext(0);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (integer == 0) {
                        XlogLogger.debugTagged(TAG, "插入" + "item" + "成功");
                    } else {
                        XlogLogger.debugTagged(TAG, "插入" + "item" + "失败");
                    }
                }, throwable -> XlogLogger.debugTagged(TAG, "插入" + "item" + "失败" + (throwable != null ? throwable.getMessage() : "")));

    }

    /**
     * Inserts the row as given: there is no BLE address check and no email or time stamping, and
     * the log and name fill happen inside the emitter on a computation thread.
     */
    public void insertTcpData(DeviceListItemBean deviceListItemBean,long addTime){
        Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
            XlogLogger.infoTagged(TAG,"insertTcpData deviceListItemBean: " + deviceListItemBean);
            DeviceNameHelper.fillDefaultDeviceName(deviceListItemBean);
            checkDeviceItemDaoInit();
            deviceItemDao.insertDeviceItem(deviceListItemBean);
            subscriber.onNext(0);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (integer == 0) {
                        XlogLogger.debugTagged(TAG,"插入TcpItem成功");
                    }else {
                        XlogLogger.debugTagged(TAG,"插入TcpItem失败");
                    }
                },throwable -> XlogLogger.debugTagged(TAG,"插入TcpItem失败" + (throwable != null ? throwable.getMessage() : "")));

    }

    /**
     * Cache-first lookup keyed by vendor and product id. For example, vendorId 4937 and productId
     * 1 give "key_third_matter_device_info_4937_1". On a cache hit, the stored JSON is emitted and
     * no request is made. The request uses a blocking execute() on whichever thread subscribes,
     * and no scheduler is set here. The method emits once, or signals an error when the lookup
     * fails (nothing if the subscriber has gone by then), and never calls onComplete.
     */
    public Observable<CsaDeviceInfo> queryDeviceTypeFromCsa(String bleAddress,int vendorId,int productId){
        String key = String.format("key_third_matter_device_info_%d_%d",vendorId,productId);
        return Observable.create(em -> {
           // A failed request writes nothing, so the next call retries; after a success, the same
           // vendor and product ids are never fetched again.
           if(MmkvStore.getInstance().isKeyPresent(key)){
               em.onNext(GsonUtils.fromJson(MmkvStore.getInstance().getString(key), CsaDeviceInfo.class));
               return;
           }
           CsaDeviceInfo item = null;
           // A thrown exception and a non-2xx response both leave item null, which becomes the
           // error signal below.
           try {
               String url = String.format("https://on.dcl.csa-iot.org/dcl/model/models/%d/%d",vendorId,productId);
               Response<ResponseBody> response = MatterManager.getInstance().requestNodeInfo(url).execute();
               if(response.isSuccessful()){

                   // Expects a top-level "model" object with productName and deviceTypeId. A
                   // missing field throws JSONException, which the catch turns into the error
                   // path.
                   JSONObject json = new JSONObject(response.body().string());
                   json = json.getJSONObject("model");
                   String productName = json.getString("productName");
                   int dTypeId = json.getInt("deviceTypeId");
                   item = new CsaDeviceInfo(vendorId,productId,dTypeId,json.getString("productName"), bleAddress);
                   // Caches the parsed item as JSON, so later calls with the same ids skip the
                   // network.
                   MmkvStore.getInstance().putValue(key, GsonUtils.toJson(item));

               }else{
                   XlogLogger.errorTagged(TAG,"queryCsaMatterInfo failed");
               }
           } catch (Exception e) {
               XlogLogger.errorTagged(TAG,"queryCsaMatterInfo " + e.getMessage());
           }
           if (item != null) {
               em.onNext(item);
           } else {
               em.tryOnError(new IllegalStateException("queryCsaMatterInfo failed"));
           }
        });
    }

    /**
     * True only when strictly more than 86,400,000 ms (24 × 60 × 60 × 1000) have passed since
     * addTimes. For example, a row added exactly 24 hours ago is not over, and a future addTimes
     * gives a negative difference and false.
     */
    private  boolean isOverOneDay(long addTimes){
        long currentTimeDifferences = System.currentTimeMillis() - addTimes;
        return currentTimeDifferences > 86400000L;
    }
    /**
     * Linear search that returns the first item whose nodeId equals sn. It returns null for an
     * empty sn, a null or empty list, or no match.
     */
    private MatterDeviceItem findMatterDevice(List<MatterDeviceItem> list,String sn){
        if (TextUtils.isEmpty(sn) || CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (MatterDeviceItem item : list) {
            if(sn.equals(item.getNodeId())){
                return item;
            }
        }
        return null;
    }

    /**
     * Reads the Matter list cached in MMKV under a key suffixed with the current user id. Returns
     * null when nothing is stored or the JSON cannot be parsed; parse errors are logged, not
     * thrown.
     */
    private List<MatterDeviceItem> getMatterDeviceItemList(){
        String key = "key_matter_device_item_list" + UserPrefs.INSTANCE.getUserId();
        String json = MmkvStore.getInstance().getString(key);
        if(TextUtils.isEmpty(json)){
            return null;
        }
        try {
            return GsonUtils.fromJson(json, new TypeToken<List<MatterDeviceItem>>(){}.getType());
        }catch (Exception e){
            XlogLogger.errorTagged(TAG,"getMatterDeviceItemList:" + e.getMessage());
        }
        return null;
    }

    @Override
    public Observable<Integer> updateData(String sn, @DeviceAddState int addState) {
        // Only addState 4 also passes the current time to the DAO; every other state updates the
        // state alone. Both branches emit 0 without completing and stay cold until subscribed.
        if(addState == 4){
            return Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
                checkDeviceItemDaoInit();
                deviceItemDao.updateDeviceAddState(sn, addState,System.currentTimeMillis());
                subscriber.onNext(0);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }else{
            return Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
                checkDeviceItemDaoInit();
                deviceItemDao.updateDeviceAddState(sn, addState);
                subscriber.onNext(0);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }


    }

    /**
     * Takes no sn, so the DAO query alone decides which rows change; it runs on a computation
     * thread once subscribed.
     */
    public Observable<Integer> updateDeviceOnlineState(int onlineState) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        checkDeviceItemDaoInit();
                        deviceItemDao.updateDeviceOnlineState(onlineState);
                        emitter.onNext(0);
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sn is marked nullable and is passed to the DAO as is.
     */
    @Override
    public void updateDeviceUploadState(@Nullable String sn, boolean isUploadState) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        checkDeviceItemDaoInit();
                        deviceItemDao.updateDeviceUploadState(sn, isUploadState);
                        emitter.onNext(0);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        XlogLogger.debugTagged(TAG, "updateDeviceUploadState onError: " + (e != null ? e.getMessage() : ""));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Integer s) {
                        XlogLogger.debugTagged(TAG, "updateDeviceUploadState onNext: " + s);
                    }
                });
    }

    /**
     * The callback runs on the main thread with the emitted 0 on success or 1 on failure. A null
     * callback is allowed, and then only the log remains.
     */
    @Override
    public void deleteData(String sn, final Function<Integer, Void> function) {
        XlogLogger.errorTagged(TAG, "deleteData withFunction sn: " + sn);
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        checkDeviceItemDaoInit();
                        deviceItemDao.delete(sn);
                        emitter.onNext(0);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        XlogLogger.debugTagged(TAG, "deleteData onError: " + (e != null ? e.getMessage() : ""));
                        if (function != null) {
                            // 1 is the failure code here, while the success path passes on the
                            // emitted value, which is 0.
                            function.apply(1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Integer s) {
                        XlogLogger.debugTagged(TAG, "deleteData onNext: " + s);
                        if (function != null) {
                            function.apply(s);
                        }
                    }
                });
    }

    /**
     * Builds display rows from EFBleManager's scan cache. It keeps only entries that resolve to a
     * device and are either fresh or currently connected.
     */
    public Observable<List<DeviceListItemBean>> getBluetoothScanData(IBleScanTimeout iBleScanTimeout) {
        return Observable.create(new ObservableOnSubscribe<List<DeviceListItemBean>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<DeviceListItemBean>> emitter) throws Throwable {
                        List<ScanResultEntry> list = EFBleManager.INSTANCE.getScanCacheList();
                        XlogLogger.infoTagged(TAG, "getBluetoothScanCacheData size: " + list.size());
                        DeviceRecordResolver resolver = new DeviceRecordResolver();
                        List<DeviceListItemBean> itemList = new ArrayList<>();
                        StringBuilder validBuilder = new StringBuilder();
                        StringBuilder timeoutBuilder = new StringBuilder();
                        for (ScanResultEntry scanResult : list) {
                            // Entries the resolver cannot map to a device return null and are
                            // skipped.
                            DeviceListItemBean scanDevice = resolver.resolveDevice(scanResult.getDevice(), scanResult.getScanRecord());
                            if (null == scanDevice) {
                                XlogLogger.debugTagged(TAG, "getBluetoothScanData scanDevice null");
                                continue;
                            }
                            // Age of the scan in milliseconds, from the cached timestamp to now.
                            long timeout = System.currentTimeMillis() - scanResult.getTimestamp();
                            long bleTimeout = 0;
                            if (iBleScanTimeout != null) {
                                bleTimeout = iBleScanTimeout.getBleScanTimeout(scanDevice);
                            }
                            // Uses the callback's per-device window, or 5000 ms when there is no
                            // callback or it returns 0 or less.
                            if (bleTimeout <= 0) {
                                bleTimeout = 5000L;
                            }
                            // A connected device is kept regardless of age. For example, with the
                            // default window, an entry seen 7000 ms ago is dropped unless its
                            // address is connected, while one seen 3000 ms ago is kept.
                            if (!EFBleManager.INSTANCE.isConnected(scanResult.getDevice().getAddress()) && timeout > bleTimeout) {
                                if (!ExceptionFormatter.isDebugMode()) {
                                    timeoutBuilder.append("sn: ").append(scanDevice.getSn())
                                            .append(", address: ").append(scanDevice.getBleAddress())
                                            .append(", timeout: ").append(timeout)
                                            .append(", isConnected: ").append(EFBleManager.INSTANCE.isConnected(scanDevice.getBleAddress()))
                                            .append("\n");
                                }
                                continue;
                            }
                            // updateTime marks when this list was built, not when the
                            // advertisement arrived.
                            scanDevice.setUpdateTime(System.currentTimeMillis());
                            itemList.add(scanDevice);
                            if (!ExceptionFormatter.isDebugMode()) {
                                validBuilder.append(scanDevice).append("\n");
                            }
                        }
                        if (!ExceptionFormatter.isDebugMode()) {
                            XlogLogger.debugTagged(TAG, "getBluetoothScanData --> scanResult valid \n "
                                    + validBuilder + ",\n --> scanResult timeout \n" + timeoutBuilder);
                        }
                        emitter.onNext(itemList);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other writers, this one calls onComplete after onNext and turns a DAO exception
     * into onError explicitly; it runs on a computation thread.
     */
    @Override
    public Observable<Integer> updateData(String sn, String name) {
        XlogLogger.infoTagged(TAG, "updateData sn: " + sn + ", name: " + name);
        return Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
                    try {
                        checkDeviceItemDaoInit();
                        deviceItemDao.updateDeviceName(sn, name);
                        subscriber.onNext(0);
                        subscriber.onComplete();
                    } catch (Exception e) {
                        XlogLogger.errorTagged(TAG, "updateData error: " + e.getMessage());
                        subscriber.onError(e);
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void updateData(final List<DeviceListItemBean> data) {
        // Every item is logged on the calling thread before the update is scheduled.
        for (DeviceListItemBean item : data) {
            XlogLogger.infoTagged(TAG, "updateData item: " + item.toString());
        }
        // Fire-and-forget: the result is only logged, and callers get no signal on success or
        // failure.
        Observable.create((ObservableOnSubscribe<String>) subscriber -> {
                    checkDeviceItemDaoInit();
                    deviceItemDao.updateUserDevice(data);
                    subscriber.onNext("updateData");
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        XlogLogger.debugTagged(TAG, "updateData error: " + (e != null ? e.getMessage() : ""));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        XlogLogger.debug("updateData:" + s);
                    }
                });
    }

    @Override
    public void insertData(final List<DeviceListItemBean> data) {
        for (DeviceListItemBean item : data) {
            XlogLogger.verboseTagged(TAG, "insertData itemBean: " + item.toString());
        }
        Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
                    String email = UserPrefs.INSTANCE.getEmail();
                    for (DeviceListItemBean item : data) {
                        // Email is filled only where empty, unlike the single-row insertData,
                        // which always overwrites it.
                        if (TextUtils.isEmpty(item.getEmail())) {
                            item.setEmail(email);
                        }
                        // A missing BLE address is only logged; unlike in the single-row
                        // insertData, it does not stop the row from being inserted.
                        if (TextUtils.isEmpty(item.getBleAddress())) {
                            XlogLogger.debugTagged(TAG, "mac地址为空:" + item.snDesensitize());
                        }
                        DeviceNameHelper.fillDefaultDeviceName(item);
                    }
                    // All rows go to the DAO in one call after the loop; addTime and recordTime
                    // stay as the caller set them.
                    checkDeviceItemDaoInit();
                    deviceItemDao.insertDeviceItem(data);
                    subscriber.onNext(0);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        XlogLogger.debugTagged(TAG, "插入list失败" + " - " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull Integer s) {
                        XlogLogger.debugTagged(TAG, "插入list成功");
                    }
                });
    }

    /**
     * Removes, in place, each item that equals a later one, so the later copy survives. For
     * example, with [A, B, C] where A.equals(C): at A, indexOf is 0 and lastIndexOf is 2, so A is
     * reported and removed; at C both indexes are now 1 and C stays. Each check scans the list, so
     * cost grows with the square of its size.
     */
    private void listDuplicateRemove(List<DeviceListItemBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        try {
            Iterator<DeviceListItemBean> it = list.iterator();
            while (it.hasNext()) {
                DeviceListItemBean x = it.next();
                if (list.indexOf(x) != list.lastIndexOf(x)) {
                    ReportCrashDelegate.getInstance().report(new EcoException("存在相同项" + list.get(list.indexOf(x)).toString() + ", " + list.get(list.lastIndexOf(x)).toString()));
                    // Removing through the iterator keeps the loop free of
                    // ConcurrentModificationException; any exception is caught below and leaves
                    // the list partly cleaned.
                    it.remove();
                }
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "listDuplicateRemove error: " + e.getMessage());
        }
    }

    /**
     * Lets callers of getBluetoothScanData set a freshness window in milliseconds for each
     * resolved device.
     */
    public interface IBleScanTimeout {
        long getBleScanTimeout(DeviceListItemBean bean);
    }

}
