/*
 * Implements the device service as a thin layer over a shared HTTP client: most methods serialize
 * their arguments to JSON with GsonUtils, wrap the JSON in an OkHttp application/json body, call
 * one ApiService endpoint, apply the shared scheduler transformer and return the RxJava Observable
 * to the caller. A few methods carry more logic. Binding and adding devices encrypt the request
 * and resend once after a 3000 ms delay when the server answers 7060, and binding switches between
 * a normal path and one signed with cached BLE authentication data. That BLE data, a cached group
 * bean and several per-device config states live in MmkvStore under keys built from the user id or
 * account plus a serial number. getUserBindDevices merges the bound, shared, Matter and
 * third-party maps of one response into a single normalized device list.
 */
package com.galrador.common.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import app.matter.ApiService;
import app.base.BaseApplication;
import app.config.AppChannelHelper;
import app.device.AppConfigManager;
import app.device.DeviceContext;
import api.RequestBodies;
import app.device.DeviceNameHelper;
import app.device.DeviceSnUtils;
import io.reactivex.rxjava3.core.Observable;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.XlogLogger;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.MR521DashboardBean;
import com.galrador.common.bean.MR521DashboardRequestBean;
import com.galrador.common.bean.common.security.DynamicSecurity;
import com.galrador.common.bean.common.space.AddGroupResultBean;
import com.galrador.common.bean.common.space.BindDeviceData;
import com.galrador.common.bean.common.space.SpaceItem;
import com.galrador.common.bean.core.matter.MatterDeviceItem;
import com.galrador.common.bean.core.synchronous.Ap;
import com.galrador.common.bean.core.synchronous.ConnectStatus;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.core.synchronous.GetApMeshIdBean;
import com.galrador.common.bean.core.synchronous.GetNewMeshId;
import com.galrador.common.bean.core.upgrade.PutCurrentVersion;
import com.galrador.common.bean.core.upgrade.UpdateStatusBean;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.common.bean.device.BleAuthMachineBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.DeviceRequestListBean;
import com.galrador.common.bean.device.ac305.OcppUrlDomain;
import com.galrador.common.bean.device.common.BindDeviceListResponse;
import com.galrador.common.bean.device.common.BindDeviceRequestBean;
import com.galrador.common.bean.device.common.BindDeviceResultBean;
import com.galrador.common.bean.device.common.DeviceInfoCorrectionBean;
import com.galrador.common.bean.device.common.DeviceRequest;
import com.galrador.common.bean.device.common.DeviceResponseBean;
import com.galrador.common.bean.device.common.DeviceStatusBean;
import com.galrador.common.bean.device.common.ModifyNameRequestBean;
import com.galrador.common.bean.device.common.PrimaryAccountResp;
import com.galrador.common.bean.device.common.ResultBean;
import com.galrador.common.bean.device.common.SummaryEnergyBean;
import com.galrador.common.bean.device.common.SummaryEnergyProductTypeBean;
import com.galrador.common.bean.device.common.UnbindDeviceRequest;
import com.galrador.common.bean.device.common.UnbindThirdDeviceRequest;
import com.galrador.common.bean.device.common.dashboard.EnergyDataResp;
import com.galrador.common.bean.device.common.dashboard.PowerDataResp;
import com.galrador.common.bean.device.jt.DeviceLoctionBean;
import com.galrador.common.bean.device.mm100.UpdateDeviceSystemNameRequest;
import com.galrador.common.bean.device.mr330.ExtraBindInfoRequestBean;
import com.galrador.common.bean.device.mr330.Mr500MultiBean;
import com.galrador.common.bean.device.mr330.Mr500MultiRequestBean;
import com.galrador.common.bean.device.mr330.Mr500SingleBean;
import com.galrador.common.bean.device.mr330.Mr500SingleImpactBean;
import com.galrador.common.bean.device.mr330.Mr500SingleMainBean;
import com.galrador.common.bean.device.mr330.Mr500SingleMainRequestBean;
import com.galrador.common.bean.device.mr330.Mr500SingleRequestBean;
import com.galrador.common.bean.device.mr330.Mr500SingleRequestWithSnBean;
import com.galrador.common.bean.device.pd.BackupHistoryBean;
import com.galrador.common.bean.device.pd.BackupTotalBean;
import com.galrador.common.bean.device.smartpanel.BcLogMqBean;
import com.galrador.common.bean.device.wn.DeviceGetLineData;
import com.galrador.common.bean.device.wn.DeviceGetSavings;
import com.galrador.common.bean.device.wn.ElectricChargeBean;
import com.galrador.common.bean.device.wn.ForecastLineRequestBean;
import com.galrador.common.bean.device.wn.GetGroupBean;
import com.galrador.common.bean.device.wn.GroupBoundBean;
import com.galrador.common.bean.device.wn.GroupExtraBean;
import com.galrador.common.bean.device.wn.GroupGetLineData;
import com.galrador.common.bean.device.wn.GroupGetSavings;
import com.galrador.common.bean.device.wn.GroupLatestPackInfoBean;
import com.galrador.common.bean.device.wn.GroupUpgradeStatusBean;
import com.galrador.common.bean.device.wn.WNCommonBigData;
import com.galrador.common.bean.device.wn.WNDashboardGroupTotalData;
import com.galrador.common.bean.device.wn.WnConfigBean;
import com.galrador.common.bean.device.wn.WnDashboardCommonLine;
import com.galrador.common.bean.device.wn.WnDashboardDeviceRequestBean;
import com.galrador.common.bean.device.wn.WnDashboardDeviceRequestParams;
import com.galrador.common.bean.device.wn.WnDashboardSystemCommonHeadData;
import com.galrador.common.bean.device.wn.WnDashboardSystemRequestBean;
import com.galrador.common.bean.device.wn.WnDashboardSystemRequestParams;
import com.galrador.common.bean.device.wn.WnDashboardTotalRequestBean;
import com.galrador.common.bean.device.wn.WnDashboardTotalRequestParams;
import com.galrador.common.bean.device.wn.WnDashboardWnRequestBean;
import com.galrador.common.bean.device.wn.WnForecastCheckBean;
import com.galrador.common.bean.device.wn.WnForecastFeedBackRequestBean;
import com.galrador.common.bean.device.wn.WnForecastLineRequestBean;
import com.galrador.common.bean.device.wn.WnForecastLineResultBean;
import com.galrador.common.bean.device.wn.WnForecastResultCommonBean;
import com.galrador.common.bean.device.wn.WnForecastShowResultBean;
import com.galrador.common.bean.device.wn.WnForecastWeatherResultBean;
import com.galrador.common.bean.device.wn.WnGetBindTypeBean;
import com.galrador.common.bean.device.wn.WnGetLocationRepBean;
import com.galrador.common.bean.device.wn.WnInitParamBean;
import com.galrador.common.bean.device.wn.WnParams;
import com.galrador.common.bean.device.wn.WnSetForecastLocationSystemReqBean;
import com.galrador.common.bean.device.wn.WnSetLocationRepBean;
import com.galrador.common.bean.device.wn.WnSetLocationSnReqBean;
import com.galrador.common.bean.device.wn.WnSetLocationSystemReqBean;
import com.galrador.common.bean.device.wn.WnSetLocationV2ReqBean;
import com.galrador.common.bean.device.wn.WnShowMeterBean;
import com.galrador.common.bean.pro.UpgradeProgressBean;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.utils.RequestBodyBuilder;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.common.utils.SpaceTypeUtils;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.utils.WifiConnectUtil;
import com.galrador.matter.MatterManager;
import com.google.gson.Gson;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceInfoServiceImpl implements DeviceInfoService {

    public static final String TAG = "DeviceInfoServiceImpl";

    /**
     * 使用ble认证获取的认证信息，进行用户已绑定设备的绑定
     */
    private Observable<BindDeviceResultBean> bindDeviceWithBleAuth(DeviceRequest bleAuthData) {
        // Sends the signed request. On any code other than "0" it blanks the cached auth entry for
        // this SN, so getBleAuthMachineBeanWithSn returns null next time and bindDevice falls back
        // to bindDeviceWithRes. On "0" it marks the SN as uploaded in the local device store found
        // through ServiceLocator. The key written here must match the one read in
        // getBleAuthMachineBeanWithSn exactly: user id, the literal suffix, then the SN.
        return ApiService.getInstance().bindDeviceBleAuthSign(bleAuthData).compose(new RxSchedulerUtils.IoMainTransformer<BindDeviceResultBean>()).flatMap(data -> {
            //如果绑定失败需要清空本地缓存的bleAuthDataStr
            if(!TextUtils.equals("0", data.getCode())){
                // Writing an empty string is enough to disable the entry, because the reader
                // treats an empty value the same as a missing key.
                MmkvStore.getInstance().putValue(UserPrefs.INSTANCE.getUserId()+"_auth_machine_secret_" + bleAuthData.getSn(), "");
            }else{
                //手机app将设备同步到服务器后，需要同步到room
                DeviceItemService deviceItemService = (DeviceItemService)ServiceLocator.getInstance().get(DeviceItemService.TAG);
                deviceItemService.updateDeviceUploadState(bleAuthData.getSn(),true);
            }
            // The server bean is re-emitted unchanged, so the caller sees the response only after
            // the cache or upload-state side effect above has run.
            return Observable.create(source -> {
                source.onNext(data);
            });
        });
    }

    /**
     * Used only by modifyNameWithHttp; posts the prepared bean and applies the scheduler
     * transformer without inspecting the result.
     */
    private Observable<ResultBean> modifyName(ModifyNameRequestBean modifyNameRequestBean) {
        return ApiService.getInstance().modifyDeviceName(modifyNameRequestBean).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Converts raw Matter entries into list items under the same map keys, skipping any vendor and
     * product pair that MatterManager excludes, so an excluded device never reaches the device
     * list. Each item uses the node id as its SN and gets source 3 and request type 4;
     * getUserBindDevices later assigns source 3 to Matter keys as well. The result is a HashMap,
     * so its iteration order need not match the input order.
     */
    private Map<String, DeviceListItemBean> parseMatterToDeviceListItem(Map<String, MatterDeviceItem> matterMap) {
        Map<String, DeviceListItemBean> deviceMap = new HashMap<>();
        for (String key : matterMap.keySet()) {
            MatterDeviceItem matterItem = matterMap.get(key);
            if (MatterManager.isExcludedDevice(matterItem.getVendorId(), matterItem.getProductId())) {
                continue;
            }
            DeviceListItemBean item = new DeviceListItemBean();
            item.setSn(matterItem.getNodeId());
            item.setDeviceName(matterItem.getDeviceName());
            item.setDeviceSource(3);
            item.setIsShareDevice(0);
            item.setOnline(matterItem.getOnline());
            item.setMatter(true);
            item.setRequestType(4);
            item.setMatterItem(matterItem);
            deviceMap.put(key, item);
        }
        return deviceMap;
    }

    /**
     * Builds the new relation list from the SNs of the passed devices followed by the group's
     * existing relation SNs, writes it back into currentSelect and posts the whole group as JSON.
     * For example, devices [A, B] and existing [C] give [A, B, C]. An SN present in both lists
     * appears twice, since nothing removes duplicates. A null deviceList adds nothing.
     * currentSelect is mutated before the request, so it holds the new list whether or not the
     * call succeeds.
     */
    @Override
    public Observable<String> addDeviceToSystem(List<DeviceListItemBean> deviceList, GroupBoundBean currentSelect) {
        List<String> snList = new ArrayList<>();
        if(deviceList!=null){
            for (int i = 0; i < deviceList.size(); i++) {
                snList.add(deviceList.get(i).getSn());
            }
        }
        if(currentSelect!=null){
            List<String> relationSnList = currentSelect.getRelationSnList();
            if(relationSnList!=null){
                snList.addAll(relationSnList);
            }
        }
        currentSelect.setRelationSnList(snList);
        String json = GsonUtils.toJson(currentSelect);
        XlogLogger.debugTagged(TAG,"addDeviceToSystem currentSelectJson:" + json );
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return ApiService.getInstance().wnUpdateGroup(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Creates a group of type 75 named systemName whose relation list is the SNs of deviceList in
     * order. meshIdBytes is iterated without a null check, so it is a required argument. Each byte
     * is widened to a signed int, so the byte 0xFF becomes -1. The BSSID is built from each byte
     * in signed decimal joined by colons: {10, -86, 3} gives "10:-86:3", and null BSSID bytes give
     * an empty string.
     */
    @Override
    public Observable<AddGroupResultBean> addNewGroup(String systemName, List<DeviceListItemBean> deviceList, byte[] meshIdBytes, byte[] bssidBytes, String systemIds) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("groupName", systemName);
        jsonMap.put("groupType", 75);
        List<String> relationSnList = new ArrayList<>();
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                relationSnList.add(deviceList.get(i).getSn());
            }
        }
        jsonMap.put("relationSnList", relationSnList);
        List<Integer> meshIds = new ArrayList<>();
        for (int i = 0; i < meshIdBytes.length; i++) {
            meshIds.add((int) meshIdBytes[i]);
        }
        String bssid = "";
        if (bssidBytes != null) {
            for (int i = 0; i < bssidBytes.length; i++) {
                if (i != bssidBytes.length - 1) {
                    bssid = bssid + String.valueOf(bssidBytes[i]) + ":";
                } else {
                    bssid = bssid + String.valueOf(bssidBytes[i]);
                }
            }
        }
        // extra is turned into a JSON string first, so the outer JSON carries it as an escaped
        // string value rather than as a nested object.
        GroupExtraBean groupExtraBean = new GroupExtraBean(meshIds, bssid, systemIds);
        jsonMap.put("extra", new Gson().toJson(groupExtraBean));

        String json = GsonUtils.toJson(jsonMap);
        XlogLogger.debug("jsStr:" + json);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return ApiService.getInstance().wnAddGroup(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Adds devices to the user's account with an encrypted payload, in up to two attempts.
     * RequestBodyBuilder encrypts the list, which is sent as the single field data. If the first
     * answer has code 7060 the builder's re-add flag is set, and after a fixed 3000 ms delay the
     * list is encrypted again and sent once more, with the retry's code and message overwriting
     * the first result. Any other code passes through unchanged, but still only after the delay.
     */
    @Override
    public Observable<ResultBean> addToUserDeviceWithAes(List<DeviceRequest> deviceRequestList) {
        XlogLogger.debugTagged(TAG,"addToUserDevice start!");

        String data = RequestBodyBuilder.INSTANCE.encryptDeviceRequests(deviceRequestList);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", data);

        RequestBody body = RequestBody.create(MediaType.get("application/json"), GsonUtils.toJson(jsonMap));

        return ApiService.getInstance().userDeviceBound(body)
                .flatMap(resultBean -> {
                    XlogLogger.debugTagged(TAG,"addToUserDevice step1 response code = " + resultBean.getCode());
                    // The flag is set before the delay and before the second encryptDeviceRequests
                    // call, so whatever RequestBodyBuilder does with it is already in place when
                    // the retry body is built.
                    if (resultBean.getCode()==7060) {
                        RequestBodyBuilder.INSTANCE.setNeedReAdd(true);
                    }
                    // The int code becomes a string here, so the next step compares it with "7060"
                    // as text.
                    ResultBean bean = new ResultBean();
                    bean.setCode(String.valueOf(resultBean.getCode()));
                    bean.setMessage(resultBean.getMessage());
                    return Observable.<ResultBean>create(emitter -> emitter.onNext(bean));
                }).delay(3000, TimeUnit.MILLISECONDS)
                .flatMap(firstResult -> {
                    // Runs after delay, which in RxJava uses the computation scheduler by default,
                    // so this step and the retry call start on that scheduler until the final
                    // transformer is applied.
                    XlogLogger.debugTagged(TAG, "addToUserDevice step2");
                    // Only one retry is made; a second 7060 reaches the caller as it is.
                    if (firstResult.getCode().equals(String.valueOf(7060))) {
                        XlogLogger.debugTagged(TAG, "addToUserDevice step2 reAdd");
                        String retryData = RequestBodyBuilder.INSTANCE.encryptDeviceRequests(deviceRequestList);
                        Map<String, Object> retryJsonMap = new HashMap<>();
                        retryJsonMap.put("data", retryData);
                        RequestBody request = RequestBody.create(MediaType.get("application/json"), GsonUtils.toJson(retryJsonMap));
                        return ApiService.getInstance().userDeviceBound(request).map(retryResult -> {
                            // The first result object is reused and mutated, so the caller gets
                            // one bean whichever path ran; only code and message are copied from
                            // the retry, while bindDeviceWithRes also copies data.
                            firstResult.setCode("" + retryResult.getCode());
                            firstResult.setMessage(retryResult.getMessage());
                            XlogLogger.debugTagged(TAG,"addToUserDevice step2 reAdd result = " + firstResult.getCode());
                            return firstResult;
                        });
                    }else{
                        XlogLogger.debugTagged(TAG, "addToUserDevice step2 success");
                        return Observable.create(emitter -> emitter.onNext(firstResult));
                    }
                })
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }


    /**
     * Sends the request list as is, without encryption, in a single call with no retry. The
     * response data is cast to a list of strings and, when non-empty, stored as an Object array;
     * null or empty data leaves the bean's data unset. The map comes after the scheduler
     * transformer, so it runs on whichever thread that transformer delivers on.
     */
    @Override
    public Observable<ResultBean> addToUserDeviceWithV2(List<DeviceRequest> deviceRequestList) {
        return ApiService.getInstance().addToUserDeviceWithV2(deviceRequestList).compose(new RxSchedulerUtils.IoMainTransformer<>())
                .map(data -> {
                    XlogLogger.debugTagged(TAG, "addToUserDeviceWithV2 success");
                    ResultBean bean = new ResultBean();
                    bean.setCode(String.valueOf(data.getCode()));
                    bean.setMessage(data.getMessage());
                    // The cast is unchecked: data that is not a List throws ClassCastException
                    // here, while a list holding non-strings passes, because toArray never casts
                    // its elements.
                    List<String> ret = (List<String>) data.getData();
                    if(ret!=null && !ret.isEmpty()){
                        bean.setData(ret.toArray());
                    }
                    return bean;
                });
    }

    /**
     * Chooses the bind path by whether a usable BLE auth entry is cached for this SN. With no
     * entry it uses the encrypted bindDeviceWithRes flow. With one it builds a DeviceRequest
     * carrying that entry's random code, signature digest and timestamp, with the account as user
     * id, and posts it through bindDeviceWithBleAuth. The timestamp is sent as a decimal string.
     */
    @Override
    public Observable<BindDeviceResultBean> bindDevice(String sn, String deviceName, String cpuId, int bindType, long recordTime) {
    //获取ble 认证信息
        BleAuthMachineBean bleAuthData = getBleAuthMachineBeanWithSn(sn);
        //走普通绑定流程
        if(bleAuthData==null) {
            return bindDeviceWithRes(sn, deviceName, cpuId, bindType, recordTime);
        }else{
            //走ble认证信息绑定流程
            DeviceRequest deviceRequest = new DeviceRequest();
            deviceRequest.setSn(sn);
            deviceRequest.setDeviceName(deviceName);
            deviceRequest.setBindType(bindType);
            deviceRequest.setCpuid(cpuId);
            deviceRequest.setRecordTime(recordTime);
            deviceRequest.setUserId(UserPrefs.INSTANCE.getAccount());
            deviceRequest.setRandomCode(bleAuthData.getRandomCode());
            deviceRequest.setDeviceHashCode(bleAuthData.getSignatureDigest());
            deviceRequest.setTimestamp(String.valueOf(bleAuthData.getTimeStamp()));
            return bindDeviceWithBleAuth(deviceRequest);
        }
    }
    /**
     * Encrypted bind with the same two-step shape as addToUserDeviceWithAes: build the request
     * with the account as user id, encrypt it into the data field, and post. A 7060 code sets the
     * re-add flag, every answer waits 3000 ms, and a 7060 answer triggers exactly one re-encrypted
     * resend whose code, message and data replace those of the first result. Here the code is
     * already a string and is compared as text.
     */
    @Override
    public Observable<BindDeviceResultBean> bindDeviceWithRes(String sn, String deviceName, String cpuId, int bindType, long recordTime) {
        XlogLogger.debugTagged(TAG, "bindDevice start!");
        BindDeviceRequestBean bindDeviceRequestBean = new BindDeviceRequestBean();
        bindDeviceRequestBean.setSn(sn);
        bindDeviceRequestBean.setDeviceName(deviceName);
        bindDeviceRequestBean.setBindType(bindType);
        bindDeviceRequestBean.setCpuId(cpuId);
        bindDeviceRequestBean.setRecordTime(recordTime);
        bindDeviceRequestBean.setUserId(UserPrefs.INSTANCE.getAccount());

        // The request bean stays captured by the lambda below, so the retry encrypts the same
        // field values again instead of resending the first ciphertext.
        String data = RequestBodyBuilder.INSTANCE.encryptBindRequest(bindDeviceRequestBean);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", data);

        RequestBody body = RequestBody.create(MediaType.get("application/json"), GsonUtils.toJson(jsonMap));
        return ApiService.getInstance().bindDevice(body)
                .flatMap(bindDeviceResultBean -> {
                    XlogLogger.debugTagged(TAG, "bindDevice step1 response code = " + bindDeviceResultBean.getCode());
                    if (bindDeviceResultBean.getCode().equals(String.valueOf(7060))) {
                        RequestBodyBuilder.INSTANCE.setNeedReAdd(true);
                    }
                    return Observable.<BindDeviceResultBean>create(emitter -> emitter.onNext(bindDeviceResultBean));
                }).delay(3000, TimeUnit.MILLISECONDS)
                .flatMap(result -> {
                    XlogLogger.debugTagged(TAG, "bindDevice step2");
                    if (result.getCode().equals(String.valueOf(7060))) {
                        XlogLogger.debugTagged(TAG, "bindDevice step2 reBind");
                        String retryData = RequestBodyBuilder.INSTANCE.encryptBindRequest(bindDeviceRequestBean);
                        Map<String, Object> retryJsonMap = new HashMap<>();
                        retryJsonMap.put("data", retryData);
                        RequestBody retryBody = RequestBody.create(MediaType.get("application/json"), GsonUtils.toJson(retryJsonMap));
                        return ApiService.getInstance().bindDevice(retryBody).map(retryResult -> {
                            result.setCode("" + retryResult.getCode());
                            result.setMessage(retryResult.getMessage());
                            result.setData(retryResult.getData());
                            XlogLogger.debugTagged(TAG,"bindDevice step2 reBind result = " + result.getCode());
                            return result;
                        });
                    }else{
                        XlogLogger.debugTagged(TAG, "bindDevice step2 success");
                        return Observable.create(emitter -> emitter.onNext(result));
                    }
                })
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
    /**
     * Stores the group bean as JSON under a fixed prefix plus the current account, the key that
     * getGroupBeanFromCache reads. A null bean or an empty JSON string leaves any earlier cached
     * value untouched. Serialization errors are printed and swallowed, so the caller never sees
     * them.
     */
    @Override
    public void cacheGroupBean(GetGroupBean getGroupBean) {
        if(getGroupBean==null){
            return;
        }
        try{
            String getGroupBeanJsonStr = GsonUtils.toJson(getGroupBean);
            if(TextUtils.isEmpty(getGroupBeanJsonStr)){
                return;
            }
            MmkvStore.getInstance().putValue("wn511_group_bean_" + UserPrefs.INSTANCE.getAccount(),getGroupBeanJsonStr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the group id straight to the delete endpoint; the cached group bean written by
     * cacheGroupBean is not touched here.
     */
    @Override
    public Observable<String> deleteGroup(int groupId) {
        return ApiService.getInstance().wnDeleteGroup(groupId).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Serializes the request bean as is, logs the JSON and posts it to the device panel line
     * endpoint.
     */
    @Override
    public Observable<WNCommonBigData> deviceGetLineData(DeviceGetLineData deviceGetLineData) {
        String jsStr = GsonUtils.toJson(deviceGetLineData);
        XlogLogger.debugTagged(TAG,"deviceGetLineData:" + jsStr );
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsStr);
        return ApiService.getInstance().getDevicePanelLineData(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Posts to the same savings endpoint as groupGetSavings; the two calls differ only in which
     * bean is serialized.
     */
    @Override
    public Observable<WNCommonBigData> deviceGetSavings(DeviceGetSavings deviceGetSavings) {
        String jsStr = GsonUtils.toJson(deviceGetSavings);
        XlogLogger.debugTagged(TAG,"deviceGetSavings:" + jsStr );
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsStr);
        return ApiService.getInstance().getGroupPanelSavings(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WNCommonBigData> deviceGetSummary(String systemNo) {
        return ApiService.getInstance().getDevicePanelEnergySummary(systemNo).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Splits requests by whether getBleAuthMachineBeanWithSn finds a usable cached entry for each
     * SN. Requests with an entry are mutated in place, receiving its random code, signature digest
     * and decimal timestamp, and go to the second list; the rest go to the first. Each request
     * lands in exactly one list, relative order is kept in both, and an empty input gives two
     * empty lists.
     */
    @Override
    public DeviceRequestListBean divideDeviceRequest(List<DeviceRequest> deviceRequestList) {

        //按是否有缓存的ble认证信息拆分请求
        List<DeviceRequest> normalDeivce = new ArrayList<>();
        List<DeviceRequest> freeDeivce = new ArrayList<>();
        for (DeviceRequest deviceRequest : deviceRequestList) {
            BleAuthMachineBean bleAuthData = getBleAuthMachineBeanWithSn(deviceRequest.getSn());
            if (bleAuthData == null) {
                normalDeivce.add(deviceRequest);
            } else {
                deviceRequest.setRandomCode(bleAuthData.getRandomCode());
                deviceRequest.setDeviceHashCode(bleAuthData.getSignatureDigest());
                deviceRequest.setTimestamp(String.valueOf(bleAuthData.getTimeStamp()));
                freeDeivce.add(deviceRequest);
            }
        }
        return new DeviceRequestListBean(normalDeivce,freeDeivce);
    }

    @Override
    public Observable<GetApMeshIdBean> getApMeshId(String mac) {
        // The MAC is logged and passed to the endpoint unchanged.
        XlogLogger.debugTagged(TAG,"getApMeshId mac:" + mac);
        return ApiService.getInstance().getApMeshId(mac).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<BackupHistoryBean>> getBackupHistory(String token, int pageNo, int pageSize) {
        // Backup history is read from the power-off frequency endpoint; page number and size are
        // forwarded without any check.
        return ApiService.getInstance().getPowerOffFrequency(token, pageNo, pageSize).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<BackupTotalBean>> getBackupTotal(String token) {
        return ApiService.getInstance().getPowerOffFrequencyTotal(token).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * The SN comes from AppConfigManager's monitor SN, not from a parameter, so the result depends
     * on whichever SN is set there when this runs; token, flag and timestamp are forwarded as
     * given.
     */
    @Override
    public Observable<BaseResponse<BcLogMqBean>> getBcLog(String token, int timeStamp, boolean isMonitor) {
        String sn = AppConfigManager.getInstance().getMonitorSn();
        return ApiService.getInstance().getSP100Log(sn,token,isMonitor,timeStamp).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<PrimaryAccountResp>> getBindMainAccount(String sn) {
        return ApiService.getInstance().getPrimaryAccount(sn).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Reads the cached BLE auth entry for a serial number under user id + "_auth_machine_secret_"
     * + SN, the key bindDeviceWithBleAuth blanks on failure. It returns null, with a log line,
     * when the SN is null or empty, when nothing or an empty string is stored, when parsing
     * throws, or when the signature digest or random code is empty. Only an entry with both fields
     * set is returned. Because the key includes the user id, entries written under one user id are
     * not found under another.
     */
    @Override
    public BleAuthMachineBean getBleAuthMachineBeanWithSn(String actualDeviceSserialNum) {
        if(TextUtils.isEmpty(actualDeviceSserialNum)){
            XlogLogger.errorTagged(TAG,"getBleAuthMachineBeanWithSn deviceSn empty");
            return null;
        }
        String bleAuthDataStr = MmkvStore.getInstance().getString(UserPrefs.INSTANCE.getUserId()+"_auth_machine_secret_" + actualDeviceSserialNum);
        if (TextUtils.isEmpty(bleAuthDataStr)) {
            XlogLogger.errorTagged(TAG,"getBleAuthMachineBeanWithSn bleAuthMachineStr empty");
            return null;
        }
        try {
            BleAuthMachineBean bleAuthData = GsonUtils.fromJson(bleAuthDataStr,BleAuthMachineBean.class);
            if (bleAuthData == null
                    || TextUtils.isEmpty(bleAuthData.getSignatureDigest())
                    || TextUtils.isEmpty(bleAuthData.getRandomCode())) {
                return null;
            } else {
                return bleAuthData;
            }
        }catch (Exception e){
            // A parse failure is logged and falls through to the null return below, so a corrupt
            // entry behaves like a missing one.
            XlogLogger.errorTagged(TAG,"getBleAuthMachineBeanWithSn error: " + ExceptionFormatter.format(e));
        }
        return null;
    }

    @Override
    public Observable<BaseResponse<List<EnergyDataResp>>> getDeviceEnergyList(long beginTime, long endTime, String snValue) {
        return ApiService.getInstance().getLatestDeviceHistoryEnergy( beginTime,  endTime,snValue).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<DeviceLoctionBean>> getDeviceLocation(String sn) {
        return ApiService.getInstance().getHomeEnergyLocation(sn).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<List<PowerDataResp>>> getDevicePowerList(String date, String sn) {
        return ApiService.getInstance().getPowerDataResp(date, sn).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<DeviceStatusBean> getDeviceStatus(String sn) {
        Map<String,String> map = new HashMap<>();
        map.put("sn",sn);
        return ApiService.getInstance().getDeviceStatus(sn).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<UpdateStatusBean>> getDeviceUpgradeStatus(String deviceSn) {
        return ApiService.getInstance().getUpgradeStatus(deviceSn).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Asks the device's local access-point service, reached through a client built for
     * ApiService.deviceApUrl instead of the shared instance, for its connection status. The action
     * string is wrapped as the single JSON field action. This variant makes one attempt; the
     * overload with a retry count resubscribes on error.
     */
    @Override
    public Observable<ConnectStatus> getDevicesConnectStatus(String action) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("action", action);
        String data = new Gson().toJson(jsonMap);
        RequestBody request = RequestBodies.createJsonBody(data);
        return ApiService.createService(ApiService.deviceApUrl, api.ApiService.class)
                .checkConnectStatus(request)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<DynamicSecurity>> getDynamicSecurity() {
        // Requests the public key under the fixed key name passed here.
        return ApiService.getInstance().getPublicKey("APP_SECURITY_KEY").compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<ElectricChargeBean> getElectricCharge(int groupId) {
        return ApiService.getInstance().wnGetElectricCharge(groupId).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
    @Override
    public Observable<SummaryEnergyBean> getEnergy(String systemId) {
        // Summary energy looked up by a system id string; the overloads taking a long group id, or
        // a product type and SN, call different endpoints.
        return ApiService.getInstance().getGroupSummaryEnergyBySn(systemId)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<Object>> getEnergyByGroup(long groupId, long beginTime, long endTime) {
        return ApiService.getInstance().getGroupHistoryEnergy( groupId, beginTime, endTime ).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
    @Override
    public Observable<BaseResponse<Object>> getExtraBindInfo(ExtraBindInfoRequestBean bodyJson) {
        // Serializes the request bean and posts it to the jump-forward endpoint; the response
        // stays a raw Object for the caller to interpret.
        String bodyData = GsonUtils.toJson(bodyJson);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), bodyData);
        return ApiService.getInstance().deviceJumpForward(body) .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<GetGroupBean> getGroup() {
        return ApiService.getInstance().getGroup().compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Reads back the bean written by cacheGroupBean for the current account. Returns null when
     * nothing or an empty string is stored, so a first run or a different account gives null.
     */
    @Override
    public GetGroupBean getGroupBeanFromCache() {
        String getGroupBeanJsonStr = MmkvStore.getInstance().getString("wn511_group_bean_" + UserPrefs.INSTANCE.getAccount());
        if(!TextUtils.isEmpty(getGroupBeanJsonStr)){
            return GsonUtils.fromJson(getGroupBeanJsonStr,GetGroupBean.class);
        }
        return null;
    }

    @Override
    public Observable<BaseResponse<SpaceItem>> getGroupSpaceInfo(String systemNo, int userId) {
        // Returns the endpoint Observable without the scheduler transformer used elsewhere in this
        // class, so the subscriber chooses the threads.
        return ApiService.getInstance().getGroupSpace( systemNo, userId);
    }

    @Override
    public Observable<BaseResponse<UpgradeProgressBean>> getHttpUpdateProgress() {
        // The SN comes from DeviceContext's current device, not from an argument.
        String sn = DeviceContext.getInstance().getSn();
        return ApiService.getInstance().getEnterpriseDeviceUpgradeProgress( sn ).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<GroupLatestPackInfoBean> getLatestPackInfo(int groupId) {
        return ApiService.getInstance().getGroupLatestPackInfo(groupId).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<MR521DashboardBean> getMR521Dashboard(MR521DashboardRequestBean param) {
        String bodyData = GsonUtils.toJson(param);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), bodyData);
        // Like getGroupSpaceInfo, no scheduler transformer is applied to this Observable.
        return ApiService.getInstance().queryMr521Dashboard(body);
    }

    @Override
    public Observable<GetNewMeshId> getNewMeshId(int productType, String bssid, String ssid) {
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("productType", String.valueOf(productType));
        jsonMap.put("bssid", bssid);
        if(!TextUtils.isEmpty(ssid)){
            jsonMap.put("ssid",ssid);
        }
        String jsStr = GsonUtils.toJson(jsonMap);
        XlogLogger.debug("getNewMeshId:" + jsStr);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsStr);
        return ApiService.getInstance().getNewMeshId(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<OcppUrlDomain>> getOcppUrl() {
        return ApiService.getInstance().queryOcppUrlDomain().compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<String>> getPackUrl(long id) {
        // Resolves a firmware download URL for a package id; the id is passed through unchanged.
        return ApiService.getInstance().getFirmwareDownloadUrl( id ).compose( new RxSchedulerUtils.IoMainTransformer<>() );
    }

    @Override
    public Observable<BaseResponse<List<Map<String, List<PowerDataResp>>>>> getPowerByGroup(long groupId, String page) {
        // Paged variant of group history power: each element maps a key to a list of power points;
        // the timestamp overload further down uses a time range instead.
        return ApiService.getInstance().getGroupHistoryPower(groupId, page).compose( new RxSchedulerUtils.IoMainTransformer<>() );
    }

    @Override
    public Observable<BaseResponse<UpgradeBean>> getProAppUpdateInfo(String sn) {
        // Enterprise update info without the scheduler transformer, unlike getUpdateInfoWithSn's
        // enterprise branch, which applies it.
        return ApiService.getInstance().getEnterpriseDeviceUpdateInfo(sn);
    }

    @Override
    public Observable<BaseResponse<UpgradeBean>> getUpdateInfo(String sn) {
        return ApiService.getInstance().getUpgradeBean(sn).compose( new RxSchedulerUtils.IoMainTransformer<>() );
    }

    /**
     * Picks the endpoint by app channel: the enterprise update-info call when AppChannelHelper
     * reports the pro app, the consumer upgrade call otherwise. getUpdateInfo() with no arguments
     * routes through here with the SN from DeviceContext.
     */
    @Override
    public Observable<BaseResponse<UpgradeBean>> getUpdateInfoWithSn(String sn) {
        if(AppChannelHelper.INSTANCE.isProApp()){
            return ApiService.getInstance().getEnterpriseDeviceUpdateInfo(sn).compose(new RxSchedulerUtils.IoMainTransformer<>());
        }else{
            return ApiService.getInstance().getUpgradeBean(sn).compose(new RxSchedulerUtils.IoMainTransformer<>());
        }
    }

    /**
     * Fetches every device linked to the user and turns the four maps in the response (bound,
     * shared, Matter, third-party) into one normalized list. Only subscribeOn(Schedulers.io()) is
     * applied, so the mapping runs on an io thread and this chain adds no switch back for the
     * subscriber. A failed response, or a success whose data is null or has all four maps null,
     * yields an empty list with the response's success flag. Side effects write the Matter device
     * cache and per-SN config states to MmkvStore.
     */
    @Override
    public Observable<BindDeviceListResponse> getUserBindDevices() {
        return ApiService.getInstance().getDevice().subscribeOn(Schedulers.io()).map(data -> {
            String cacheMatterDeviceKey = "key_matter_device_item_list" + UserPrefs.INSTANCE.getUserId();
            // A success with no data at all clears the cached Matter list, so the cache stops
            // holding Matter devices the server no longer returns.
            if(data.isSuccess() && data.getData() == null && MmkvStore.getInstance().isKeyPresent(cacheMatterDeviceKey)){
                MmkvStore.getInstance().removeKey(cacheMatterDeviceKey);
            }

            if(data.isSuccess() && data.getData()!=null && (data.getData().getBound()!=null || data.getData().getShare()!=null || data.getData().getMatter()!=null || data.getData().getThird()!=null )){
                // 用户绑定设备
                Map<String, DeviceListItemBean> bindMap = data.getData().getBound() != null ? data.getData().getBound() : new HashMap<>();
                // 共享设备
                Map<String, DeviceListItemBean> shareMap = data.getData().getShare() != null ? data.getData().getShare() : new HashMap<>();
                // matter设备
                Map<String, MatterDeviceItem> matterMap = data.getData().getMatter() != null ? data.getData().getMatter() : new HashMap<>();
                // 三方设备
                Map<String, DeviceListItemBean> thirdMap = data.getData().getThird() != null ? data.getData().getThird() : new HashMap<>();

                // Maps the SN to the device model.
                // 映射表：SN 码到设备model的对应关系
                Map<String, DeviceListItemBean> deviceMap = new LinkedHashMap<>();
                // A LinkedHashMap keeps keys in first-insertion order: bound, then shared, Matter
                // and third-party. A later putAll with an existing key replaces the value but
                // keeps the key's original position, so an SN both bound and shared keeps the
                // bound position but holds the shared item object.
                deviceMap.putAll(bindMap);
                deviceMap.putAll(shareMap);
                // The cache receives every Matter item as a JSON list, including those that
                // parseMatterToDeviceListItem then leaves out of the device list.
                if(matterMap.size()>0){
                    List<MatterDeviceItem> matterList = new ArrayList<>();
                    for (String sn : matterMap.keySet()) {
                        matterList.add(matterMap.get(sn));
                    }
                    MmkvStore.getInstance().putValue(cacheMatterDeviceKey, GsonUtils.toJson(matterList));

                    //将matter列表转换成DeviceListItemBean列表，添加到设备列表中
                    Map<String, DeviceListItemBean> matterDeviceMap = parseMatterToDeviceListItem(matterMap);
                    if(matterDeviceMap.size()>0){
                        deviceMap.putAll(matterDeviceMap);
                    }
                }else{
                    //没有matter设备，清除缓存
                    MmkvStore.getInstance().removeKey(cacheMatterDeviceKey);
                }
                // Third-party items go in last and replace any earlier item stored under the same
                // key.
                deviceMap.putAll(thirdMap);

                // Reached when the only non-null maps were empty, or every Matter entry was
                // excluded; the response is still a success.
                if (deviceMap.isEmpty()) {
                    return new BindDeviceListResponse(true, new ArrayList<>());
                }
                List<DeviceListItemBean> deviceList = new ArrayList<>();

                String userEmail = UserPrefs.getEmail();
                for (String sn : deviceMap.keySet()) {
                    DeviceListItemBean item = deviceMap.get(sn);
                    if(item == null){
                        continue;
                    }

                    // The source is chosen by map membership in a fixed order: bound 1, shared 2,
                    // third-party 4, Matter 3. An SN in several maps takes the first match, so an
                    // SN both bound and shared gets source 1 and is not flagged as shared, even
                    // though its item object came from the shared map.
                    if(bindMap.containsKey(sn)){
                        item.setDeviceSource(1);
                        item.setIsShareDevice(0);
                    }else if(shareMap.containsKey(sn)){
                        item.setDeviceSource(2);
                        item.setIsShareDevice(1);
                    }else if(thirdMap.containsKey(sn)){
                        item.setEmail(userEmail);
                        item.setDeviceSource(4);
                        item.setIsShareDevice(0);
                    }else if(matterMap.containsKey(sn)){
                        item.setEmail(userEmail);
                        item.setDeviceSource(3);
                        item.setIsShareDevice(0);
                    }
                    // Cloud-source items keep their own SN, written back unchanged; every other
                    // item takes the map key as its SN, so key "ABC123" replaces whatever SN the
                    // item carried.
                    if (DeviceSnUtils.isCloudDeviceSource(item)) {
                        item.setSn(item.getSn());
                    }else {
                        item.setSn(sn);
                    }
                    int productType = item.getProductType();

                    // Model 1 is forced only for the two product types checked; other items keep
                    // their existing model, which also feeds the generated display name below.
                    if(DeviceSnUtils.isProduct20(productType) || DeviceSnUtils.isProduct30(productType)){
                        item.setModel(1);
                    }
                    String bleSN = item.getSn();
                    // BLE SN derivation: a valid-format SN of exactly 16 characters is used
                    // unchanged, a valid SN of any other length is expanded by
                    // DeviceSnUtils.buildBleSn with the product type, and an SN that fails the
                    // format check is copied as it is.
                    if (DeviceSnUtils.isValidSnFormat(bleSN)) {
                        if (bleSN.length() == 16) {
                            item.setBleSn(bleSN);
                        } else {
                            item.setBleSn(DeviceSnUtils.buildBleSn(item.getProductType(), bleSN));
                        }
                    }else{
                        item.setBleSn(bleSN);
                    }
                    // Name source is 1 when the name is generated here from product type, model
                    // and BLE SN, and 2 when the server's non-empty name is kept.
                    if (TextUtils.isEmpty(item.getDeviceName())) {
                        item.setNameSource(1);
                        item.setDeviceName(DeviceNameHelper.getDeviceDisplayName(productType, item.getModel(), bleSN));
                    } else {
                        item.setNameSource(2);
                    }
                    // Other parameters
                    // 其它参数
                    item.setConnected(item.getOnline() == 1);
                    // Every item gets the phone's currently connected Wi-Fi SSID, read again for
                    // each item; it is not a per-device value.
                    item.setSsid(WifiConnectUtil.getConnectedWifiSSID(BaseApplication.getAppContext()));
                    // Shared devices always get request type 4; other devices get 4 when online
                    // equals 1 and 0 otherwise, matching the connected flag set just above.
                    if (shareMap.isEmpty() || shareMap.get(sn) == null) {
                        item.setRequestType(item.getOnline() == 1 ? 4 : 0);
                    } else {
                        item.setRequestType(4);
                    }
                    // These flags and states are set to the same fixed values for every item in
                    // this list; config state is written back unchanged.
                    item.setDormancy(false);
                    item.setCharge(false);
                    item.setAddState(5);
                    item.setCpuId("http");
                    item.setConfigState(item.getConfigState());

                    // Config state is cached per SN for two product types, but only for connected
                    // items, so an offline device leaves its previously cached value in place.
                    if (item.isConnected()) {
                        if (DeviceSnUtils.isProduct40(productType)) {
                            MmkvStore.getInstance().putValue( "sp_key_cfg_sta" + item.getSn(), item.getConfigState());
                        }
                        if (DeviceSnUtils.isProduct48(productType)) {
                            MmkvStore.getInstance().putValue( "pd303_key_cfg_sta" + item.getSn(), item.getConfigState());
                        }
                    }
                    // The product 60 cache is written whether or not the device is connected. A
                    // space DTO with a type other than -1 stores the default drawable id for that
                    // space type; otherwise a nonzero config state is stored; a zero state with no
                    // usable DTO leaves the cache unchanged.
                    if (DeviceSnUtils.isProduct60(productType)) {
                        if (item.getUserSpaceDto()!=null && item.getUserSpaceDto().getSpaceType()!=-1) {
                            SpaceTypeUtils.Companion spaceTypeUtils = SpaceTypeUtils.Companion;
                            int mm100State = spaceTypeUtils.getDefaultSpaceTypeDrawableId(item.getUserSpaceDto().getSpaceType());
                            XlogLogger.debug("UserSpaceDto mm100 config: " + mm100State);
                            MmkvStore.getInstance().putValue("m10_key_cfg_sta" + item.getSn(), mm100State);
                        }else if (item.getConfigState()!=0){
                            MmkvStore.getInstance().putValue("m10_key_cfg_sta" + item.getSn(), item.getConfigState());
                        }
                    }
                    item.setUserSpaceDto(item.getUserSpaceDto());
                    item.setUpload(true);
                    deviceList.add(item);
                }
                // Items come out in the key order of the LinkedHashMap described above.
                return new BindDeviceListResponse(true, deviceList);
            }else{
                // This branch also covers a success whose data holds only null maps, which returns
                // true with an empty list, so an empty list alone does not signal failure.
                XlogLogger.infoTagged(TAG,"getDevice error: " + data.getCode() + ", message: " + data.getMessage());
                return new BindDeviceListResponse(data.isSuccess(), new ArrayList<>());
            }
        });
    }

    @Override
    public Observable<DomainBean> getWifiConfig() {
        return ApiService.getInstance().getDomain().compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnConfigBean> getWnConfig(String sn) {
        return ApiService.getInstance().getWnConfig(sn).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Builds a system-scoped dashboard request from the config id and the start time, end time and
     * system number, then logs it and posts it to the common head endpoint. The overloads taking
     * an SN post a device-scoped params object to the same endpoint.
     */
    @Override
    public Observable<WnDashboardSystemCommonHeadData> getWnDashboardCommonHead(int systemNo, String startTime, String endTime, String configId) {
        WnDashboardSystemRequestParams params = new WnDashboardSystemRequestParams(startTime,endTime,systemNo);
        WnDashboardSystemRequestBean requestBean = new WnDashboardSystemRequestBean(configId, params);
        String jsContent = GsonUtils.toJson(requestBean);
        XlogLogger.debugTagged(TAG,"WnDashboardTotalRequestBean:" + jsContent);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsContent);
        return ApiService.getInstance().querySystemCommonHead(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Same request shape as the system-number getWnDashboardCommonHead, posted to the common line
     * endpoint instead.
     */
    @Override
    public Observable<WnDashboardCommonLine> getWnDashboardCommonLine(int systemNo, String startTime, String endTime, String configId) {
        WnDashboardSystemRequestParams params = new WnDashboardSystemRequestParams(startTime,endTime,systemNo);
        WnDashboardSystemRequestBean requestBean = new WnDashboardSystemRequestBean(configId, params);
        String jsContent = GsonUtils.toJson(requestBean);
        XlogLogger.debugTagged(TAG,"WnDashboardTotalRequestBean:" + jsContent);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsContent);
        return ApiService.getInstance().queryCommonLine(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Group totals always use the fixed config id shown, with the system number as the only
     * parameter.
     */
    @Override
    public Observable<WNDashboardGroupTotalData> getWnDashboardGroupTotalData(int systemNo) {
        WnDashboardTotalRequestParams params = new WnDashboardTotalRequestParams(systemNo);
        WnDashboardTotalRequestBean requestBean = new WnDashboardTotalRequestBean("WN511-System-Total", params);
        String jsContent = GsonUtils.toJson(requestBean);
        XlogLogger.debugTagged(TAG,"WnDashboardTotalRequestBean:" + jsContent);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsContent);
        return ApiService.getInstance().queryDashboardGroupTotal(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * One request asks for two config ids at once, a measured and a predicted month line, over the
     * same time range and system.
     */
    @Override
    public Observable<WnForecastLineResultBean> getWnForecastLine(int systemNo, String startTime, String endTime) {
        ForecastLineRequestBean params = new ForecastLineRequestBean(startTime,endTime,systemNo);
        List<String> ids = new ArrayList<>();
        ids.add("WN511-System-Solar-Month-Line");
        ids.add("WN511-System-Predict-Solar-Month-Line");
        WnForecastLineRequestBean requestBean = new WnForecastLineRequestBean(ids,params);
        String jsContent = GsonUtils.toJson(requestBean);
        XlogLogger.debugTagged(TAG,"getWnForecastLine:" + jsContent);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsContent);
        return ApiService.getInstance().getForecastDay(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WNCommonBigData> groupGetLineData(GroupGetLineData groupGetLineData) {
        // Same pattern as deviceGetLineData, but the group bean goes to the group panel line
        // endpoint.
        String jsStr = GsonUtils.toJson(groupGetLineData);
        XlogLogger.debugTagged(TAG,"groupGetLineData:" + jsStr );
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsStr);
        return ApiService.getInstance().getGroupPanelLineData(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WNCommonBigData> groupGetSavings(GroupGetSavings groupGetSavings) {
        String jsStr = GsonUtils.toJson(groupGetSavings);
        XlogLogger.debugTagged(TAG,"groupGetSavings:" + jsStr );
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsStr);
        return ApiService.getInstance().getGroupPanelSavings(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WNCommonBigData> groupGetSummary(int systemNo) {
        // Summary for a system number through the PV energy summary endpoint; deviceGetSummary
        // takes a string system number and calls a different endpoint.
        return ApiService.getInstance().getPVEnergySummary(systemNo).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<String> groupUpgrade(String systemIds) {
        // systemIds is posted verbatim as the body, so it must already be JSON; nothing here
        // serializes or checks it.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), systemIds);
        return ApiService.getInstance().upgradePVgroup(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<GroupUpgradeStatusBean> groupUpgradeStatus(int systemNo) {
        return ApiService.getInstance().getGroupUpgradeStatus(systemNo).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<BindDeviceData>> handleMeshIdAssociate(boolean isMaster, byte[] mesh, String productType, String sn) {
        // The mesh id byte array goes into the map as it is and is serialized by GsonUtils along
        // with the master flag, product type string and SN.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("isMaster", isMaster);
        jsonMap.put("productType", productType);
        jsonMap.put("meshId", mesh);
        jsonMap.put("sn", sn);

        String jsStr = GsonUtils.toJson(jsonMap);
        XlogLogger.debug("jsStr:" + jsStr);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsStr);
        return ApiService.getInstance().associateMesh(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<Ap>> meshLiteAp(List<Ap> apList) {
        // The AP list is wrapped under the single key apList before posting.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("apList", apList);
        String jsStr = GsonUtils.toJson(jsonMap);
        XlogLogger.debugTagged(TAG,"meshLiteAp:" + jsStr);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsStr);
        return ApiService.getInstance().getConnectAp(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<ResultBean> modifyNameWithHttp(String sn, String deviceName) {
        ModifyNameRequestBean modifyNameRequestBean = new ModifyNameRequestBean();
        modifyNameRequestBean.setSn(sn);
        modifyNameRequestBean.setType(1);
        modifyNameRequestBean.setName(deviceName);
        return modifyName(modifyNameRequestBean);
    }

    @Override
    public Observable<Mr500MultiBean> mr500Multi(Mr500MultiRequestBean data) {
        String js = GsonUtils.toJson(data);
        XlogLogger.debugTagged(TAG,"mr500Multi:" + js);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), js);
        return ApiService.getInstance().queryMr500Multi(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<Mr500SingleBean> mr500Single(Mr500SingleRequestBean data) {
        String js = GsonUtils.toJson(data);
        XlogLogger.debugTagged(TAG,"mr500Single:" + js);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), js);
        return ApiService.getInstance().querySingleMr500(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<Mr500SingleImpactBean> mr500SingleImpact(Mr500SingleRequestWithSnBean data) {
        String js = GsonUtils.toJson(data);
        XlogLogger.debugTagged(TAG,"mr500SingleImpact:" + js);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), js);
        return ApiService.getInstance().queryMr500Impact(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<Mr500SingleMainBean> mr500SingleMain(Mr500SingleMainRequestBean data) {
        String js = GsonUtils.toJson(data);
        XlogLogger.debugTagged(TAG,"mr500SingleMain:" + js);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), js);
        return ApiService.getInstance().queryMr500Common(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<Object>> putCurrentVersion(PutCurrentVersion version) {
        return ApiService.getInstance().updateSpecifyCurrentVersion(version).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<Object>> unBindDevice(String snValue) {
        return unBindDevice(snValue, System.currentTimeMillis());
    }

    @Override
    public Observable<BaseResponse<Object>> unBindMatterDevice(String snValue) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("nodeId", snValue);
        return ApiService.getInstance().deleteDev(ApiService.toRequestBody(jsonMap)).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<Object>> unBindDevice(String snValue, long recordTIme) {
        UnbindDeviceRequest unbindDeviceRequest = new UnbindDeviceRequest();
        unbindDeviceRequest.setSn(snValue);
        unbindDeviceRequest.setRecordTime(recordTIme);
        unbindDeviceRequest.setUserId(UserPrefs.INSTANCE.getAccount());
        return ApiService.getInstance().unBindDevice(unbindDeviceRequest).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<Object>> unBindThirdDevice(String snValue) {
        UnbindThirdDeviceRequest unbindThirdDeviceRequest = new UnbindThirdDeviceRequest();
        unbindThirdDeviceRequest.setSn(snValue);
        return ApiService.getInstance().unBindThirdDevice(unbindThirdDeviceRequest).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<String> updateDeviceSystemName(String systemName, String systemNo) {
        String json = GsonUtils.toJson(new UpdateDeviceSystemNameRequest(systemName,systemNo));
        XlogLogger.debugTagged(TAG,"updateDeviceSystemName currentJson:" + json );
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return ApiService.getInstance().changeSystemString(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<DeviceInfoCorrectionBean> updateInfoCorrect(String id, int isCorrect) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("id", id);
        jsonMap.put("status", isCorrect);
        String json = GsonUtils.toJson(jsonMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return ApiService.getInstance().updateRetrieveSn(body).map(data -> {
            DeviceInfoCorrectionBean dataBean = new DeviceInfoCorrectionBean();
            dataBean.setCode(String.valueOf(data.getCode()));
            dataBean.setMessage(data.getMessage());
            return dataBean;
        }).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnForecastResultCommonBean> wnAgreePolicy() {
        return ApiService.getInstance().agreePrivacyPolicy().compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnForecastResultCommonBean> wnClosePowerForecastStatus() {
        return ApiService.getInstance().getSolarEnergyClosePopup().compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnShowMeterBean> wnCreateBindDeviceType(String systemStr) {
        XlogLogger.debugTagged(TAG,"wnCreateBindDeviceType:" + systemStr);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), systemStr);
        return ApiService.getInstance().wnCreateBindDeviceType(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnForecastCheckBean> wnForecastCheck(int systemNo) {
        return ApiService.getInstance().getSolarEnergyAdjustPopup(systemNo).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnForecastCheckBean> wnForecastFeedback(WnForecastFeedBackRequestBean data) {
        String js = GsonUtils.toJson(data);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), js);
        return ApiService.getInstance().feedBack(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnForecastResultCommonBean> wnGetAgreePolicyStatus() {
        return ApiService.getInstance().getSolarEnergyAgreePrivacyPolicy().compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnGetBindTypeBean> wnGetBindType(int systemNo) {
        return ApiService.getInstance().wnGetBindType(systemNo).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @NonNull
    @Override
    public Observable<WnForecastShowResultBean> wnGetPowerForecastStatus(int systemNo) {
        return ApiService.getInstance().getSolarEnergyEntrance(systemNo).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnGetLocationRepBean> wnGetSnLocation(String sn, int cmdSet, String jsonArray) {
        XlogLogger.debugTagged(TAG,"deviceProperties:" + jsonArray);
        return ApiService.getInstance().wnGetLocationReqBean(sn, cmdSet, jsonArray).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnGetLocationRepBean> wnGetSystemLocation(int systemNo, int cmdSet, String jsonArray) {
        XlogLogger.debugTagged(TAG,"deviceProperties:" + jsonArray);
        return ApiService.getInstance().wnGetGroupLocationReqBean(systemNo, cmdSet, jsonArray).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnForecastWeatherResultBean> wnGetWeather(int systemNo, String beginTime, String endTime) {
        return ApiService.getInstance().getSolarEnergyWeather(systemNo, beginTime, endTime).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<ResultBean> wnInitialization(String sn) {
        String zone = TimeZone.getDefault().getID();
        String body = GsonUtils.toJson(new WnInitParamBean(sn, zone, 1));
        XlogLogger.debugTagged(TAG,"wnInitialization:" + body);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), body);
        return ApiService.getInstance().initDevice(requestBody).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnSetLocationRepBean> wnSetForecastLocation(WnSetForecastLocationSystemReqBean data) {
        String body = GsonUtils.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), body);
        return ApiService.getInstance().wnSetLocationReqBean(requestBody).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnSetLocationRepBean> wnSetLocation(WnSetLocationSnReqBean data) {
        String body = GsonUtils.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), body);
        return ApiService.getInstance().wnSetLocationReqBean(requestBody).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnSetLocationV2ReqBean> wnSetLocationV2(WnSetLocationSnReqBean data) {
        String body = GsonUtils.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), body);
        return ApiService.getInstance().wnSetLocationV2ReqBean(requestBody).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnShowMeterBean> wnShowMeter(int systemNo) {
        return ApiService.getInstance().getWnShowMeter(systemNo).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<List<PowerDataResp>>> getDevicePowerList(long beginTime, long endTime, String snValue) {
        return ApiService.getInstance().getPowerRateHistoryList( beginTime, endTime, snValue ).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<SummaryEnergyBean> getEnergy(long groupId) {
        return ApiService.getInstance().getGroupSummaryEnergy(groupId)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<List<Map<String, List<PowerDataResp>>>>> getPowerByGroup(long beginTime, long endTime, long groupId) {
        return ApiService.getInstance().getGroupHistoryPowerByTimestamp(beginTime, endTime, groupId).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<UpgradeBean>> getUpdateInfo() {
        return getUpdateInfoWithSn(DeviceContext.getInstance().getSn());
    }

    @Override
    public Observable<WnSetLocationRepBean> wnSetLocation(WnSetLocationSystemReqBean data) {
        String body = GsonUtils.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), body);
        return ApiService.getInstance().wnSetLocationReqBean(requestBody).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnSetLocationV2ReqBean> wnSetLocationV2(WnSetLocationSystemReqBean data) {
        String body = GsonUtils.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), body);
        return ApiService.getInstance().wnSetLocationV2ReqBean(requestBody).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Same request as getDevicesConnectStatus(action) with retry(retry) appended after the
     * transformer, so on error the whole chain, transformer included, is resubscribed up to retry
     * more times. A count of 0 means no resubscription, and RxJava rejects a negative count with
     * IllegalArgumentException.
     */
    @Override
    public Observable<ConnectStatus> getDevicesConnectStatus(String action, int retry) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("action", action);
        String data = new Gson().toJson(jsonMap);
        RequestBody request = RequestBodies.createJsonBody(data);
        return ApiService.createService(ApiService.deviceApUrl, api.ApiService.class)
                .checkConnectStatus(request)
                .compose(new RxSchedulerUtils.IoMainTransformer<>()).retry(retry);
    }
    @Override
    public Observable<SummaryEnergyProductTypeBean> getEnergy(int productType, String snValue) {
        return ApiService.getInstance().getDeviceSummaryEnergy(productType, snValue).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnDashboardSystemCommonHeadData> getWnDashboardCommonHead(String sn, String startTime, String endTime, String configId) {
        WnDashboardDeviceRequestParams params = new WnDashboardDeviceRequestParams(startTime,endTime,sn);
        WnDashboardDeviceRequestBean requestBean = new WnDashboardDeviceRequestBean(configId, params);
        String jsContent = GsonUtils.toJson(requestBean);
        XlogLogger.debugTagged(TAG,"WnDashboardTotalRequestBean:" + jsContent);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsContent);
        return ApiService.getInstance().querySystemCommonHead(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnDashboardCommonLine> getWnDashboardCommonLine(String sn, String startTime, String endTime, String configId) {
        WnDashboardDeviceRequestParams params = new WnDashboardDeviceRequestParams(startTime,endTime,sn);
        WnDashboardDeviceRequestBean requestBean = new WnDashboardDeviceRequestBean(configId, params);
        String jsContent = GsonUtils.toJson(requestBean);
        XlogLogger.debugTagged(TAG,"WnDashboardTotalRequestBean:" + jsContent);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsContent);
        return ApiService.getInstance().queryCommonLine(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    @Override
    public Observable<WnDashboardSystemCommonHeadData> getWnDashboardCommonHead(String sn, String configId) {
        WnParams params = new WnParams(sn);
        WnDashboardWnRequestBean requestBean = new WnDashboardWnRequestBean(configId, params);
        String jsContent = GsonUtils.toJson(requestBean);
        XlogLogger.debugTagged(TAG, "WnDashboardTotalRequestBean:" + jsContent);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsContent);
        return ApiService.getInstance().querySystemCommonHead(body).compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
}
