/*
 * Runs the Wi-Fi setup and binding steps for a device. It builds bind requests from cached device
 * data and the key-value store, sends them through the device info service, and publishes bind
 * results, scan lists, progress, firmware info and BLE results to observers through LiveData.
 * Saved networks are written as a JSON list under SP_WIFI_INFO by saveWifiInfo and are looked up
 * through the scan model in findSavedSsid. loadLocalDevices fills deviceList, which both bind-bean
 * builders search to reuse a stored name for a matching serial number, so it has to finish before
 * them for names to carry over. The firmware query keeps its subscription in disposable, which
 * onCleared disposes.
 */
package com.galrador.synchronous.ui.viewmodel;

import app.base.BaseApplication;
import app.device.DeviceContext;
import app.device.DeviceSnUtils;
import app.matter.ApiService;
import app.util.ByteUtils;
import app.util.DateUtils2;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.network.MySsidBean;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.BindDeviceResultBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.LogService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.utils.GatewaySearcher;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.common.utils.WifiConnectUtil;
import com.galrador.synchronous.R;
import com.galrador.synchronous.model.MultipleSynchronousModel;
import com.galrador.synchronous.model.WifiScanModel;
import com.google.gson.reflect.TypeToken;

import com.rxjava.rxlife.RxLife;

import eco.packet.EcoPacket;

import network.HttpResponse;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import api.BaseResponseObserver;
import api.StringCallback;

public class WifiSetUpViewModel extends BaseLifeViewModel {
  public final static String TAG = "WifiSetUpViewModel";

  /**
   * Created lazily by connectWifi on first use and reused on every later call.
   */
  public MultipleSynchronousModel wifiConnector;
  /**
   * Merged network list that fetchSsidList appends to without ever clearing, so it grows across
   * calls.
   */
  public List<SSIDBean> ssidList;
  public final MutableLiveData<List<SSIDBean>> ssidListLiveData;
  public final WifiScanModel mySsidStore;
  public List<DeviceListItemBean> deviceList;
  public final MutableLiveData<BindDeviceResultBean> bindResultLiveData;
  public final MutableLiveData<Integer> progressLiveData;
  public final MutableLiveData<UpgradeBean> upgradeLiveData;
  public final MutableLiveData<EcoPacket> bleResultLiveData;
  public boolean checked = false;
  /**
   * Holds only the firmware-version subscription; each fetchFirmwareVersion call overwrites it.
   */
  public Disposable disposable;

  public WifiSetUpViewModel(@NonNull Application application) {
    super(application);
    ssidList = new ArrayList<>();
    ssidListLiveData = new MutableLiveData<>();
    mySsidStore = new WifiScanModel();
    deviceList = new ArrayList<>();
    bindResultLiveData = new MutableLiveData<>();
    progressLiveData = new MutableLiveData<>();
    upgradeLiveData = new MutableLiveData<>();
    bleResultLiveData = new MutableLiveData<>();
  }

  /**
   * A null argument is logged and dropped, so observers of bindResultLiveData get nothing for that
   * call. Results go out with postValue, so the subscription may deliver on any thread.
   */
  public void bindDevice(DeviceListItemBean deviceInfo) {
    if (deviceInfo == null) {
      XlogLogger.errorTagged(TAG, "bindDevice itemBean null");
      return;
    }

    DeviceInfoServiceImpl service =
        (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
    service
        .bindDevice(deviceInfo.getSn(), deviceInfo.getDeviceName(), deviceInfo.getCpuId(),
            deviceInfo.getBindType(), deviceInfo.getRecordTime())
        .subscribe(new DisposableObserver<BindDeviceResultBean>() {
          @Override
          public void onNext(BindDeviceResultBean value) {
            XlogLogger.debugTagged(TAG, "bindDevice onNext:" + value);
            bindResultLiveData.postValue(value);
          }

          @Override
          public void onError(Throwable e) {
            XlogLogger.errorTagged(TAG, "bindDevice onError:" + ExceptionFormatter.format(e));
            // Failures become a result with code "-1" and the exception message, so observers
            // handle success and failure on the same LiveData.
            BindDeviceResultBean bindResult = new BindDeviceResultBean();
            bindResult.setCode("-1");
            bindResult.setMessage(e.getMessage());
            bindResultLiveData.postValue(bindResult);
          }

          @Override
          public void onComplete() {
            XlogLogger.errorTagged(TAG, "bindDevice:onCompleted");
          }
        });
  }

  /**
   * Hands the check to the connector and maps its start and stop callbacks to postLoading and
   * postIdle; the integer it reports is published on progressLiveData.
   */
  public void connectWifi(String ssid, boolean hasOtherSpace) {
    if (wifiConnector == null) {
      wifiConnector = new MultipleSynchronousModel();
    }
    wifiConnector.checkHasOtherSpace(ssid, hasOtherSpace, this,
        new MultipleSynchronousModel.LoadingCallback() {
          @Override
          public void startLoading() {
            postLoading();
          }

          @Override
          public void showResult(int isSave) {
            progressLiveData.postValue(isSave);
          }

          @Override
          public void stopLoading() {
            postIdle();
          }
        });
  }

  /**
   * Only the device name comes from the argument; every other field comes from the held SN info,
   * the PD and oil heartbeat packs, stored TCP ids and user prefs. With no stored DEVICE_TCP_SN
   * the SN falls back to "NA" plus the CPU id, e.g. CPU id "ABC" gives "NAABC".
   */
  public DeviceListItemBean createBindBean(DeviceListItemBean bindDeviceBean) {
    DeviceListItemBean bindDeviceRequest = new DeviceListItemBean();
    bindDeviceRequest.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
    int productType = DeviceInfoHolder.getInstance().getSnInfo().getParseProductType();
    bindDeviceRequest.setProductType(productType);
    bindDeviceRequest.setModel(DeviceInfoHolder.getInstance().getSnInfo().getParseModel());
    String cpuId = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_CPU_ID", "");
    bindDeviceRequest.setCpuId(cpuId);
    String sn = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_SN", "NA" + cpuId);
    bindDeviceRequest.setSn(sn);
    if (sn.length() == 16) {//app端带的sn就是bleSN
      bindDeviceRequest.setBleSn(sn);
    } else {
      // Any other length is turned into a BLE SN with buildBleSn for the parsed product type.
      bindDeviceRequest.setBleSn(DeviceSnUtils.buildBleSn(productType, sn));
    }
    byte[] pv = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getWatts_in_sum();
    byte[] bat = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getWatts_out_sum();
    // Charging is true only when the input watt sum exceeds the output sum, e.g. 120 in and 80 out
    // gives 40 > 0, so true; equal sums give false.
    bindDeviceRequest.setCharge(ByteUtils.bytesToInt(pv) - ByteUtils.bytesToInt(bat) > 0);
    bindDeviceRequest.setConnected(true);
    bindDeviceRequest.setRequestType(1);
    byte[] soc = DeviceInfoHolder.getInstance().getPdHeartbeatPack().getSoc();
    // For product-20 types the SOC field takes the oil value from the oil heartbeat pack instead
    // of the battery SOC.
    bindDeviceRequest.setSoc(ByteUtils.bytesToInt(
        DeviceSnUtils.isProduct20(productType) ? DeviceInfoHolder.getInstance().getOilHeartbeatPack().getOilVal() : soc));
    bindDeviceRequest.setDormancy(false);
    String deviceName = bindDeviceBean.getDeviceName();
    // An empty name or the literal "c" becomes "" before the local-list lookup.
    if (TextUtils.isEmpty(deviceName) || "c".equals(deviceName)) {
      deviceName = "";
    }
    // The loop never breaks, so when several local entries share the SN the last one's name wins,
    // and any match replaces the name from the argument.
    for (int i = 0; i < deviceList.size(); i++) {
      if (deviceList.get(i).getSn().equals(bindDeviceRequest.getSn())) {
        deviceName = deviceList.get(i).getDeviceName();
      }
    }
    bindDeviceRequest.setDeviceName(deviceName);
    bindDeviceRequest.setAddState(5);
    String version = MmkvStore.getInstance().getStringOrDefault("WIFI_VERSION", "");
    // addState defaults to 5 and becomes 8 only for product-14 types whose stored WIFI_VERSION
    // equals "0.3.3" after every "V" is removed, e.g. "V0.3.3" matches.
    if (DeviceSnUtils.isProduct14(bindDeviceRequest.getProductType())
        && version.replaceAll("V", "").equals("0.3.3")) {
      bindDeviceRequest.setAddState(8);
    }
    bindDeviceRequest.setAddTime(System.currentTimeMillis());
    bindDeviceRequest.setBindType(5);
    bindDeviceRequest.setRecordTime(System.currentTimeMillis());
    bindDeviceRequest.setEmail(UserPrefs.INSTANCE.getEmail());
    return bindDeviceRequest;
  }

  /**
   * Copies identity and security fields from the argument. Unlike createBindBean, it does not set
   * charge, SOC, timestamps or email, and it keeps the argument's name as given when no local
   * entry matches. addState is 8 for product-14 types when isBetterNetWork is set, otherwise 5.
   */
  public DeviceListItemBean createBleBindBean(boolean isBetterNetWork,
      DeviceListItemBean bindDeviceBean) {
    DeviceListItemBean bindDeviceRequest = new DeviceListItemBean();
    bindDeviceRequest.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
    bindDeviceRequest.setProductType(bindDeviceBean.getProductType());
    bindDeviceRequest.setModel(bindDeviceBean.getModel());
    bindDeviceRequest.setBleModel(bindDeviceBean.getBleModel());
    bindDeviceRequest.setSn(bindDeviceBean.getSn());
    bindDeviceRequest.setBleSn(bindDeviceBean.getBleSn());
    bindDeviceRequest.setConnected(true);
    bindDeviceRequest.setRequestType(3);
    String deviceName = bindDeviceBean.getDeviceName();
    for (int i = 0; i < deviceList.size(); i++) {
      if (deviceList.get(i).getSn().equals(bindDeviceRequest.getSn())) {
        deviceName = deviceList.get(i).getDeviceName();
      }
    }
    bindDeviceRequest.setDeviceName(deviceName);
    bindDeviceRequest.setCpuId(bindDeviceBean.getCpuId());
    bindDeviceRequest.setBleAddress(bindDeviceBean.getBleAddress());
    bindDeviceRequest.setAddState(5);
    if (DeviceSnUtils.isProduct14(bindDeviceRequest.getProductType())
        && isBetterNetWork) {
      bindDeviceRequest.setAddState(8);
    }
    bindDeviceRequest.setEncrypt(bindDeviceBean.isEncrypt());
    bindDeviceRequest.setSupportVerified(bindDeviceBean.isSupportVerified());
    bindDeviceRequest.setVerified(bindDeviceBean.isVerified());
    bindDeviceRequest.setBindType(bindDeviceBean.getBindType());
    bindDeviceRequest.setEncryptType(bindDeviceBean.getEncryptType());
    return bindDeviceRequest;
  }

  public MutableLiveData<BindDeviceResultBean> getBindResult() {
    return bindResultLiveData;
  }

  /**
   * The inner loop stops at the first saved match, but the outer loop keeps going, so the result
   * is the saved entry matched by the last scan entry that has any match; null when nothing
   * matches. Example: scan [A, B] with both saved returns B's entry.
   */
  public MySsidBean findSavedSsid(List<SSIDBean> ssidList) {
    List<MySsidBean> savedSsidList = getSavedSsids();
    MySsidBean existedMySsidBean = null;
    for (int i = 0; i < ssidList.size(); i++) {
      SSIDBean ssidInfo = ssidList.get(i);
      // Null scan entries are skipped.
      if (ssidInfo != null) {
        String ssid = ssidInfo.getSsid();
        for (MySsidBean mySsidBean : savedSsidList) {
          if (ssid.equals(mySsidBean.getSsidName())) {
            existedMySsidBean = mySsidBean;
            break;
          }
        }
      }
    }
    return existedMySsidBean;
  }

  public List<MySsidBean> getSavedSsids() {
    return mySsidStore.loadSsidList();
  }

  @Override public void onCleared() {
    super.onCleared();
    // Stops a firmware request that is still running when the ViewModel is cleared.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  /**
   * A null value on upgradeLiveData means no update info: offline, a non-success response, or a
   * failure. The offline branch uses setValue directly, so callers must be on the main thread.
   */
  public void fetchFirmwareVersion() {
    boolean isConnected = NetworkUtils.isConnected();
    if (!isConnected) {
      XlogLogger.errorTagged(TAG, "getFirmwareVersion check your network");
      upgradeLiveData.setValue(null);
      ToastUtils.showShort(R.string.device_user_update_no_netwok);
      return;
    }
    XlogLogger.debugTagged(TAG, "getFirmwareVersion");
    DeviceInfoServiceImpl service =
        (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
    // The observer returned by subscribeWith is kept as the Disposable so onCleared can cancel it.
    disposable = (Disposable) service.getUpdateInfo(DeviceContext.getInstance().getSn())
        .compose(new RxSchedulerUtils.IoMainTransformer<>())
        .to(RxLife.toMain(this))
        .subscribeWith(new BaseResponseObserver<UpgradeBean>() {

          @Override public void onNext(BaseResponse<UpgradeBean> response) {
            super.onNext(response);
            XlogLogger.debugTagged(TAG,
                "getFirmwareVersion code: " + response.getCode() + ", message: " + response.getMessage());
            if (response.isSuccess()) {
              UpgradeBean value = response.getData();
              upgradeLiveData.setValue(value);
            } else {
              upgradeLiveData.setValue(null);
            }
          }

          @Override public void onFailure(Throwable e) {
            super.onFailure(e);
            upgradeLiveData.setValue(null);
            XlogLogger.errorTagged(TAG, "getFirmwareVersion error: " + ExceptionFormatter.format(e));
          }
        });
  }

  public MutableLiveData<Integer> getProgress() {
    return progressLiveData;
  }

  /**
   * Replaces deviceList with the locally stored devices. It then deletes entries with addState 4
   * that are not shared from the local store. deviceList still holds those entries afterwards,
   * because only the store is changed. Errors are ignored and leave deviceList as it was.
   */
  public void loadLocalDevices() {
    DeviceItemService itemService =
        (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
    itemService.getLocalData().subscribe(new DisposableObserver<List<DeviceListItemBean>>() {
      @Override public void onNext(@NonNull List<DeviceListItemBean> deviceBeans) {
        deviceList = deviceBeans;
        for (int i = 0; i < deviceBeans.size(); i++) {
          DeviceListItemBean item = deviceBeans.get(i);
          if (item.getAddState() == 4
              && item.getIsShareDevice() == 0) {
            itemService.deleteData(item.getSn());
          }
        }
      }

      @Override public void onError(@NonNull Throwable e) {
      }

      @Override public void onComplete() {
      }
    });
  }

  /**
   * Uses the parsed SN when its format is valid. Otherwise it reads a key built from the stored
   * CPU id, e.g. CPU id "X1" reads key "SNX1" and defaults to "NAX1".
   */
  public String getSn() {
    String sn = DeviceInfoHolder.getInstance().getSnInfo().getParseSn();
    if (!DeviceSnUtils.isValidSnFormat(sn)) {
      String cpuId = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
      sn = MmkvStore.getInstance().getStringOrDefault("SN" + cpuId, "NA" + cpuId);
    }
    return sn;
  }

  public MutableLiveData<UpgradeBean> getUpgrade() {
    return upgradeLiveData;
  }

  /**
   * Broadcasts the JSON body {"action":"discoveryDevice"} through GatewaySearcher.
   */
  public void discoverDevices() {
    Map<String, Object> params = new HashMap<>();
    params.put("action", "discoveryDevice");
    String reqBody = GsonUtils.toJson(params);
    GatewaySearcher.sendSearch(reqBody, 6099, true);
  }

  public void connectBle(DeviceListItemBean item) {
    // A null item sends nothing. Otherwise the fixed packet goes out through the multi-connect
    // manager, with bleResultLiveData passed along for results.
    if (item != null) {
      EcoPacket packet =
          new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x8);
      MultiConnectManager.INSTANCE.sendPacket(item.toBleDeviceItemBean(),
          bleResultLiveData, packet);
    }
  }

  /**
   * The parameter shadows the field: the server list is merged into the field, while the argument
   * is only a fallback. The field is posted when it is non-empty; otherwise, or on HTTP failure,
   * the argument is posted. Both paths end with postIdle to clear the loading state.
   */
  public void fetchSsidList(List<SSIDBean> ssidList) {
    ApiService.request(new StringCallback() {
      @Override public void onSuccess(HttpResponse response) {
        XlogLogger.debug("Wi-Fi列表请求成功");
        try {
          JSONObject ssidObj = new JSONObject(response.getBody().toString());
          JSONObject dataObj = ssidObj.getJSONObject("data");
          String ssids = dataObj.getString("ssids");
          // The field is public and can be set to null from outside, so it is recreated before
          // merging.
          if (WifiSetUpViewModel.this.ssidList == null) {
            WifiSetUpViewModel.this.ssidList = new ArrayList<>();
          }
          List<SSIDBean> serverSsidList =
              GsonUtils.fromJson(ssids, new TypeToken<ArrayList<SSIDBean>>() {
              }.getType());
          for (int i = 0; i < serverSsidList.size(); i++) {
            SSIDBean ssidBean = serverSsidList.get(i);
            // Duplicate detection relies on SSIDBean equality, so entries already present are not
            // appended again.
            if (!WifiSetUpViewModel.this.ssidList.contains(ssidBean)) {
              WifiSetUpViewModel.this.ssidList.add(ssidBean);
            }
          }
        } catch (Exception e) {
          XlogLogger.error("initNetWorkData error:" + e.getMessage());
        }
        if (CollectionUtils.isNotEmpty(WifiSetUpViewModel.this.ssidList)) {
          ssidListLiveData.postValue(WifiSetUpViewModel.this.ssidList);
        } else {
          ssidListLiveData.postValue(ssidList);
        }
        onFinish();
      }

      @Override public void onFailure(HttpResponse response) {
        StringCallback.super.onFailure(response);
        ssidListLiveData.postValue(ssidList);
        onFinish();
      }

      public void onFinish() {
        postIdle();
      }
    });
  }

  public List<SSIDBean> buildSecret(DeviceListItemBean deviceInfo, byte[] ssid) {
    // Delegates to the scan model, which turns the raw SSID bytes into entries for this device.
    return mySsidStore.parseWifiList(deviceInfo, ssid);
  }

  public void uploadWifiLog() {
    LogService service =
        (LogService) ServiceLocator.getInstance().getService(LogService.TAG);
    // Posts a Wi-Fi log with an empty list, empty strings, type 12 and the current date-time.
    service.postWifiLog(Collections.emptyList(), "", "", 12, "", "",
        DateUtils2.Companion.getCurrentDateTime());
  }

  /** The device being set up (multi-connect Wi-Fi setup). */
  public DeviceListItemBean deviceItem;

  /**
   * Stores the device for later setup steps; nothing in this class reads it.
   */
  public void setDeviceItem(DeviceListItemBean item) {
    deviceItem = item;
  }

  /**
   * An empty name or the placeholder Wi-Fi-name string deletes the matching saved entry. Any other
   * name is inserted or updated and moved to the front of the stored list.
   */
  public void saveWifiInfo(String name, String pass) {
    if (TextUtils.isEmpty(name) || name.equals(
        StringUtils.getString(R.string.pairing_step_2_wifi_name))) {
      String myWifiInfo = MmkvStore.getInstance().getStringOrDefault("SP_WIFI_INFO", "");
      // With no stored list there is nothing to remove.
      if (TextUtils.isEmpty(myWifiInfo)) {
        return;
      }
      List<MySsidBean> mySsidBeanList =
          GsonUtils.fromJson(myWifiInfo, new TypeToken<ArrayList<MySsidBean>>() {
          }.getType());
      if (mySsidBeanList == null || mySsidBeanList.isEmpty()) {
        return;
      }
      Iterator<MySsidBean> iterator = mySsidBeanList.iterator();
      while (iterator.hasNext()) {
        MySsidBean storedSsid = iterator.next();
        // Only the first entry with this name is removed.
        if (storedSsid.getSsidName().equals(name)) {
          iterator.remove();
          break;
        }
      }
      // The list is written back even when nothing matched.
      MmkvStore.getInstance().putValue("SP_WIFI_INFO", GsonUtils.toJson(mySsidBeanList));
    } else {
      List<MySsidBean> mySsids = new ArrayList<>();
      MySsidBean mySsidBean = new MySsidBean();
      mySsidBean.setSsidName(name);
      mySsidBean.setPassWord(pass);
      String myWifiInfo = MmkvStore.getInstance().getStringOrDefault("SP_WIFI_INFO", "");
      // The first saved network starts a new single-entry list.
      if (TextUtils.isEmpty(myWifiInfo)) {
        mySsids.add(mySsidBean);
        MmkvStore.getInstance().putValue("SP_WIFI_INFO", GsonUtils.toJson(mySsids));
      } else {
        try {
          List<MySsidBean> mySsidBeanList =
              GsonUtils.fromJson(myWifiInfo, new TypeToken<ArrayList<MySsidBean>>() {
              }.getType());
          int index = -1;
          for (int i = 0; i < mySsidBeanList.size(); i++) {
            MySsidBean savedSsid = mySsidBeanList.get(i);
            if (savedSsid.getSsidName().equals(mySsidBean.getSsidName())) {
              index = i;
              // An existing entry keeps its position for now and only gets the new password.
              mySsidBeanList.get(index).setPassWord(mySsidBean.getPassWord());
              break;
            }
          }
          // New entries are inserted at index 0. An existing entry is swapped with index 0, so the
          // old first entry takes its place instead of shifting down; e.g. [A, B, C] saving C
          // gives [C, B, A].
          if (index == -1) {
            mySsidBeanList.add(0, mySsidBean);
          } else {
            Collections.swap(mySsidBeanList, index, 0);
          }
          MmkvStore.getInstance().putValue("SP_WIFI_INFO", GsonUtils.toJson(mySsidBeanList));
        } catch (Exception e) {
          // Any exception here, including stored JSON that cannot be parsed, replaces the whole
          // stored list with just this entry and drops the earlier networks.
          mySsids.add(mySsidBean);
          MmkvStore.getInstance().putValue("SP_WIFI_INFO", GsonUtils.toJson(mySsids));
        }
      }
    }
  }
}
