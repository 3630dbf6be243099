/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each abstract method pairs an HTTP
 * verb and path with how its arguments become query parameters, path segments, headers or a
 * request body, and with the type the response body is parsed into. Every method returns an RxJava
 * 3 Observable, so nothing is sent until the caller subscribes, and each subscription sends its
 * own request. Paths with a leading slash resolve against the host root, and paths without one
 * resolve under the base URL's path, so the two forms reach the same endpoint only when the base
 * URL has no path. Several endpoints are mapped by more than one method, and each of those methods
 * parses the same answer into a different type.
 */
package api;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.alioss.log.bean.OssLogConfigBean;
import com.galrador.common.alioss.log.bean.OssLogInitConfigBean;
import com.galrador.common.alioss.log.bean.OssPrepareBean;
import com.galrador.common.bean.MR521DashboardBean;
import com.galrador.common.bean.bc.DeviceLogDetailBean;
import com.galrador.common.bean.common.AppVersionBean;
import com.galrador.common.bean.common.ClassTreeBean;
import com.galrador.common.bean.common.DynamicConfig;
import com.galrador.common.bean.common.UserConfigStatus;
import com.galrador.common.bean.common.h5.H5OfflineVersionBean;
import com.galrador.common.bean.common.h5.RNOfflineVersionBean;
import com.galrador.common.bean.common.location.CityCodeBean;
import com.galrador.common.bean.common.location.CountryCodeBean;
import com.galrador.common.bean.common.location.CountryInfoBean;
import com.galrador.common.bean.common.location.GetLocationBean;
import com.galrador.common.bean.common.location.TimeZoneBean;
import com.galrador.common.bean.common.network.WifiUpgradeLogBean;
import com.galrador.common.bean.common.network.WifiVersionBean;
import com.galrador.common.bean.common.notification.DeviceSelectBean;
import com.galrador.common.bean.common.notification.MainMessageBean;
import com.galrador.common.bean.common.notification.NotificationBean;
import com.galrador.common.bean.common.notification.NotifyCationStatus;
import com.galrador.common.bean.common.pay.OrderBindDeviceRequest;
import com.galrador.common.bean.common.pay.StoreLockStatus;
import com.galrador.webmodule.bean.StoreCanEffectiveDeviceInfo;
import com.galrador.common.bean.common.security.DynamicSecurity;
import com.galrador.common.bean.common.space.AddGroupResultBean;
import com.galrador.common.bean.common.space.BindDeviceData;
import com.galrador.common.bean.common.space.MovedSpaceSystemBean;
import com.galrador.common.bean.common.space.NoSpaceModule;
import com.galrador.common.bean.common.space.SpaceElectricityBean;
import com.galrador.common.bean.common.space.SpaceGroup;
import com.galrador.common.bean.common.space.SpaceItem;
import com.galrador.common.bean.common.space.SpaceItemRequest;
import com.galrador.common.bean.common.space.SystemData;
import com.galrador.common.bean.common.space.SystemSpaceRequest;
import com.galrador.common.bean.common.space.UpdateSpaceLocationBean;
import com.galrador.common.bean.common.space.UserSpaceCreateRequest;
import com.galrador.common.bean.common.space.UserSpaceListResponseBean;
import com.galrador.common.bean.common.weather.WeatherHourlyItem;
import com.galrador.common.bean.common.weather.WeatherResBean;
import com.galrador.common.bean.core.ble.BluetoothAuthLogBean;
import com.galrador.common.bean.core.matter.MaxMatterAck;
import com.galrador.common.bean.core.synchronous.Ap;
import com.galrador.common.bean.core.synchronous.ConnectStatus;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.core.synchronous.GetApMeshIdBean;
import com.galrador.common.bean.core.synchronous.GetNewMeshId;
import com.galrador.common.bean.core.upgrade.PutCurrentVersion;
import com.galrador.common.bean.core.upgrade.UpdateStatusBean;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.common.bean.core.upgrade.UpgradeLogBean;
import com.galrador.common.bean.core.upgrade.UpgradeRecord;
import com.galrador.common.bean.device.BleAuthSignResultBean;
import com.galrador.common.bean.device.ac305.OcppUrlDomain;
import com.galrador.common.bean.device.common.BindDeviceResultBean;
import com.galrador.common.bean.device.common.DeviceBindCommOrderResponse;
import com.galrador.common.bean.device.common.DeviceErrorResponse;
import com.galrador.common.bean.device.common.DeviceRequest;
import com.galrador.common.bean.device.common.DeviceResponseBean;
import com.galrador.common.bean.device.common.DeviceStatusBean;
import com.galrador.common.bean.device.common.ModifyNameRequestBean;
import com.galrador.common.bean.device.common.PrimaryAccountResp;
import com.galrador.common.bean.device.common.PropertyInfo;
import com.galrador.common.bean.device.common.ResultBean;
import com.galrador.common.bean.device.common.SummaryEnergyBean;
import com.galrador.common.bean.device.common.SummaryEnergyProductTypeBean;
import com.galrador.common.bean.device.common.UnbindDeviceRequest;
import com.galrador.common.bean.device.common.UnbindThirdDeviceRequest;
import com.galrador.common.bean.device.common.UpdDeviceResponse;
import com.galrador.common.bean.device.common.UpgradeResponseBean;
import com.galrador.common.bean.device.common.UserManualRepBean;
import com.galrador.common.bean.device.common.dashboard.EnergyDataResp;
import com.galrador.common.bean.device.common.dashboard.PowerDataResp;
import com.galrador.common.bean.device.jt.AuthCodeReqBean;
import com.galrador.common.bean.device.jt.AuthCodeResBean;
import com.galrador.common.bean.device.jt.BindJtDeviceReqBean;
import com.galrador.common.bean.device.jt.DeviceLoctionBean;
import com.galrador.common.bean.device.jt.EnergyDataValue;
import com.galrador.common.bean.device.jt.FeedUpperLimitBean;
import com.galrador.common.bean.device.jt.JtEcoDeviceBean;
import com.galrador.common.bean.device.mh100.PutPackVersion;
import com.galrador.common.bean.device.monitor.DeviceOnlineInstructionBean;
import com.galrador.common.bean.device.mr330.Mr500MultiBean;
import com.galrador.common.bean.device.mr330.Mr500SingleBean;
import com.galrador.common.bean.device.mr330.Mr500SingleImpactBean;
import com.galrador.common.bean.device.mr330.Mr500SingleMainBean;
import com.galrador.common.bean.device.pd.BackupHistoryBean;
import com.galrador.common.bean.device.pd.BackupTotalBean;
import com.galrador.common.bean.device.smartpanel.BCEnergyBean;
import com.galrador.common.bean.device.smartpanel.BCLogBean;
import com.galrador.common.bean.device.smartpanel.BcLogMqBean;
import com.galrador.common.bean.device.wn.ElectricChargeBean;
import com.galrador.common.bean.device.wn.GetGroupBean;
import com.galrador.common.bean.device.wn.GroupLatestPackInfoBean;
import com.galrador.common.bean.device.wn.GroupLocationInfo;
import com.galrador.common.bean.device.wn.GroupUpgradeStatusBean;
import com.galrador.common.bean.device.wn.TopologyResBean;
import com.galrador.common.bean.device.wn.WNCommonBigData;
import com.galrador.common.bean.device.wn.WNDashboardGroupTotalData;
import com.galrador.common.bean.device.wn.WnConfigBean;
import com.galrador.common.bean.device.wn.WnDashboardCommonLine;
import com.galrador.common.bean.device.wn.WnDashboardSystemCommonHeadData;
import com.galrador.common.bean.device.wn.WnForecastCheckBean;
import com.galrador.common.bean.device.wn.WnForecastLineResultBean;
import com.galrador.common.bean.device.wn.WnForecastResultCommonBean;
import com.galrador.common.bean.device.wn.WnForecastShowResultBean;
import com.galrador.common.bean.device.wn.WnForecastWeatherResultBean;
import com.galrador.common.bean.device.wn.WnGetBindTypeBean;
import com.galrador.common.bean.device.wn.WnGetLocationRepBean;
import com.galrador.common.bean.device.wn.WnSetLocationRepBean;
import com.galrador.common.bean.device.wn.WnSetLocationV2ReqBean;
import com.galrador.common.bean.device.wn.WnShowMeterBean;
import com.galrador.common.bean.device.yj751.YJ751SunnovaBean;
import com.galrador.common.bean.pro.AppEventReport;
import com.galrador.common.bean.pro.UpgradeProgressBean;
import com.galrador.common.bean.update.IOTVersionReq;
import com.galrador.common.bean.user.PrivacyProtocolBean;
import com.galrador.common.bean.user.PrivacyProtocolRequest;
import com.galrador.common.bean.user.ProductUsingListBean;
import com.galrador.common.bean.user.UserInfoResponse;
import com.galrador.common.bean.user.UserSubscribeStatus;
import com.galrador.common.bean.user.feedback.FeedbackRequestBean;
import com.galrador.common.bean.user.feedback.IssueBean;
import com.galrador.common.bean.user.feedback.IssueResponse;
import com.galrador.common.bean.user.subscribe.Close4GTipRequestParams;
import com.galrador.common.bean.user.subscribe.Query4GTipBean;
import com.galrador.common.bean.user.subscribe.Query4GTipRequestParams;
import com.galrador.common.devicelog.bean.DeviceLogResponseBean;
import com.galrador.common.operatemode.bean.PowerScheduleResponseBean;
import com.galrador.corebiz.bluetooth.bean.BindResponseBean;
import com.google.protobuf.Any;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Has no implementation here; Retrofit builds one at run time from the annotations. A method's
 * annotations and parameter types are therefore its whole contract: renaming a method changes
 * nothing on the wire, but editing a path, a query name or a return type changes the request sent
 * or how the answer is parsed.
 */
public interface ApiService {

    /**
     * Retrofit writes each double as its String.valueOf text, so 31.2 is sent as latitude=31.2.
     * The order of the two query parameters follows the declaration, not the meaning.
     */
    @GET("/app/weather/realTime")
    Observable<BaseResponse<WeatherResBean>> getWeatherResBean(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude
    );


    /**
     * getDeviceOnlineInstructionBean calls this same path with the same sn parameter; this method
     * parses the answer's data as UserManualRepBean and that one as DeviceOnlineInstructionBean.
     */
    @GET("/app/downloadInfo/query")
    Observable<BaseResponse<UserManualRepBean>> getUserManual(@Query("sn") String sn);

    /**
     * getEnterPriseDeviceUpgradeNewStatus asks the enterprise-device path for the same
     * UpdateStatusBean type, so callers choose the method by account kind, not by the answer's
     * shape.
     */
    @GET("/iot-service/device/upgradeStatus")
    Observable<BaseResponse<UpdateStatusBean>> getUpgradeStatus(@Query("sn") String sn);


    /**
     * The caller builds the RequestBody. Retrofit takes the Content-type header as the body's
     * media type and overrides whatever type the body was created with. The answer is parsed
     * straight into BindDeviceResultBean with no BaseResponse wrapper.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/bound")
    Observable<BindDeviceResultBean> bindDevice(@Body RequestBody body);

    /**
     * The converter serializes the list of DeviceRequest as an array. addToUserDeviceWithV2 posts
     * the same kind of list to this same path but reads the data as a plain Object instead of a
     * list of BleAuthSignResultBean.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-devices/user/device/v2")
    Observable<BaseResponse<List<BleAuthSignResultBean>>> queryBleAuthSignList(@Body List<DeviceRequest> body);

    /**
     * Sends a single DeviceRequest rather than a list and reads the answer with the same unwrapped
     * BindDeviceResultBean type as bindDevice.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-devices/device/bind/v2")
    Observable<BindDeviceResultBean> bindDeviceBleAuthSign(@Body DeviceRequest body);

    /**
     * The path "/" targets the host root and drops any path in the base URL, so the Retrofit
     * instance the caller uses decides which host answers. TIME_OUT:5000 travels as an ordinary
     * request header; Retrofit gives it no meaning of its own.
     */
    @Headers("TIME_OUT:5000")
    @POST("/")
    Observable<ConnectStatus> checkConnectStatus(@Body RequestBody body);

    /**
     * Carries the same TIME_OUT header as checkConnectStatus. The Boolean data is the server's
     * answer to the clear request, so the caller should check it as well as the outer response.
     */
    @Headers({"TIME_OUT:5000"})
    @POST("/iot-service/mr500/data/clearDashBoard")
    Observable<BaseResponse<Boolean>> clearMr500Dashboard(@Body RequestBody body);

    /**
     * The answer is parsed straight into Mr500SingleBean with no BaseResponse wrapper, so any
     * status fields come from that bean.
     */
    @POST("/iot-service/mr500/data/single/index")
    Observable<Mr500SingleBean> querySingleMr500(@Body RequestBody body);

    /**
     * Like querySingleMr500, this takes a caller-built RequestBody and reads an unwrapped bean,
     * here Mr500MultiBean.
     */
    @POST("/iot-service/mr500/data/multi")
    Observable<Mr500MultiBean> queryMr500Multi(@Body RequestBody body);


    /**
     * queryMr500Impact posts to this same path. The two methods differ only in the type the answer
     * is parsed into, so the body each caller builds must ask for data that fits its own bean.
     */
    @POST("/iot-service/mr500/data/common/query")
    Observable<Mr500SingleMainBean> queryMr500Common(@Body RequestBody body);

    /**
     * Posts to the same path as queryMr500Common and parses the answer as Mr500SingleImpactBean.
     */
    @POST("/iot-service/mr500/data/common/query")
    Observable<Mr500SingleImpactBean> queryMr500Impact(@Body RequestBody body);

    /**
     * The path has no leading slash, so it resolves under the base URL's path. queryCommonLine and
     * queryDashboardGroupTotal share it, and queryMr521Dashboard uses the slash-prefixed form.
     */
    @POST("iot-service/index/common/query")
    Observable<WnDashboardSystemCommonHeadData> querySystemCommonHead(@Body RequestBody body);

    /**
     * Same endpoint as querySystemCommonHead, with the answer parsed as WnDashboardCommonLine.
     */
    @POST("iot-service/index/common/query")
    Observable<WnDashboardCommonLine> queryCommonLine(@Body RequestBody body);

    /**
     * Same endpoint again, with the answer parsed as WNDashboardGroupTotalData. Only the request
     * body and this return type tell the three calls apart.
     */
    @POST("iot-service/index/common/query")
    Observable<WNDashboardGroupTotalData> queryDashboardGroupTotal(@Body RequestBody body);

    /**
     * Targets the iot-ota service, while updateMhCurrentVersion and updateSpecifyCurrentVersion
     * target the currentVersion path under iot-service. It has no Content-type header, so the
     * converter's own media type is used.
     */
    @PUT("/iot-ota/device/currentVersion")
    Observable<BaseResponse<Object>> updateDeviceStatus(@Body IOTVersionReq iotVersionReq);

    /**
     * The converter serializes WifiVersionBean, and the header fixes its media type as JSON.
     */
    @Headers("Content-type:application/json")
    @PUT("/iot-service/device/wifiVersion")
    Observable<BaseResponse<Object>> updateWifiVersion(@Body WifiVersionBean wifiVersionBean);

    /**
     * updateSpecifyCurrentVersion shares this PUT path; the two differ only in the bean serialized
     * as the body, PutPackVersion here.
     */
    @Headers("Content-type:application/json")
    @PUT("/iot-service/device/currentVersion")
    Observable<BaseResponse<Object>> updateMhCurrentVersion(@Body PutPackVersion putPackVersion);

    /**
     * Same path as updateMhCurrentVersion, with PutCurrentVersion as the body.
     */
    @Headers("Content-type:application/json")
    @PUT("/iot-service/device/currentVersion")
    Observable<BaseResponse<Object>> updateSpecifyCurrentVersion(@Body PutCurrentVersion putCurrentVersion);

    /**
     * No Content-type header is declared, so the request carries whatever media type the caller
     * gave the RequestBody.
     */
    @PUT("/iot-service/firmware/upgradeLog")
    Observable<BaseResponse<Object>> setFirmwareUpgradeLog(@Body RequestBody body);

    /**
     * Pushes an upgrade log to the iot-ota service as a serialized UpgradeLogBean, unlike
     * setFirmwareUpgradeLog, which PUTs a raw body to iot-service.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-ota/firmware/upgradeLog/push")
    Observable<BaseResponse<Object>> pushFirmwareUpgradeLog(@Body UpgradeLogBean upgradeLogBean);

    /**
     * The relative path resolves under the base URL's path. The answer is an unwrapped ResultBean.
     */
    @POST("iot-service/device/initialization")
    Observable<ResultBean> initDevice(@Body RequestBody body);

    /**
     * The body is caller-built raw JSON; the header sets its media type.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/user/location")
    Observable<BaseResponse<Object>> setUserLocation(@Body RequestBody body);

    /**
     * Takes no parameters, so the list depends only on the credentials the HTTP client attaches.
     */
    @GET("/iot-service/user/device")
    Observable<BaseResponse<DeviceResponseBean>> getDevice();

    /**
     * The caller serializes the Wi-Fi upgrade request into the RequestBody itself.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/wifi/upgrade")
    Observable<BaseResponse<Object>> upgradeWifi(@Body RequestBody upgdateWifiBean);

    /**
     * The data is read as a plain Object, so callers rely on the outer BaseResponse status to know
     * whether the upgrade was accepted.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/upgrade")
    Observable<BaseResponse<Object>> upgrade(@Body RequestBody body);

    /** The outcome of a device upgrade run by the app (body: sn, status 1 success / -1 failure). */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/upgradeResult")
    Observable<BaseResponse<Object>> postUpgradeResult(@Body RequestBody body);

    /**
     * Parsed straight into DomainBean without the BaseResponse wrapper.
     */
    @GET("/iot-service/domain/get")
    Observable<DomainBean> getDomain();

    /**
     * Posts the push token in a caller-built body with no Content-type header, so the body's own
     * media type is used.
     */
    @POST("/message/push/saveToken")
    Observable<BaseResponse<Object>> saveToken(@Body RequestBody body);

    /**
     * The token argument is sent as this request's Authorization header, which lets the removal go
     * out with a token the caller chooses; a null token leaves the header out.
     */
    @POST("/message/push/removeToken")
    Observable<BaseResponse<Object>> removeToken(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * Retrofit URL-encodes sn into the path and throws IllegalArgumentException when sn is null,
     * so callers must pass a value.
     */
    @GET("/iot-service/user/device/getPrimaryAccount/{sn}")
    Observable<BaseResponse<PrimaryAccountResp>> getPrimaryAccount(@Path("sn")String sn);

    /**
     * 上报MQTT 异常断开
     */
    @POST("/iot-service/app/log/appMqttExceptionalDisConnected")
    Observable<BaseResponse<Object>> postAppMqttExceptionalDisConnected(@Body RequestBody body);

    /**
     * 上报配网(WiFi)日志
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/app/log/wifiLog")
    Observable<BaseResponse<Object>> postWifiLog(@Body RequestBody body);

    /**
     * 上报设备控制日志
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/app/log/pd303ControlLog/{sn}")
    Observable<BaseResponse<Object>> postPd303ControlLog(@Path("sn") String sn, @Body RequestBody body);

    /**
     * 查询当前设备最新拓扑链接
     */
    @GET("iot-service/device/topology")
    Observable<BaseResponse<TopologyResBean>> getDeviceTopology(@Query("sn") String sn);

    /**
     * 同步设备拓扑
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/topology/sync")
    Observable<BaseResponse<Object>> syncDeviceTopology(@Body RequestBody body);

    /**
     * setDeviceInitData posts to this same path. Here sn selects the device, and the answer's data
     * is a PropertyInfo.
     */
    @GET("/iot-service/app/device/property/initData")
    Observable<BaseResponse<PropertyInfo>> getDeviceInitData(@Query("sn")String sn);

    /**
     * The same PropertyInfo type that getDeviceInitData reads is serialized as the body, so a bean
     * read from the server can be sent back after it is edited.
     */
    @POST("/iot-service/app/device/property/initData")
    Observable<BaseResponse<Object>> setDeviceInitData( @Body PropertyInfo badata);

    /**
     * This is the slash-prefixed form of the index/common/query endpoint, parsed as
     * MR521DashboardBean.
     */
    @POST("/iot-service/index/common/query")
    Observable<MR521DashboardBean> queryMr521Dashboard(@Body RequestBody body);

    /**
     * 查询用户的问题列表
     */
    @POST("/api/afterSales.customerOrder.listIssues")
    Observable<BaseResponse<IssueResponse>> listFeedbackIssues(@Body RequestBody body);

    /**
     * 查询用户打开的问题
     */
    @POST("/api/afterSales.customerOrder.getIssue")
    Observable<BaseResponse<IssueBean>> getFeedbackIssue(@Body RequestBody body);

    /**
     * 评论问题
     */
    @POST("/api/afterSales.customerOrder.commentIssue")
    Observable<BaseResponse<Object>> commentFeedbackIssue(@Body RequestBody body);

    /**
     * 创建问题
     */
    @POST("/api/afterSales.customerOrder.createIssue")
    Observable<BaseResponse<Object>> createFeedbackIssue(@Body FeedbackRequestBean createIssueParams);

    /**
     * 获取未读数量
     */
    @POST("/api/afterSales.customerOrder.getUnreadCount")
    Observable<String> getUnreadIssueCount(@Body RequestBody issueIds);

    /**
     * The app configuration (ui/model/HomeRepository.getConfig), answered as raw text. No path is
     * given in the code: it is named after its method.
     */
    @POST("getConfig")
    Observable<String> getConfig(@Body RequestBody body);

    /**
     * 上传log 日志
     */
    @Multipart
    @POST("/api/v1/feedbacks/uploadLogZip")
    Observable<BaseResponse<Object>> uploadZipFile(@Part List<MultipartBody.Part> parts);


    /**
     * 上传app日志至服务端
     */
    @POST("/iot-service/app/log")
    Observable<String> appLog(@Body RequestBody params);


    /**
     * 解绑设备
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/unbind")
    Observable<BaseResponse<Object>> unBindDevice(@Body UnbindDeviceRequest request);

    /**
     * 解绑第三方设备
     */
    @Headers("Content-type:application/json")
    @POST("/iot-smart-voice/thirdDevice/unbind")
    Observable<BaseResponse<Object>> unBindThirdDevice(@Body UnbindThirdDeviceRequest request);

    /**
     * 修改账号信息
     */
    @PUT("/usercenter/provider/user")
    Observable<BaseResponse<Object>> changeUser(@Body RequestBody params);


    /**
     * 查询消息列表
     */
    @GET("/app/redPointNotify")
    Observable<BaseResponse<List<MainMessageBean>>> appRedPointNotify();



    /**
     * 查询设备实时状态
     */
    @GET("/iot-service/device/status")
    Observable<DeviceStatusBean> getDeviceStatus(@Query("sn") String sn);

    /** The Wi-Fi setup config of a product type (sync: WifiConfigModel.fetchDeviceConfig). */
    @GET("/iot-service/device/config")
    Observable<String> getDeviceConfig(@Query("productType") Long productType);

    /**
     * The fixed query in the annotation is kept, and sn is appended after it, so sn=X yields
     * latestPackInfo?supportSelfRD=1&sn=X.
     */
    @GET("/iot-service/device/latestPackInfo?supportSelfRD=1")
    Observable<BaseResponse<UpgradeBean>> getUpgradeBean(@Query("sn") String sn);



    /**
     * Posts a caller-built body; the data is read as a plain Object.
     */
    @POST("/iot-devices/device/jumpForward")
    Observable<BaseResponse<Object>> deviceJumpForward(@Body RequestBody deviceJumpForwardRequest);



    /**
     * The relative path resolves under the base URL's path, and the answer is an unwrapped
     * GetGroupBean.
     */
    @GET("iot-service/user/group")
    Observable<GetGroupBean> getGroup();


    /**
     * This is the per-device summary. getPVEnergySummary asks the group path, by groupId, for the
     * same WNCommonBigData type.
     */
    @GET("/iot-service/device/panel/energy/summary")
    Observable<WNCommonBigData> getDevicePanelEnergySummary(@Query("sn") String sn);

    /**
     * getGroupPanelSavings sends a body to the group counterpart of this path; both parse into
     * WNCommonBigData.
     */
    @POST("/iot-service/device/panel/energy/savings")
    Observable<WNCommonBigData> getDevicePanelSavings(@Body RequestBody body);

    /**
     * The line-data counterpart of getDevicePanelSavings, paired with getGroupPanelLineData for
     * groups.
     */
    @POST("/iot-service/device/panel/energy/quota/lineData")
    Observable<WNCommonBigData> getDevicePanelLineData(@Body RequestBody body);


    /**
     *   单变量控制
     */
    @POST("/iot-devices/device/setDeviceProperty")
    Observable<WnSetLocationRepBean> wnSetLocationReqBean(@Body RequestBody wnSetLocationReqBean);


    /**
     *  获取视图 单变量/多变量 数据显示的地址
     */
    @GET("/iot-devices/device/getDeviceProperty")
    Observable<WnGetLocationRepBean> wnGetLocationReqBean(@Query("sn") String sn, @Query("productType") int productType, @Query("deviceProperties") String getData);


    /**
     *   多变量控制
     */
    @POST("/iot-devices/device/setDevicePropertyWithPower")
    Observable<WnSetLocationV2ReqBean> wnSetLocationV2ReqBean(@Body RequestBody wnSetLocationReqBean);

    /**
     * The relative path resolves under the base URL's path. The answer is parsed as
     * WnShowMeterBean, the same type getWnShowMeter reads.
     */
    @POST("iot-devices/user/group/createBindDeviceType")
    Observable<WnShowMeterBean> wnCreateBindDeviceType(@Body RequestBody wnSetLocationReqBean);

    /**
     * groupId is an int here, while wnGetElectricCharge and getGroupSummaryEnergy take a long for
     * the same query name.
     */
    @GET("iot-devices/user/group/getBindType")
    Observable<WnGetBindTypeBean> wnGetBindType(@Query("groupId") int groupId);

    /**
     *   用户获取设备更新的固件列表
     */
    @GET("/iot-service/device/getUpgradePackageList")
    Observable<UpgradeResponseBean> getUpgradeResponseBean(@Query("userId") long userId, @Query("supportSelfRD") int supportSelfRD);

    /**
     * Reads the silent-upgrade config for sn as a plain Object, so its fields must be read by the
     * caller.
     */
    @GET("/iot-service/silence/upgradeConfig")
    Observable<BaseResponse<Object>> getSilenceUpgradeConfig(@Query("sn") String sn);

    /**
     * PUTs to the status sub-path with a raw JSON body, while setSilenceUpgradeConfig POSTs to the
     * config path itself.
     */
    @Headers("Content-type:application/json")
    @PUT("/iot-service/silence/upgradeConfig/status")
    Observable<BaseResponse<Object>> setSilenceUpgradeStatusBean(@Body RequestBody silenceUpgradeStatusInfoList);

    /**
     * Same base path as getSilenceUpgradeConfig; the verb decides whether the config is read or
     * written.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/silence/upgradeConfig")
    Observable<BaseResponse<Object>> setSilenceUpgradeConfig(@Body RequestBody updateSlienceUpgradeRepBean);

    /**
     * The relative path resolves under the base URL's path. The answer is parsed straight into
     * GetNewMeshId.
     */
    @POST("iot-service/user/meshId")
    Observable<GetNewMeshId> getNewMeshId(@Body RequestBody body);

    /**
     * Posts to the associate sub-path of the meshId endpoint; the data is read as BindDeviceData.
     */
    @POST("/iot-service/user/meshId/associate")
    Observable<BaseResponse<BindDeviceData>> associateMesh(@Body RequestBody bindDeviceBean);

    /**
     * The data is read as an Ap bean from the meshLiteAp sub-path.
     */
    @POST("/iot-service/user/meshId/meshLiteAp")
    Observable<BaseResponse<Ap>> getConnectAp(@Body RequestBody apBean);

    /**
     * mac goes as a query parameter and Retrofit URL-encodes it; a null mac leaves the parameter
     * out.
     */
    @GET("iot-service/device/meshId")
    Observable<GetApMeshIdBean> getApMeshId(@Query(value = "mac")String mac);

    /**
     * 获取设备故障日志
     */
    @GET("iot-service/device/log/{deviceSn}/page")
    Observable<BaseResponse<DeviceLogDetailBean>> getDeviceLog(@Path(value = "deviceSn")String deviceSn, @Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * 清除 设备故障日志
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/log/{deviceSn}/clean")
    Observable<BaseResponse<Object>> cleanDeviceLog(@Path(value = "deviceSn")String deviceSn);

    /**
     * 获取产品分类树
     */
    @GET("/app/productClass/classTree")
    Observable<ClassTreeBean> getClassTree();

    /**
     * 根据设备ID获取设备SN
     */
    @GET("/iot-service/device/getDeviceSn")
    Observable<String> getDeviceSn(@Query(value = "applianceId") long applianceId);

    /**
     * 获取设备时区
     */
    @GET("/iot-service/app/device/property/timezone")
    Observable<GetLocationBean> getLocation(@Query(value = "sn")String sn);

    /**
     * 获取企业用户端设备更新状态接口
     */
    @GET("/iot-service/enterprise-device/upgradeStatus")
    Observable<BaseResponse<UpdateStatusBean>> getEnterPriseDeviceUpgradeNewStatus(@Query("sn")String sn);


    /**
     * 升级进度接口，企业用户版
     */
    @GET("/iot-service/enterprise-device/upgrade-progress")
    Observable<BaseResponse<UpgradeProgressBean>> getEnterpriseDeviceUpgradeProgress(@Query("sn") String sn);

    /**
     * 请求版本包接口，企业用户版
     */
    @GET("/iot-service/enterprise-device/latestPackInfo?supportSelfRD=1")
    Observable<BaseResponse<UpgradeBean>> getEnterpriseDeviceUpdateInfo(@Query("sn") String sn);

    /**
     * 升级接口，企业用户版
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/enterprise-device/upgrade")
    Observable<BaseResponse<Object>> enterpriseDeviceUpgrade(@Body RequestBody deviceUpgradeBean);

    /**
     * 上传app日志
     */
    @Headers("Content-type:application/json")
    @PUT("/iot-service/dg100/log")
    Observable<BaseResponse<Object>> dgUploadAppLog(@Body RequestBody device100LogInfo);

    /**
     * 查询设备事件日志
     */
    @GET("/iot-service/device/event/query")
    Observable<BaseResponse<DeviceLogResponseBean>> getDeviceHistoryLog(@Query("sn") String sn, @Query("page") int page, @Query("size") int size);

    /**
     * 请求SP100 设备历史上报日志
     */
    @GET("/iot-service/sp100/log")
    Observable<BaseResponse<BcLogMqBean>> getSP100Log(@Query("sn") String sn, @Query("clientToken") String clientToken, @Query("filter") boolean filter, @Query("page") int page);

    /**
     * 用户隐私协议接口
     */
    @GET("/usercenter/privacyProtocol")
    Observable<BaseResponse<List<PrivacyProtocolBean>>> getPrivacyProtocol();

    /**
     * Writes the protocol through the same path getPrivacyProtocol reads; the Boolean data carries
     * the server's result.
     */
    @Headers("Content-type:application/json")
    @PUT("/usercenter/privacyProtocol")
    Observable<BaseResponse<Boolean>> updatePrivacyProtocol(@Body PrivacyProtocolRequest privacyProtocolRequest);

    /**
     * 蓝牙打点
     */
    @POST("/iot-service/app/log/bluetoothAuth")
    Observable<BaseResponse<Object>> postBluetoothAuthLog(@Body BluetoothAuthLogBean body);

    /**
     * 上报设备日志
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/log/{deviceSn}")
    Observable<BaseResponse<Object>> postDeviceLog(@Path(value = "deviceSn")String deviceSn, @Body RequestBody body);

    /**
     * start and end are sent as plain long numbers; their unit is whatever the server expects and
     * is not converted here.
     */
    @GET("/iot-service/device/history/energy")
    Observable<BaseResponse<List<EnergyDataResp>>> getLatestDeviceHistoryEnergy(@Query(value = "start") long start, @Query(value = "end") long end, @Query(value = "sn") String sn);

    /**
     * 获取用户订阅状态
     */
    @GET("/app/appSubscriptionManage/UserSubStatus")
    Observable<BaseResponse<UserSubscribeStatus>> getSubStatus(@Query("functionId") int functionId);

    /**
     * 是否展示功能
     */
    @GET("/app/appSubscriptionManage/displayFunction")
    Observable<BaseResponse<Boolean>> isDisplayFunction(@Query("functionId") int functionId);

    /**
     * 统计断电信息
     */
    @GET("/iot-service/device/power/off")
    Observable<BaseResponse<BackupHistoryBean>> getPowerOffFrequency(@Query(value = "sn") String sn, @Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * 断电时间总计
     */
    @GET("/iot-service/device/power/off/total/{sn}")
    Observable<BaseResponse<BackupTotalBean>> getPowerOffFrequencyTotal(@Path(value = "sn") String sn);

    /**
     * Retrofit repeats the watths parameter once for each array element, so {1, 2} becomes
     * watths=1&watths=2. An empty array adds nothing, and the String times go unchanged.
     */
    @GET("/iot-service/app/energy/lineDatas")
    Observable<BaseResponse<EnergyDataValue>> getEnergyLineDatas(@Query("beginTime") String beginTime, @Query("endTime") String endTime, @Query("queryType") int queryType, @Query("sn") String sn, @Query("timeType") int timeType, @Query("timeZone") String timeZone, @Query("watths") int[] watths);

    /**
     * 用户配置状态 listSet
     */
    @GET("/app/userConfig/listStatusSet")
    Observable<BaseResponse<List<UserConfigStatus>>> listStatusSet();

    /**
     * 用户配置状态 updateStatusSet
     */
    @Headers("Content-type:application/json")
    @PUT("/app/userConfig/updateStatusSet")
    Observable<BaseResponse<Object>> updateStatusSet(@Body RequestBody body);

    /**
     * 获取 public-key
     */
    @GET("/iot-service/user/security/key")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<DynamicSecurity>> getPublicKey(@Query("scene") String scene);

    /**
     * 上传用户账号信息
     */
    @POST("/usercenter/inuc/setInfo")
    Observable<BaseResponse<Object>> setInuc(@Body RequestBody info);

    /**
     * 获取用户账号信息
     */
    @GET("/usercenter/inuc/getUserInfo")
    Observable<BaseResponse<UserInfoResponse>> getInucUserInfo();

    /**
     * 更新国际化信息
     */
    @PUT("/usercenter/inuc/switchLang")
    Observable<BaseResponse<Object>> switchUserLanguage(@Body HashMap<String, Object> body);

    /**
     * 修改密码
     */
    @PUT("/usercenter/provider/user/changePassword")
    Observable<BaseResponse<Object>> changePassword(@Body RequestBody params);

    /**
     * 切换语言
     */
    @PUT("/usercenter/provider/user/shiftLang")
    Observable<BaseResponse<Object>> changeLanguage(@Body HashMap<String, Object> body);

    /**
     * 用于用户账号相关信息 获取
     */
    @GET("/usercenter/provider/user/info")
    Observable<BaseResponse<UserInfoResponse>> getUserInfo();


    /**
     * Takes no parameters; the country list comes back wrapped in BaseResponse.
     */
    @GET("/general/location-api/countries")
    Observable<BaseResponse<List<CountryCodeBean>>> getCountries();//获取国家码列表

    /**
     * The int country id is written into the path, so a country from getCountries can be passed
     * straight in.
     */
    @GET("/general/location-api/cities/countryId/{countryId}")
    Observable<BaseResponse<List<CityCodeBean>>> getCitys(@Path(value = "countryId") int cid);//获取城市列表

    /**
     * addUserSpace POSTs to this same path with a raw body and reads an Object, while this method
     * serializes UserSpaceCreateRequest and reads a SpaceItem.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/user/space")
    Observable<BaseResponse<SpaceItem>> createSpace(@Body UserSpaceCreateRequest body);

    /**
     * Same path as createSpace with PUT. No Content-type header is declared, so the converter's
     * media type applies.
     */
    @PUT("/iot-service/device/user/space")
    Observable<BaseResponse<SpaceItem>> changeSpace(@Body SpaceItemRequest spaceItemRequest);

    /**
     * The slash-prefixed form of the space/system path, with a typed body and a Boolean data.
     */
    @Headers("Content-type:application/json")
    @PUT("/iot-service/space/system")
    Observable<BaseResponse<Boolean>> changeSystem(@Body SystemSpaceRequest spaceItemRequest);

    /**
     * Reaches space/system through the relative form and hands the answer back as a String, so the
     * caller parses it.
     */
    @PUT("iot-service/space/system")
    Observable<String> changeSystemString(@Body RequestBody spaceItemRequest);

    @HTTP(method = "PUT",path="/iot-service/device/user/space/shift",hasBody = true)
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Boolean>> moveSpace(@Body RequestBody spaceItemRequest);

    @HTTP(method = "DELETE",path="/iot-service/device/user/space",hasBody = true)
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Boolean>> deleSpace(@Body RequestBody spaceItemRequest);

    /**
     * A DELETE with a body, as in deleSpace, here against space/system; the data is read as a
     * plain Object.
     */
    @HTTP(method = "DELETE",path="/iot-service/space/system",hasBody = true)
    @Headers({"Content-Type:application/json"})
    Observable<BaseResponse<Object>> deleSystem(@Body RequestBody spaceItemRequest);


    /**
     * spaceId is URL-encoded into the path and must not be null. The data is a list of Integer
     * space types.
     */
    @GET("/iot-service/device/user/space/spaceType/currentSupport/{spaceId}")
    Observable<BaseResponse<ArrayList<Integer>>> getSpaceTypeCurrentSupport(@Path("spaceId") String spaceId);

    /**
     * Like getSpaceTypeCurrentSupport, but keyed by systemNo in the path.
     */
    @GET("/iot-service/device/user/space/getSupportSpaceType/{systemNo}")
    Observable<BaseResponse<ArrayList<Integer>>> getSpaceTypeSupport(@Path("systemNo") String systemNo);

    /**
     * A null spaceId drops the query parameter rather than sending an empty one.
     */
    @GET("/iot-service/electricity/component/existBySpaceId")
    Observable<BaseResponse<Boolean>> queryexistBySpaceId(@Query(value = "spaceId") String spaceId);

    /**
     * systemNo is a path segment, so a null value throws before any request is sent.
     */
    @GET("/iot-service/device/user/space/{systemNo}")
    Observable<BaseResponse<List<SpaceItem>>> getSpaceList(@Path(value = "systemNo") String systemNo);

    /**
     * Keyed by device sn, while the other electricity/component calls are keyed by spaceId.
     */
    @GET("/iot-service/electricity/component/current/effect")
    Observable<BaseResponse<Boolean>> getCurrentSpaceEffect(@Query(value = "sn") String sn);

    /**
     * Returns the electricity list of one space; changeatspaceelectricity posts one
     * SpaceElectricityBean of the same type back.
     */
    @GET("/iot-service/electricity/component/deviceProperty/electricity")
    Observable<BaseResponse<List<SpaceElectricityBean>>> getatspaceelectricity(@Query(value = "spaceId") String spaceId);

    /**
     * Serializes a single SpaceElectricityBean; the Boolean data reports the server's result.
     */
    @POST("/iot-service/electricity/component/electricity/sync")
    Observable<BaseResponse<Boolean>> changeatspaceelectricity(@Body SpaceElectricityBean spaceElectricityBean);

    /**
     * userId is a boxed Integer, so passing null omits it from the query and sends only systemNo.
     */
    @GET("/iot-service/device/user/space/getGroupSpace")
    Observable<BaseResponse<SpaceItem>> getGroupSpace(@Query(value = "systemNo") String systemNo,
                                                      @Query(value = "userId") Integer userId);

    /**
     * Each of the three String parameters is dropped from the query when null, so the time bounds
     * are optional on the client side.
     */
    @GET("/iot-service/space/system/list")
    Observable<BaseResponse<SystemData>> getSystemList(@Query(value = "spaceId") String spaceId,
                                                       @Query(value = "beginTime") String beginTime,
                                                       @Query(value = "endTime") String endTime);
    /**
     * Takes no parameters and lists MovedSpaceSystemBean entries for the current user.
     */
    @GET("/iot-service/device/user/space/movedDevice")
    Observable<BaseResponse<List<MovedSpaceSystemBean>>> userMovedSpace();

    /**
     * Takes no parameters; the data is grouped by type as a list of SpaceGroup.
     */
    @GET("/iot-service/device/user/space/groupByType")
    Observable<BaseResponse<List<SpaceGroup>>> spaceGroupByType();

    /**
     * Same path as wnGetLocationReqBean but keyed by groupId instead of sn; both parse into
     * WnGetLocationRepBean.
     */
    @GET("/iot-devices/device/getDeviceProperty")
    Observable<WnGetLocationRepBean> wnGetGroupLocationReqBean(@Query(value = "groupId") int groupId, @Query(value = "productType") int productType, @Query(value = "deviceProperties") String deviceProperties);

    /**
     * Uses GET with sn only; the data is read as BindResponseBean.
     */
    @GET("/iot-service/user/device/refreshToken")
    Observable<BaseResponse<BindResponseBean>> refreshToken(@Query("sn") String sn);

    /**
     * This is the enterprise-device counterpart with the same BindResponseBean type, also keyed
     * only by sn.
     */
    @GET("/iot-service/enterprise-device")
    Observable<BaseResponse<BindResponseBean>> enterpriseDeviceBind(@Query("sn") String sn);

    /**
     * Serializes UpdateSpaceLocationBean with no Content-type header; the data is a plain Object.
     */
    @POST("/iot-service/device/user/space/updateSpaceGeo")
    Observable<BaseResponse<Object>> spaceGeo(@Body UpdateSpaceLocationBean locartionBean);

    /**
     * Each boxed parameter is omitted when null, so page and size can be left out. The page type
     * is UserSpaceListResponseBean of NoSpaceModule.
     */
    @GET("/app/appArticle/page")
    Observable<BaseResponse<UserSpaceListResponseBean<NoSpaceModule>>> dataBankList(@Query(value = "appModule") Integer appModule, @Query(value = "lang") String lang, @Query(value = "page") Integer page, @Query(value = "size") Integer size);

    /**
     * checkSyncResults calls this same path without sn and reads the data as a plain Object.
     */
    @GET("/app/sync/getResults")
    Observable<BaseResponse<YJ751SunnovaBean>> getSyncResults(@Query("sn") String sn);

    /**
     * The sn-free form of getSyncResults.
     */
    @GET("/app/sync/getResults")
    Observable<BaseResponse<Object>> checkSyncResults();

    @POST("app/solarEnergy/agreePrivacyPolicy")
    Observable<WnForecastResultCommonBean> agreePrivacyPolicy();

    /**
     * fabricId is an optional query parameter: null omits it.
     */
    @GET("/iot-service/v1/monitor/node/maxMatter")
    Observable<BaseResponse<MaxMatterAck>> getMaxMatter(@Query(value = "fabricId") String fabricId);

    /**
     * The relative path resolves under the base URL's path. The answer is parsed as
     * WnForecastCheckBean, the same type getSolarEnergyAdjustPopup reads.
     */
    @POST("app/solarEnergy/feedBack")
    Observable<WnForecastCheckBean> feedBack(@Body RequestBody body);

    /**
     * setDeviceTimeZone posts to this same path. This method types the data as protobuf Any, which
     * the JSON converter has to map, while setDeviceTimeZone reads a plain Object.
     */
    @POST("/iot-service/app/device/property/timezone")
    Observable<BaseResponse<Any>> postLocationTimeZone(@Body RequestBody info);

    /**
     * begin and end are long numbers sent as they are, and sn names the device.
     */
    @GET("/iot-service/device/getPowerRateHistoryList")
    Observable<BaseResponse<List<PowerDataResp>>> getPowerRateHistoryList(@Query("begin") long begin, @Query("end") long end, @Query("sn") String sn);

    /**
     * The date is sent as the caller formats it; the list type matches getPowerRateHistoryList.
     */
    @GET("/app/api/v1/device/energy-power-rate/list")
    Observable<BaseResponse<List<PowerDataResp>>> getPowerDataResp(@Query(value = "date") String date, @Query(value = "sn") String sn);

    /**
     * The Wi-Fi firmware counterpart of pushFirmwareUpgradeLog, serializing WifiUpgradeLogBean.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/wifiFirmware/upgradeLog/push")
    Observable<BaseResponse<Object>> pushWifiLog(@Body WifiUpgradeLogBean body);

    /**
     * The relative path resolves under the base URL's path; groupId is an int.
     */
    @GET("iot-devices/user/group/showMeter")
    Observable<WnShowMeterBean> getWnShowMeter(@Query("groupId") int groupId);

    /**
     * The group form of getDevicePanelEnergySummary, with the same WNCommonBigData type.
     */
    @GET("/iot-service/user/group/panel/energy/summary")
    Observable<WNCommonBigData> getPVEnergySummary(@Query("groupId") int groupId);

    /**
     * The answer is parsed straight into GroupLatestPackInfoBean.
     */
    @GET("iot-service/user/group/latestPackInfo")
    Observable<GroupLatestPackInfoBean> getGroupLatestPackInfo(@Query("groupId") int groupId);

    /**
     * The group upgrade status counterpart, parsed as GroupUpgradeStatusBean.
     */
    @GET("/iot-service/user/group/upgradeStatus")
    Observable<GroupUpgradeStatusBean> getGroupUpgradeStatus(@Query("groupId") int groupId);

    /**
     * The answer is handed back as a String, so the caller decides how to read success.
     */
    @POST("iot-service/user/group/upgrade")
    Observable<String> upgradePVgroup(@Body RequestBody body);

    /**
     * groupId selects the group; the answer is WnForecastShowResultBean.
     */
    @GET("app/solarEnergy/entrance")
    Observable<WnForecastShowResultBean> getSolarEnergyEntrance(@Query(value = "groupId") int groupId);

    /**
     * The GET form of the agreePrivacyPolicy path.
     */
    @GET("app/solarEnergy/agreePrivacyPolicy")
    Observable<WnForecastResultCommonBean> getSolarEnergyAgreePrivacyPolicy();

    /**
     * The time strings go unchanged, and a null one is omitted from the query.
     */
    @GET("app/solarEnergy/weather")
    Observable<WnForecastWeatherResultBean> getSolarEnergyWeather(@Query(value = "groupId") int groupId, @Query(value = "beginTime") String beginTime, @Query(value = "endTime") String endTime);

    /**
     * Reads the popup state for one group as WnForecastCheckBean.
     */
    @GET("app/solarEnergy/adjustPopup")
    Observable<WnForecastCheckBean> getSolarEnergyAdjustPopup(@Query(value = "groupId") int groupId);

    @PUT("app/solarEnergy/closePopup")
    Observable<WnForecastResultCommonBean> getSolarEnergyClosePopup();

    /**
     * The relative path with DELETE and groupId as a query parameter; the answer comes back as a
     * String.
     */
    @DELETE("iot-service/user/group")
    Observable<String> wnDeleteGroup(@Query("groupId") int groupId);

    /**
     * groupId is a long here, though most group calls take an int for the same query name.
     */
    @GET("/iot-service/user/group/electricCharge")
    Observable<ElectricChargeBean> wnGetElectricCharge(@Query("groupId") long groupId);

    /**
     * Same path as wnGetElectricCharge, written with PUT and a raw body; the answer is a String.
     */
    @PUT("/iot-service/user/group/electricCharge")
    Observable<String> wnPutElectricCharge(@Body RequestBody wnElectricChargeReq);

    /**
     * wnAddGroup POSTs to the same relative path; this PUT updates and returns a String.
     */
    @PUT("iot-service/user/group")
    Observable<String> wnUpdateGroup(@Body RequestBody wnUpdateGroupReq);

    /**
     * The POST form of the iot-service/user/group path; the answer is parsed as
     * AddGroupResultBean.
     */
    @POST("iot-service/user/group")
    Observable<AddGroupResultBean> wnAddGroup(@Body RequestBody wnAddGroupReqBean);

    /**
     * Note the plural "querys", a different path from index/common/query, parsed as
     * WnForecastLineResultBean.
     */
    @POST("iot-service/index/common/querys")
    Observable<WnForecastLineResultBean> getForecastDay(@Body RequestBody body);

    /**
     * putUserGroupLoc writes the same GroupLocationInfo type back to this path.
     */
    @GET("/iot-service/user/group/location")
    Observable<BaseResponse<GroupLocationInfo>> getUserGroupLoc(@Query("groupId") int groupId);

    /**
     * Serializes GroupLocationInfo, so a bean read by getUserGroupLoc can be edited and sent back.
     */
    @PUT("/iot-service/user/group/location")
    Observable<BaseResponse<Object>> putUserGroupLoc(@Body GroupLocationInfo groupLocationInfo);

    /**
     * version and type go as query parameters; the offline package data is H5OfflineVersionBean.
     */
    @GET("/app/pkg/version/checkH5OfflinePkgUpdate")
    Observable<BaseResponse<H5OfflineVersionBean>> H5OfflinePkgUpdate(@Query("version") String version, @Query("type") int type);

    /**
     * Posts a raw body to the monitor node delete path; the data is a plain Object.
     */
    @POST("/iot-service/v1/monitor/node/delete")
    Observable<BaseResponse<Object>> deleteDev(@Body RequestBody body);

    /**
     * The same monitor node service, reporting a failed add with a raw body.
     */
    @POST("/iot-service/v1/monitor/node/addDeviceFail")
    Observable<BaseResponse<Object>> addDeviceFail(@Body RequestBody body);

    /**
     * putNotifyStatus POSTs to this same path.
     */
    @GET("/iot-service/user/config/push")
    Observable<BaseResponse<NotifyCationStatus>> getNotifyStatus();

    /**
     * The caller-built body should match the NotifyCationStatus shape that getNotifyStatus reads.
     */
    @POST("/iot-service/user/config/push")
    Observable<BaseResponse<Object>> putNotifyStatus(@Body RequestBody notifyCationStatus);

    /**
     * getSp100LogEnergy has the same path, parameters and return type, so the two send identical
     * requests.
     */
    @GET("/iot-service/sp100/log/energy")
    Observable<BaseResponse<BCEnergyBean>> getLDamage(@Query("topic") int topic,@Query("scope") int scope,@Query("sn") String sn);

    /**
     * No leading slash, so api/v2 resolves under the base URL's path; endDate goes as the caller's
     * string.
     */
    @GET("api/v2/device/sp100/log")
    Observable<BaseResponse<BCLogBean>> getLLog(@Query("page") int page, @Query("endDate") String endDate, @Query("size") int size, @Query("sn") String sn);

    /**
     * longitude comes before latitude in this signature, the reverse of the weather calls. The
     * Content-type header on a bodiless GET is sent as a plain request header.
     */
    @GET("/general/location-api/timezone")
    @Headers("Content-type:application/json")
    Observable<BaseResponse<TimeZoneBean>> getTimeByLatAndLan(@Query("longitude") String longitude, @Query("latitude") String latitude, @Query("timestamp") long timestamp);//获取时区时间

    /**
     * Takes no parameters; the data is OcppUrlDomain.
     */
    @GET("/iot-service/ac305/charge/ocpp/domain")
    Observable<BaseResponse<OcppUrlDomain>> queryOcppUrlDomain();

    /**
     * Lists UpgradeRecord entries for one sn.
     */
    @GET("/iot-service/device/upgrade/record")
    Observable<BaseResponse<List<UpgradeRecord>>> getUpgradeRecord(@Query(value = "sn") String sn);


    /**
     * configVersion is optional: null omits it from the query.
     */
    @GET("/app/dynamicConfig")
    Observable<BaseResponse<DynamicConfig>> getDynamicConfig(@Query("configVersion") String configVersion);

    /**
     * scene is fixed in the annotation's query string, so the method takes no parameters.
     */
    @GET("/system/sls/logUpload/prepareSts?scene=DEVICE_QUOTA")
    Observable<BaseResponse<OssLogInitConfigBean>> slsPrepareSts();

    /**
     * Returns the upload preparation data wrapped in BaseResponse.
     */
    @GET("/system/oss/fileUpload/prepareSts/v2")
    Observable<BaseResponse<OssPrepareBean>> getOssPrepareInfo();

    /**
     * Unlike getOssPrepareInfo, the answer is parsed straight into OssLogConfigBean with no
     * wrapper.
     */
    @GET("/system/oss/fileUpload/stsInfo")
    Observable<OssLogConfigBean> getOssLogConfig();

    /**
     * cnt goes as an int ahead of the coordinates; the list is of WeatherHourlyItem.
     */
    @GET("/app/weather/forecast/hourly")
    Observable<BaseResponse<List<WeatherHourlyItem>>> getForecastHourlyReal(
            @Query("cnt") int cnt,
            @Query("latitude") double latitude,
            @Query("longitude") double longitude
    );

    /**
     * Same parameters and type as getForecastHourlyReal on the mock sub-path, so the two can be
     * swapped without changing callers.
     */
    @GET("/app/weather/forecast/hourly/mock")
    Observable<BaseResponse<List<WeatherHourlyItem>>> getForecastHourlyMock(
            @Query("cnt") int cnt,
            @Query("latitude") double latitude,
            @Query("longitude") double longitude
    );

    /**
     * Same path as getUserManual, parsed as DeviceOnlineInstructionBean.
     */
    @GET("/app/downloadInfo/query")
    Observable<BaseResponse<DeviceOnlineInstructionBean>> getDeviceOnlineInstructionBean(
            @Query("sn") String sn
    );

    /**
     * Serializes Query4GTipRequestParams as the body and reads a Query4GTipBean.
     */
    @POST("/app/tip/4g/subscribe")
    Observable<BaseResponse<Query4GTipBean>> get4GTipBySubscribeState(
                    @Body Query4GTipRequestParams query4GTipRequestParams
    );

    /**
     * The closeTip sub-path; the Boolean data is the server's result.
     */
    @POST("/app/tip/4g/subscribe/closeTip")
    Observable<BaseResponse<Boolean>> get4GTipBySubscribeCloseTip(
            @Body Close4GTipRequestParams close4GTipRequestParams
    );

    /**
     * The trailing slash in the path is kept, and sn is appended as a query.
     */
    @GET("/app/store/order/commodity/device/bind/")
    Observable<BaseResponse<DeviceBindCommOrderResponse>> getCommodityOrderDevice(@Query("sn") String sn);

    /**
     * Also keeps a trailing slash; the data is StoreLockStatus.
     */
    @GET("/app/store/order/device/func/unlock/")
    Observable<BaseResponse<StoreLockStatus>> getDeviceLockStatus(@Query("sn") String sn);

    /**
     * Both ids are long query parameters, and both are always sent because primitives cannot be
     * null.
     */
    @GET("/app/store/order/device/func/effective/list")
    Observable<BaseResponse<List<StoreCanEffectiveDeviceInfo>>> getDeviceListWithEffectiveFunction(@Query("commodityId") long commodityId, @Query("orderId") long orderId);

    /**
     * Takes no parameters and lists DeviceSelectBean entries.
     */
    @GET("/app/provider/message/history/deviceInfo")
    Observable<BaseResponse<List<DeviceSelectBean>>> appSelectDevice();

    /** The newest system (messageType 1) and activity (messageType 2) notification and whether each was read. */
    @GET("/app/provider/message/history/overview")
    Observable<BaseResponse<List<com.galrador.bean.NotifiMessageBean>>> getMessageOverview();

    /** One page of device messages, of one device when sn is given. */
    @GET("/app/provider/message/history/device")
    Observable<BaseResponse<com.galrador.bean.DeviceNotifiMessageBean>> getDeviceMessages(@Query("page") int page, @Query("size") int size, @Query("sn") String sn);

    /** One page of the system (messageType 1) or activity (messageType 2) notifications. */
    @GET("/app/provider/message/history/list")
    Observable<BaseResponse<com.galrador.bean.DeviceNotifiMessageBean>> getTypeMessages(@Query("messageType") int messageType, @Query("page") int page, @Query("size") int size);

    /** Marks the device messages as read (they have been shown). */
    @PUT("/app/provider/message/history/status")
    Observable<BaseResponse<Object>> updateMessageStatus();

    /**
     * The raw-body form of createSpace's POST path, reading the data as a plain Object.
     */
    @POST("/iot-service/device/user/space")
    Observable<BaseResponse<Object>> addUserSpace(@Body RequestBody body);

    /**
     * getRetrieveSnList, postRetrieveSn and updateRetrieveSn share this path and differ by verb.
     */
    @GET("/iot-service/retrieve/sn")
    Observable<BaseResponse<UpdDeviceResponse>> getRetrieveSnList(@Query("page") int page, @Query("size") int size);

    /**
     * The POST on the retrieve/sn path, with a raw body.
     */
    @POST("/iot-service/retrieve/sn")
    Observable<BaseResponse<Object>> postRetrieveSn(@Body RequestBody body);

    /**
     * The PUT on the same path, with a raw body.
     */
    @PUT("/iot-service/retrieve/sn")
    Observable<BaseResponse<Object>> updateRetrieveSn(@Body RequestBody body);

    /**
     * The answer is parsed straight into SummaryEnergyProductTypeBean with no wrapper.
     */
    @GET("/iot-service/device/summary/energy")
    Observable<SummaryEnergyProductTypeBean> getDeviceSummaryEnergy(@Query("productType") int productType, @Query("sn") String sn);

    /**
     * Serializes ModifyNameRequestBean as JSON and reads an unwrapped ResultBean.
     */
    @Headers("Content-type:application/json")
    @PUT("/iot-service/user/device/name")
    Observable<ResultBean> modifyDeviceName(@Body ModifyNameRequestBean request);

    /**
     * getGroupSummaryEnergy uses this same path keyed by groupId; this one sends sn instead.
     */
    @GET("/iot-service/user/group/summary/energy")
    Observable<SummaryEnergyBean> getGroupSummaryEnergyBySn(@Query("sn") String sn);

    /**
     * Same path as getGroupSummaryEnergyBySn, with a long groupId.
     */
    @GET("/iot-service/user/group/summary/energy")
    Observable<SummaryEnergyBean> getGroupSummaryEnergy(@Query("groupId") long groupId);

    /**
     * Targets the tou-service; the data is a PowerScheduleResponseBean.
     */
    @Headers("Content-type:application/json")
    @POST("/tou-service/tou/strategy/data")
    Observable<BaseResponse<PowerScheduleResponseBean>> queryPowerSchedule(@Body RequestBody body);

    /**
     * Shares the PowerScheduleResponseBean answer type with queryPowerSchedule, on the publish
     * sub-path.
     */
    @Headers("Content-type:application/json")
    @POST("/tou-service/tou/strategy/publish")
    Observable<BaseResponse<PowerScheduleResponseBean>> publishPowerSchedule(@Body RequestBody body);

    /**
     * Serializes BindJtDeviceReqBean; the data is a plain Object.
     */
    @POST("/iot-service/device/authCode/bind")
    Observable<BaseResponse<Object>> bindDeviceByAuthCode(@Body BindJtDeviceReqBean body);

    /**
     * Serializes AuthCodeReqBean and reads an AuthCodeResBean.
     */
    @POST("/iot-service/device/authCode/deviceInfo")
    Observable<BaseResponse<AuthCodeResBean>> getAuthCodeDeviceInfo(@Body AuthCodeReqBean body);

    /**
     * The relative path resolves under the base URL's path; the answer is an unwrapped
     * WnConfigBean.
     */
    @GET("iot-service/device/property")
    Observable<WnConfigBean> getWnConfig(@Query("sn") String sn);

    /**
     * provider and uniqueId are query strings, and either one is omitted when null.
     */
    @GET("/iot-devices/device/getHeatPumpDeviceSn")
    Observable<BaseResponse<JtEcoDeviceBean>> getHeatPumpDeviceSn(@Query("provider") String provider, @Query("uniqueId") String uniqueId);

    /**
     * Posts a raw JSON body; the data is a plain Object.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/monitor/bind")
    Observable<BaseResponse<Object>> bindMonitor(@Body RequestBody body);

    /**
     * The long firmwareId is written into the path; the data is a String.
     */
    @GET("/iot-service/firmware/download/{firmwareId}")
    Observable<BaseResponse<String>> getFirmwareDownloadUrl(@Path("firmwareId") long firmwareId);

    /**
     * The data is a list of maps, each keyed by a String and holding a list of PowerDataResp.
     */
    @GET("/iot-service/user/group/history/powerByTimestamp")
    Observable<BaseResponse<List<Map<String, List<PowerDataResp>>>>> getGroupHistoryPowerByTimestamp(@Query("begin") long begin, @Query("end") long end, @Query("groupId") long groupId);

    /**
     * Same nested type as getGroupHistoryPowerByTimestamp, selected by a date string instead of
     * begin and end.
     */
    @GET("/iot-service/user/group/history/power")
    Observable<BaseResponse<List<Map<String, List<PowerDataResp>>>>> getGroupHistoryPower(@Query("groupId") long groupId, @Query("date") String date);

    /**
     * The data is read as a plain Object.
     */
    @GET("/iot-service/user/group/history/energy")
    Observable<BaseResponse<Object>> getGroupHistoryEnergy(@Query("groupId") long groupId, @Query("start") long start, @Query("end") long end);

    /**
     * getEnterpriseErrorCodeVersion reads the same DeviceErrorResponse type from the enterprise
     * path.
     */
    @GET("/app/errorCodeVersionManager")
    Observable<BaseResponse<DeviceErrorResponse>> getErrorCodeVersion(@Query("versionCode") String versionCode);

    /**
     * The enterprise counterpart of getErrorCodeVersion.
     */
    @GET("/app/enterprise/errorCodeVersionManager")
    Observable<BaseResponse<DeviceErrorResponse>> getEnterpriseErrorCodeVersion(@Query("versionCode") String versionCode);

    /**
     * Same path as postLocationTimeZone, with the data read as a plain Object.
     */
    @POST("/iot-service/app/device/property/timezone")
    Observable<BaseResponse<Object>> setDeviceTimeZone(@Body RequestBody body);

    /**
     * Posts a raw JSON body; the data is a plain Object.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/user/device/bound")
    Observable<BaseResponse<Object>> userDeviceBound(@Body RequestBody body);

    /**
     * Takes no parameters and lists FeedUpperLimitBean entries.
     */
    @GET("/iot-service/device-feed-upper-limit/list")
    Observable<BaseResponse<List<FeedUpperLimitBean>>> getFeedUpperLimitList();

    /**
     * Serializes OrderBindDeviceRequest; the data is a String.
     */
    @POST("/app/store/order/bind/device")
    Observable<BaseResponse<String>> bindOrderDevice(@Body OrderBindDeviceRequest request);

    /**
     * Returns Boolean data; destroyAccount is the matching action.
     */
    @GET("/provider-service/app/provider/destory-enable")
    Observable<BaseResponse<Boolean>> isAccountDestroyEnabled();

    @POST("/provider-service/app/provider/destory")
    Observable<BaseResponse<Boolean>> destroyAccount();

    /**
     * Takes no parameters; the data is CountryInfoBean.
     */
    @GET("/iot-service/user/location/ip")
    Observable<BaseResponse<CountryInfoBean>> getCountryInfoByIp();

    /**
     * Keyed by sn; the data is DeviceLoctionBean.
     */
    @GET("/iot-service/device/homeEnergy/location")
    Observable<BaseResponse<DeviceLoctionBean>> getHomeEnergyLocation(@Query("sn") String sn);

    /**
     * Both query strings are omitted when null.
     */
    @GET("/app/offline-packages/latest")
    Observable<BaseResponse<RNOfflineVersionBean>> getRNOfflinePackage(@Query("currAppVersion") String currAppVersion, @Query("clientType") String clientType);

    /**
     * Posts a raw JSON body; the data is a plain Object.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/device/connect/log")
    Observable<BaseResponse<Object>> postDeviceConnectLog(@Body RequestBody body);

    /**
     * The group counterpart of getDevicePanelSavings.
     */
    @POST("/iot-service/user/group/panel/energy/savings")
    Observable<WNCommonBigData> getGroupPanelSavings(@Body RequestBody body);

    /**
     * The group counterpart of getDevicePanelLineData.
     */
    @POST("/iot-service/user/group/panel/energy/quota/lineData")
    Observable<WNCommonBigData> getGroupPanelLineData(@Body RequestBody body);

    /**
     * 查询消息列表
     */
    @GET("/api/notifications/notifications")
    Observable<BaseResponse<NotificationBean>> getNotifications();

    /**
     * The String parameters are omitted when null, while the int parameters are always sent.
     */
    @GET("/iot-service/version/latest")
    Observable<BaseResponse<AppVersionBean>> getLatestAppVersion(@Query("channel") int channel, @Query("lang") String lang, @Query("platform") int platform,
            @Query("currentVersion") String currentVersion, @Query("currentVersionCode") String currentVersionCode, @Query("appType") int appType);

    /**
     * The answer is parsed straight into ProductUsingListBean.
     */
    @GET("/app/productClass/productUsingList")
    Observable<ProductUsingListBean> getProductUsingList();

    /**
     * Identical request to getLDamage.
     */
    @GET("/iot-service/sp100/log/energy")
    Observable<BaseResponse<BCEnergyBean>> getSp100LogEnergy(@Query("topic") int topic, @Query("scope") int scope, @Query("sn") String sn);

    /**
     * Serializes the list of AppEventReport as an array; an empty list is still sent.
     */
    @POST("/data-channel/behavior/provider/app/report")
    Observable<BaseResponse<Object>> reportAppEvents(@Body List<AppEventReport> events);

    /**
     * userId is a long query parameter; the answer is a String.
     */
    @GET("/iot-auth/app/certification")
    Observable<String> getAppCertification(@Query("userId") long userId);

    /**
     * Sends a raw body with PUT; the data is a plain Object.
     */
    @PUT("/iot-service/device/event/clearLog")
    Observable<BaseResponse<Object>> clearDeviceEventLog(@Body RequestBody body);

    // --- common: device calls of DeviceInfoServiceImpl ---

    /** Adds the devices to the user's account; the answer's data is the list of SNs added. */
    @Headers("Content-type:application/json")
    @POST("/iot-devices/user/device/v2")
    Observable<BaseResponse<Object>> addToUserDeviceWithV2(@Body List<DeviceRequest> body);
}
