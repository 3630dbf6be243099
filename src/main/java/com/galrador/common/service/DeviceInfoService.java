/*
 * Gathers, as default methods, the calls of the local device list and of the cloud device API
 * under one type, so an implementation writes bodies only for its own subset and inherits a
 * throwing body for every other call. Each default throws the moment it is called, before any
 * Observable exists, so an onError handler on the returned stream never sees it; only a try around
 * the call does. The message is the method name alone, so the three getEnergy forms all report the
 * same text and only the stack trace tells them apart. The interface keeps no state.
 */
package com.galrador.common.service;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LifecycleOwner;

import com.galrador.common.bean.core.matter.CsaDeviceInfo;
import com.galrador.common.bean.device.DeviceListItemBean;

import java.util.List;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.MR521DashboardBean;
import com.galrador.common.bean.MR521DashboardRequestBean;
import com.galrador.common.bean.common.security.DynamicSecurity;
import com.galrador.common.bean.common.space.AddGroupResultBean;
import com.galrador.common.bean.common.space.BindDeviceData;
import com.galrador.common.bean.common.space.SpaceItem;
import com.galrador.common.bean.core.synchronous.Ap;
import com.galrador.common.bean.core.synchronous.ConnectStatus;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.core.synchronous.GetApMeshIdBean;
import com.galrador.common.bean.core.synchronous.GetNewMeshId;
import com.galrador.common.bean.core.upgrade.PutCurrentVersion;
import com.galrador.common.bean.core.upgrade.UpdateStatusBean;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.common.bean.device.BleAuthMachineBean;
import com.galrador.common.bean.device.DeviceRequestListBean;
import com.galrador.common.bean.device.ac305.OcppUrlDomain;
import com.galrador.common.bean.device.common.BindDeviceListResponse;
import com.galrador.common.bean.device.common.BindDeviceResultBean;
import com.galrador.common.bean.device.common.DeviceInfoCorrectionBean;
import com.galrador.common.bean.device.common.DeviceRequest;
import com.galrador.common.bean.device.common.DeviceStatusBean;
import com.galrador.common.bean.device.common.PrimaryAccountResp;
import com.galrador.common.bean.device.common.ResultBean;
import com.galrador.common.bean.device.common.SummaryEnergyBean;
import com.galrador.common.bean.device.common.SummaryEnergyProductTypeBean;
import com.galrador.common.bean.device.common.dashboard.EnergyDataResp;
import com.galrador.common.bean.device.common.dashboard.PowerDataResp;
import com.galrador.common.bean.device.jt.DeviceLoctionBean;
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
import com.galrador.common.bean.device.wn.GetGroupBean;
import com.galrador.common.bean.device.wn.GroupBoundBean;
import com.galrador.common.bean.device.wn.GroupGetLineData;
import com.galrador.common.bean.device.wn.GroupGetSavings;
import com.galrador.common.bean.device.wn.GroupLatestPackInfoBean;
import com.galrador.common.bean.device.wn.GroupUpgradeStatusBean;
import com.galrador.common.bean.device.wn.WNCommonBigData;
import com.galrador.common.bean.device.wn.WNDashboardGroupTotalData;
import com.galrador.common.bean.device.wn.WnConfigBean;
import com.galrador.common.bean.device.wn.WnDashboardCommonLine;
import com.galrador.common.bean.device.wn.WnDashboardSystemCommonHeadData;
import com.galrador.common.bean.device.wn.WnForecastCheckBean;
import com.galrador.common.bean.device.wn.WnForecastFeedBackRequestBean;
import com.galrador.common.bean.device.wn.WnForecastLineResultBean;
import com.galrador.common.bean.device.wn.WnForecastResultCommonBean;
import com.galrador.common.bean.device.wn.WnForecastShowResultBean;
import com.galrador.common.bean.device.wn.WnForecastWeatherResultBean;
import com.galrador.common.bean.device.wn.WnGetBindTypeBean;
import com.galrador.common.bean.device.wn.WnGetLocationRepBean;
import com.galrador.common.bean.device.wn.WnSetForecastLocationSystemReqBean;
import com.galrador.common.bean.device.wn.WnSetLocationRepBean;
import com.galrador.common.bean.device.wn.WnSetLocationSnReqBean;
import com.galrador.common.bean.device.wn.WnSetLocationSystemReqBean;
import com.galrador.common.bean.device.wn.WnSetLocationV2ReqBean;
import com.galrador.common.bean.device.wn.WnShowMeterBean;
import com.galrador.common.bean.pro.UpgradeProgressBean;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * A shared service of the app, made and looked up through {@link ServiceLocator} by its key
 * (the class's simple name).
 * <p>
 * The device store's calls (served by the "DeviceItemService" service) are declared here; a
 * service that does not serve a call answers it with {@link UnsupportedOperationException}.
 */
public interface DeviceInfoService {

    default void deleteAllItems(LifecycleOwner owner) {
        // The message carries no argument values, so a log of this exception shows which call went
        // unserved but not for which device or list.
        throw new UnsupportedOperationException("deleteAllItems");
    }

    default void deleteData(String sn) {
        throw new UnsupportedOperationException("deleteData");
    }

    /**
     * Unlike the one-argument form, this deleteData takes an androidx Function whose result type
     * is Void, and Void has no value but null, so a lambda passed here must return null.
     */
    default void deleteData(String sn, Function<Integer, Void> function) {
        throw new UnsupportedOperationException("deleteData");
    }

    /**
     * Takes whole DeviceListItemBean entries, whereas both deleteData forms take a serial number,
     * so a caller holding only serials uses those instead.
     */
    default void deleteDeviceItems(List<DeviceListItemBean> deviceListItemBeans) {
        throw new UnsupportedOperationException("deleteDeviceItems");
    }

    default Observable<List<DeviceListItemBean>> getBluetoothScanData() {
        throw new UnsupportedOperationException("getBluetoothScanData");
    }

    default Observable<List<DeviceListItemBean>> getLocalData() {
        throw new UnsupportedOperationException("getLocalData");
    }

    default Observable<List<DeviceListItemBean>> getMonitorData() {
        throw new UnsupportedOperationException("getMonitorData");
    }

    /**
     * RxJava 3 forbids null items, so a served version cannot emit null for an unknown serial
     * number; it has to complete without an item or call onError instead.
     */
    default Observable<DeviceListItemBean> getOneDeviceItemBySn(String sn) {
        throw new UnsupportedOperationException("getOneDeviceItemBySn");
    }

    default Observable<List<DeviceListItemBean>> getOriginLocalData() {
        throw new UnsupportedOperationException("getOriginLocalData");
    }

    /**
     * Returns a plain boolean on the caller's thread, so unlike the stream calls its answer is
     * ready as soon as the call returns.
     */
    default boolean handleCsaInfo(String key, CsaDeviceInfo csaDeviceInfo) {
        throw new UnsupportedOperationException("handleCsaInfo");
    }

    /**
     * The single-item insert; the List overload below takes neither addTime nor the flag, and the
     * compiler picks between them by argument count and type.
     */
    default void insertData(DeviceListItemBean deviceListItemBean, long addTime, boolean isAddStateIgnore) {
        throw new UnsupportedOperationException("insertData");
    }

    default void insertData(List<DeviceListItemBean> data) {
        throw new UnsupportedOperationException("insertData");
    }

    /**
     * updateData(sn, 2) binds here and updateData(sn, "x") binds to the next form; a null second
     * argument can only bind to the String form, since null is not an int.
     */
    default Observable<Integer> updateData(String sn, int addState) {
        throw new UnsupportedOperationException("updateData");
    }

    default Observable<Integer> updateData(String sn, String name) {
        throw new UnsupportedOperationException("updateData");
    }

    /**
     * This List form returns void, while both single-device updateData forms return
     * Observable<Integer>, so its outcome cannot be observed by the caller.
     */
    default void updateData(List<DeviceListItemBean> data) {
        throw new UnsupportedOperationException("updateData");
    }

    /**
     * isUploadState is a primitive boolean, so a null Java Boolean passed here fails unboxing with
     * a NullPointerException at the call site, before the default body runs.
     */
    default void updateDeviceUploadState(String sn, boolean isUploadState) {
        throw new UnsupportedOperationException("updateDeviceUploadState");
    }

    // The cloud device calls (served by DeviceInfoServiceImpl).

    default Observable<String> addDeviceToSystem(List<DeviceListItemBean> deviceList, GroupBoundBean currentSelect) {
        // When one of these calls is made inside an RxJava operator such as flatMap, the operator
        // catches the throw and routes it to onError, unlike a direct call.
        throw new UnsupportedOperationException("addDeviceToSystem");
    }

    default Observable<AddGroupResultBean> addNewGroup(String systemName, List<DeviceListItemBean> deviceList, byte[] meshIdBytes, byte[] bssidBytes, String systemIds) {
        // The mesh ID and the BSSID arrive as raw byte arrays, and systemIds as one String rather
        // than a list, the same shape groupUpgrade takes.
        throw new UnsupportedOperationException("addNewGroup");
    }

    default Observable<ResultBean> addToUserDeviceWithAes(List<DeviceRequest> deviceRequestList) {
        throw new UnsupportedOperationException("addToUserDeviceWithAes");
    }

    default Observable<ResultBean> addToUserDeviceWithV2(List<DeviceRequest> deviceRequestList) {
        // addToUserDeviceWithAes and this call take the same list and return the same type; they
        // differ only by name, so serving one does not serve the other.
        throw new UnsupportedOperationException("addToUserDeviceWithV2");
    }

    default Observable<BindDeviceResultBean> bindDevice(String sn, String deviceName, String cpuId, int bindType, long recordTime) {
        throw new UnsupportedOperationException("bindDevice");
    }

    default Observable<BindDeviceResultBean> bindDeviceWithRes(String sn, String deviceName, String cpuId, int bindType, long recordTime) {
        // Same parameters and result type as bindDevice, so an implementation must override each
        // name on its own; recordTime is a long, so an int argument widens implicitly.
        throw new UnsupportedOperationException("bindDeviceWithRes");
    }

    default void cacheGroupBean(GetGroupBean getGroupBean) {
        throw new UnsupportedOperationException("cacheGroupBean");
    }

    default Observable<String> deleteGroup(int groupId) {
        // groupId is an int here, as in getElectricCharge and getLatestPackInfo, while
        // getEnergyByGroup, getEnergy and getPowerByGroup take a long; an int widens to those, but
        // a long needs an explicit cast to come back here.
        throw new UnsupportedOperationException("deleteGroup");
    }

    default Observable<WNCommonBigData> deviceGetLineData(DeviceGetLineData deviceGetLineData) {
        throw new UnsupportedOperationException("deviceGetLineData");
    }

    default Observable<WNCommonBigData> deviceGetSavings(DeviceGetSavings deviceGetSavings) {
        throw new UnsupportedOperationException("deviceGetSavings");
    }

    default Observable<WNCommonBigData> deviceGetSummary(String systemNo) {
        // deviceGetSummary keys on a String systemNo and groupGetSummary on an int one; all six
        // device and group line, savings and summary calls emit WNCommonBigData.
        throw new UnsupportedOperationException("deviceGetSummary");
    }

    default DeviceRequestListBean divideDeviceRequest(List<DeviceRequest> deviceRequestList) {
        // Returns the DeviceRequestListBean directly rather than a stream, so a served version
        // finishes before the call returns.
        throw new UnsupportedOperationException("divideDeviceRequest");
    }

    default Observable<GetApMeshIdBean> getApMeshId(String mac) {
        throw new UnsupportedOperationException("getApMeshId");
    }

    default Observable<BaseResponse<BackupHistoryBean>> getBackupHistory(String token, int pageNo, int pageSize) {
        // Pages by two ints, pageNo and pageSize, and the caller supplies the token on every call,
        // as getBackupTotal and getBcLog also require.
        throw new UnsupportedOperationException("getBackupHistory");
    }

    default Observable<BaseResponse<BackupTotalBean>> getBackupTotal(String token) {
        throw new UnsupportedOperationException("getBackupTotal");
    }

    default Observable<BaseResponse<BcLogMqBean>> getBcLog(String token, int timeStamp, boolean isMonitor) {
        // timeStamp is an int, so its range ends at 2147483647 and a long time value must be
        // narrowed by the caller before this call.
        throw new UnsupportedOperationException("getBcLog");
    }

    default Observable<BaseResponse<PrimaryAccountResp>> getBindMainAccount(String sn) {
        throw new UnsupportedOperationException("getBindMainAccount");
    }

    default BleAuthMachineBean getBleAuthMachineBeanWithSn(String actualDeviceSserialNum) {
        throw new UnsupportedOperationException("getBleAuthMachineBeanWithSn");
    }

    default Observable<BaseResponse<List<EnergyDataResp>>> getDeviceEnergyList(long beginTime, long endTime, String snValue) {
        // Takes its time bounds as two longs plus a serial number, the same shape as the second
        // getDevicePowerList form further down.
        throw new UnsupportedOperationException("getDeviceEnergyList");
    }

    default Observable<BaseResponse<DeviceLoctionBean>> getDeviceLocation(String sn) {
        throw new UnsupportedOperationException("getDeviceLocation");
    }

    default Observable<BaseResponse<List<PowerDataResp>>> getDevicePowerList(String date, String sn) {
        // This getDevicePowerList takes a date String and a serial; a call with two Strings binds
        // here, while one with two longs and a serial binds to the later overload.
        throw new UnsupportedOperationException("getDevicePowerList");
    }

    default Observable<DeviceStatusBean> getDeviceStatus(String sn) {
        throw new UnsupportedOperationException("getDeviceStatus");
    }

    default Observable<BaseResponse<UpdateStatusBean>> getDeviceUpgradeStatus(String deviceSn) {
        throw new UnsupportedOperationException("getDeviceUpgradeStatus");
    }

    default Observable<ConnectStatus> getDevicesConnectStatus(String action) {
        // getDevicesConnectStatus(action) and the later form that adds an int retry both emit
        // ConnectStatus; passing a retry count binds to the two-argument form at compile time.
        throw new UnsupportedOperationException("getDevicesConnectStatus");
    }

    default Observable<BaseResponse<DynamicSecurity>> getDynamicSecurity() {
        throw new UnsupportedOperationException("getDynamicSecurity");
    }

    default Observable<ElectricChargeBean> getElectricCharge(int groupId) {
        throw new UnsupportedOperationException("getElectricCharge");
    }

    default Observable<SummaryEnergyBean> getEnergy(String systemId) {
        // The String systemId form; getEnergy("7") binds here, while a numeric single argument
        // goes to the long form.
        throw new UnsupportedOperationException("getEnergy");
    }

    default Observable<BaseResponse<Object>> getEnergyByGroup(long groupId, long beginTime, long endTime) {
        // The body type is Object, so the caller gets an untyped payload it must cast or convert
        // itself; putCurrentVersion, getExtraBindInfo and the unbind calls return the same shape.
        throw new UnsupportedOperationException("getEnergyByGroup");
    }

    default Observable<BaseResponse<Object>> getExtraBindInfo(ExtraBindInfoRequestBean bodyJson) {
        throw new UnsupportedOperationException("getExtraBindInfo");
    }

    default Observable<GetGroupBean> getGroup() {
        throw new UnsupportedOperationException("getGroup");
    }

    default GetGroupBean getGroupBeanFromCache() {
        // Returns the bean directly, not through a stream; besides getGroup's Observable it is the
        // only way this interface hands out a GetGroupBean, and cacheGroupBean is the only call
        // that takes one.
        throw new UnsupportedOperationException("getGroupBeanFromCache");
    }

    default Observable<BaseResponse<SpaceItem>> getGroupSpaceInfo(String systemNo, int userId) {
        // systemNo is a String here, as in deviceGetSummary and updateDeviceSystemName, while the
        // group and WN system calls take it as an int, so converting between the two falls to the
        // caller.
        throw new UnsupportedOperationException("getGroupSpaceInfo");
    }

    default Observable<BaseResponse<UpgradeProgressBean>> getHttpUpdateProgress() {
        throw new UnsupportedOperationException("getHttpUpdateProgress");
    }

    default Observable<GroupLatestPackInfoBean> getLatestPackInfo(int groupId) {
        throw new UnsupportedOperationException("getLatestPackInfo");
    }

    default Observable<MR521DashboardBean> getMR521Dashboard(MR521DashboardRequestBean param) {
        throw new UnsupportedOperationException("getMR521Dashboard");
    }

    default Observable<GetNewMeshId> getNewMeshId(int productType, String bssid, String ssid) {
        throw new UnsupportedOperationException("getNewMeshId");
    }

    default Observable<BaseResponse<OcppUrlDomain>> getOcppUrl() {
        throw new UnsupportedOperationException("getOcppUrl");
    }

    default Observable<BaseResponse<String>> getPackUrl(long id) {
        // The pack id is a long and the answer is a BaseResponse wrapping a plain String.
        throw new UnsupportedOperationException("getPackUrl");
    }

    default Observable<BaseResponse<List<Map<String, List<PowerDataResp>>>>> getPowerByGroup(long groupId, String page) {
        // Both getPowerByGroup forms return a list of maps from String keys to PowerDataResp
        // lists; this one takes a String page, the later one a long time range, and their argument
        // counts keep binding unambiguous.
        throw new UnsupportedOperationException("getPowerByGroup");
    }

    default Observable<BaseResponse<UpgradeBean>> getProAppUpdateInfo(String sn) {
        throw new UnsupportedOperationException("getProAppUpdateInfo");
    }

    default Observable<BaseResponse<UpgradeBean>> getUpdateInfo(String sn) {
        throw new UnsupportedOperationException("getUpdateInfo");
    }

    default Observable<BaseResponse<UpgradeBean>> getUpdateInfoWithSn(String sn) {
        throw new UnsupportedOperationException("getUpdateInfoWithSn");
    }

    default Observable<BindDeviceListResponse> getUserBindDevices() {
        throw new UnsupportedOperationException("getUserBindDevices");
    }

    default Observable<DomainBean> getWifiConfig() {
        throw new UnsupportedOperationException("getWifiConfig");
    }

    default Observable<WnConfigBean> getWnConfig(String sn) {
        throw new UnsupportedOperationException("getWnConfig");
    }

    default Observable<WnDashboardSystemCommonHeadData> getWnDashboardCommonHead(int systemNo, String startTime, String endTime, String configId) {
        throw new UnsupportedOperationException("getWnDashboardCommonHead");
    }

    default Observable<WnDashboardCommonLine> getWnDashboardCommonLine(int systemNo, String startTime, String endTime, String configId) {
        throw new UnsupportedOperationException("getWnDashboardCommonLine");
    }

    default Observable<WNDashboardGroupTotalData> getWnDashboardGroupTotalData(int systemNo) {
        throw new UnsupportedOperationException("getWnDashboardGroupTotalData");
    }

    default Observable<WnForecastLineResultBean> getWnForecastLine(int systemNo, String startTime, String endTime) {
        throw new UnsupportedOperationException("getWnForecastLine");
    }

    default Observable<WNCommonBigData> groupGetLineData(GroupGetLineData groupGetLineData) {
        throw new UnsupportedOperationException("groupGetLineData");
    }

    default Observable<WNCommonBigData> groupGetSavings(GroupGetSavings groupGetSavings) {
        throw new UnsupportedOperationException("groupGetSavings");
    }

    default Observable<WNCommonBigData> groupGetSummary(int systemNo) {
        throw new UnsupportedOperationException("groupGetSummary");
    }

    default Observable<String> groupUpgrade(String systemIds) {
        throw new UnsupportedOperationException("groupUpgrade");
    }

    default Observable<GroupUpgradeStatusBean> groupUpgradeStatus(int systemNo) {
        throw new UnsupportedOperationException("groupUpgradeStatus");
    }

    default Observable<BaseResponse<BindDeviceData>> handleMeshIdAssociate(boolean isMaster, byte[] mesh, String productType, String sn) {
        // productType is a String here but an int in getNewMeshId and in getEnergy, so the same
        // value needs converting between these calls; mesh is a raw byte array, as in addNewGroup.
        throw new UnsupportedOperationException("handleMeshIdAssociate");
    }

    default Observable<BaseResponse<Ap>> meshLiteAp(List<Ap> apList) {
        // Sends a list of Ap entries, but the response body holds a single Ap.
        throw new UnsupportedOperationException("meshLiteAp");
    }

    default Observable<ResultBean> modifyNameWithHttp(String sn, String deviceName) {
        // Takes a serial and a name like the store's updateData(sn, name), but emits ResultBean
        // where that call emits an Integer.
        throw new UnsupportedOperationException("modifyNameWithHttp");
    }

    default Observable<Mr500MultiBean> mr500Multi(Mr500MultiRequestBean data) {
        // The four mr500 calls each take their own request bean and emit their own response bean,
        // so no two of them are interchangeable at compile time.
        throw new UnsupportedOperationException("mr500Multi");
    }

    default Observable<Mr500SingleBean> mr500Single(Mr500SingleRequestBean data) {
        throw new UnsupportedOperationException("mr500Single");
    }

    default Observable<Mr500SingleImpactBean> mr500SingleImpact(Mr500SingleRequestWithSnBean data) {
        throw new UnsupportedOperationException("mr500SingleImpact");
    }

    default Observable<Mr500SingleMainBean> mr500SingleMain(Mr500SingleMainRequestBean data) {
        throw new UnsupportedOperationException("mr500SingleMain");
    }

    default Observable<BaseResponse<Object>> putCurrentVersion(PutCurrentVersion version) {
        throw new UnsupportedOperationException("putCurrentVersion");
    }

    default Observable<BaseResponse<Object>> unBindDevice(String snValue) {
        throw new UnsupportedOperationException("unBindDevice");
    }

    default Observable<BaseResponse<Object>> unBindMatterDevice(String snValue) {
        throw new UnsupportedOperationException("unBindMatterDevice");
    }

    default Observable<BaseResponse<Object>> unBindDevice(String snValue, long recordTIme) {
        // unBindDevice(sn) and this form differ only by the long recordTIme, so the argument count
        // picks the overload; unBindMatterDevice and unBindThirdDevice take the same single String
        // and must each be overridden by name.
        throw new UnsupportedOperationException("unBindDevice");
    }

    default Observable<BaseResponse<Object>> unBindThirdDevice(String snValue) {
        throw new UnsupportedOperationException("unBindThirdDevice");
    }

    default Observable<String> updateDeviceSystemName(String systemName, String systemNo) {
        // Both arguments are Strings, name first and systemNo second, so passing them in reverse
        // order still compiles.
        throw new UnsupportedOperationException("updateDeviceSystemName");
    }

    default Observable<DeviceInfoCorrectionBean> updateInfoCorrect(String id, int isCorrect) {
        // isCorrect is an int rather than a boolean, so callers pass a number for it.
        throw new UnsupportedOperationException("updateInfoCorrect");
    }

    default Observable<WnForecastResultCommonBean> wnAgreePolicy() {
        throw new UnsupportedOperationException("wnAgreePolicy");
    }

    default Observable<WnForecastResultCommonBean> wnClosePowerForecastStatus() {
        throw new UnsupportedOperationException("wnClosePowerForecastStatus");
    }

    default Observable<WnShowMeterBean> wnCreateBindDeviceType(String systemStr) {
        // Takes the system as a String and emits WnShowMeterBean, the same result type as
        // wnShowMeter, which takes an int systemNo.
        throw new UnsupportedOperationException("wnCreateBindDeviceType");
    }

    default Observable<WnForecastCheckBean> wnForecastCheck(int systemNo) {
        throw new UnsupportedOperationException("wnForecastCheck");
    }

    default Observable<WnForecastCheckBean> wnForecastFeedback(WnForecastFeedBackRequestBean data) {
        // Emits WnForecastCheckBean, the same type as wnForecastCheck, so one subscriber type can
        // handle both answers.
        throw new UnsupportedOperationException("wnForecastFeedback");
    }

    default Observable<WnForecastResultCommonBean> wnGetAgreePolicyStatus() {
        // wnAgreePolicy, wnClosePowerForecastStatus and this call take no arguments and all emit
        // WnForecastResultCommonBean.
        throw new UnsupportedOperationException("wnGetAgreePolicyStatus");
    }

    default Observable<WnGetBindTypeBean> wnGetBindType(int systemNo) {
        throw new UnsupportedOperationException("wnGetBindType");
    }

    default Observable<WnForecastShowResultBean> wnGetPowerForecastStatus(int systemNo) {
        throw new UnsupportedOperationException("wnGetPowerForecastStatus");
    }

    default Observable<WnGetLocationRepBean> wnGetSnLocation(String sn, int cmdSet, String jsonArray) {
        // Both location getters take cmdSet as an int and jsonArray as a String, not a parsed
        // array; this one keys on a serial, wnGetSystemLocation on an int systemNo.
        throw new UnsupportedOperationException("wnGetSnLocation");
    }

    default Observable<WnGetLocationRepBean> wnGetSystemLocation(int systemNo, int cmdSet, String jsonArray) {
        throw new UnsupportedOperationException("wnGetSystemLocation");
    }

    default Observable<WnForecastWeatherResultBean> wnGetWeather(int systemNo, String beginTime, String endTime) {
        // The time bounds here are Strings, while getDeviceEnergyList, getEnergyByGroup and the
        // later getDevicePowerList and getPowerByGroup take longs.
        throw new UnsupportedOperationException("wnGetWeather");
    }

    default Observable<ResultBean> wnInitialization(String sn) {
        throw new UnsupportedOperationException("wnInitialization");
    }

    default Observable<WnSetLocationRepBean> wnSetForecastLocation(WnSetForecastLocationSystemReqBean data) {
        throw new UnsupportedOperationException("wnSetForecastLocation");
    }

    default Observable<WnSetLocationRepBean> wnSetLocation(WnSetLocationSnReqBean data) {
        // wnSetLocation and wnSetLocationV2 each have a WnSetLocationSnReqBean form and a
        // WnSetLocationSystemReqBean form; the overload is chosen at compile time from the
        // argument's declared type, not its runtime class.
        throw new UnsupportedOperationException("wnSetLocation");
    }

    default Observable<WnSetLocationV2ReqBean> wnSetLocationV2(WnSetLocationSnReqBean data) {
        // The V2 calls emit WnSetLocationV2ReqBean, while wnSetLocation and wnSetForecastLocation
        // emit WnSetLocationRepBean, so moving between them changes the subscriber's item type.
        throw new UnsupportedOperationException("wnSetLocationV2");
    }

    default Observable<WnShowMeterBean> wnShowMeter(int systemNo) {
        throw new UnsupportedOperationException("wnShowMeter");
    }

    default Observable<BaseResponse<List<PowerDataResp>>> getDevicePowerList(long beginTime, long endTime, String snValue) {
        // Same shape as getDeviceEnergyList: two long bounds then a serial, so
        // getDevicePowerList(0L, 1L, sn) binds here rather than to the date form.
        throw new UnsupportedOperationException("getDevicePowerList");
    }

    default Observable<SummaryEnergyBean> getEnergy(long groupId) {
        // getEnergy(5) binds to this long form by widening, since no single-int form exists;
        // getEnergy(5, sn) binds to the productType form instead.
        throw new UnsupportedOperationException("getEnergy");
    }

    default Observable<BaseResponse<List<Map<String, List<PowerDataResp>>>>> getPowerByGroup(long beginTime, long endTime, long groupId) {
        // Takes the long time range and the group id in three long arguments, so passing them in
        // the wrong order still compiles.
        throw new UnsupportedOperationException("getPowerByGroup");
    }

    default Observable<BaseResponse<UpgradeBean>> getUpdateInfo() {
        // Four calls emit BaseResponse<UpgradeBean>: getProAppUpdateInfo, both getUpdateInfo forms
        // and getUpdateInfoWithSn; this form takes no serial at all, and getUpdateInfo(sn) and
        // getUpdateInfoWithSn(sn) share one signature shape under different names.
        throw new UnsupportedOperationException("getUpdateInfo");
    }

    default Observable<WnSetLocationRepBean> wnSetLocation(WnSetLocationSystemReqBean data) {
        throw new UnsupportedOperationException("wnSetLocation");
    }

    default Observable<WnSetLocationV2ReqBean> wnSetLocationV2(WnSetLocationSystemReqBean data) {
        throw new UnsupportedOperationException("wnSetLocationV2");
    }

    default Observable<ConnectStatus> getDevicesConnectStatus(String action, int retry) {
        throw new UnsupportedOperationException("getDevicesConnectStatus");
    }

    default Observable<SummaryEnergyProductTypeBean> getEnergy(int productType, String snValue) {
        // Unlike the other two getEnergy forms, which emit SummaryEnergyBean, this one emits
        // SummaryEnergyProductTypeBean, so choosing the overload also changes the item type.
        throw new UnsupportedOperationException("getEnergy");
    }

    default Observable<WnDashboardSystemCommonHeadData> getWnDashboardCommonHead(String sn, String startTime, String endTime, String configId) {
        // With four arguments, a literal null first argument can only bind to this sn form, since
        // null is not an int; an int systemNo binds to the earlier form.
        throw new UnsupportedOperationException("getWnDashboardCommonHead");
    }

    default Observable<WnDashboardCommonLine> getWnDashboardCommonLine(String sn, String startTime, String endTime, String configId) {
        // getWnDashboardCommonLine has this String sn form and the earlier int systemNo form, and
        // the first argument's type decides between them.
        throw new UnsupportedOperationException("getWnDashboardCommonLine");
    }

    default Observable<WnDashboardSystemCommonHeadData> getWnDashboardCommonHead(String sn, String configId) {
        // The two-argument head form drops the time range; sn and configId are both Strings, so
        // swapping them still compiles.
        throw new UnsupportedOperationException("getWnDashboardCommonHead");
    }
}
