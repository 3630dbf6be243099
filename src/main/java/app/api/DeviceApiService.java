/*
 * Declares the cloud HTTP endpoints used for devices as a Retrofit interface, whose annotated
 * methods become requests once a proxy is created, as ApiClientFactory does. Each method returns
 * an RxJava Observable, mostly of BaseResponse wrapping a typed payload. Endpoints that only
 * acknowledge a write use BaseResponse<Object>. Several URLs are shared by a GET that reads and a
 * POST that writes.
 */
package app.api;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.device.jt.FeedUpperLimitBean;
import com.galrador.common.bean.pro.SystemDeviceBean;
import com.galrador.commonwidget.bean.BasePagingLoadResponse;
import com.galrador.corebiz.bluetooth.bean.BindResponseBean;
import com.galrador.s1installer.bean.AllErrorCodeBean;
import com.galrador.s1installer.bean.AuthCodeBean;
import com.galrador.s1installer.bean.BindBean;
import com.galrador.s1installer.bean.BindEnterpriseReqBean;
import com.galrador.s1installer.bean.BindInfoBean;
import com.galrador.s1installer.bean.CityBean;
import com.galrador.s1installer.bean.CountryInfo;
import com.galrador.s1installer.bean.CurrencyUnit;
import com.galrador.s1installer.bean.DeviceConfigDataBean;
import com.galrador.s1installer.bean.DevicePropertyBean;
import com.galrador.s1installer.bean.EraseErrorCodeBean;
import com.galrador.s1installer.bean.FeedUpperLimitConfigBean;
import com.galrador.s1installer.bean.InitializationBean;
import com.galrador.s1installer.bean.LocationBean;
import com.galrador.s1installer.bean.LocationResponseBean;
import com.galrador.s1installer.bean.LogBean;
import com.galrador.s1installer.bean.ModuleInfo;
import com.galrador.s1installer.bean.ModuleReplaceReqBean;
import com.galrador.s1installer.bean.OldSafetyDetailBean;
import com.galrador.s1installer.bean.ResetSysReq;
import com.galrador.s1installer.bean.SafetyCodeBean;
import com.galrador.s1installer.bean.SafetyDetailBean;
import com.galrador.s1installer.bean.SafetyGridCodeReqBean;
import com.galrador.s1installer.bean.SafetyParamsCheckReqBean;
import com.galrador.s1installer.bean.SafetyParamsCheckResBean;
import com.galrador.s1installer.bean.SystemDeviceInfo;
import com.galrador.s1installer.bean.SystemModelBean;
import com.galrador.s1installer.bean.SystemOverviewBean;
import com.galrador.s1installer.bean.TimezoneBean;
import com.galrador.s1installer.bean.UnbindBean;
import com.galrador.s1installer.bean.dc.BrandInfoRsp;
import com.galrador.s1installer.bean.dc.DCZOneData;
import com.galrador.s1installer.bean.dc.DcSystemBean;
import com.galrador.s1installer.bean.dc.DeleteLogBean;

import java.util.List;

import api.ApiService;

import app.timezone.TimezoneRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Extends ApiService, so the proxy also carries what that interface declares; with Retrofit's
 * RxJava adapter an Observable sends its request only when subscribed to, and each new
 * subscription sends it again.
 */
public interface DeviceApiService extends ApiService {

    @GET("/iot-service/user/device/country/getByCode")
    Observable<BaseResponse<CountryInfo>> getCountryByCode(@Query("countryCode") String countryCode);

    @GET("/provider-service/app/deviceFeedUpperLimit/snPrefix")
    Observable<BaseResponse<FeedUpperLimitBean>> getFeedUpperLimit(@Query("sn") String sn);


    @GET("/provider-service/app/device/systemOverview")
    Observable<BaseResponse<SystemOverviewBean>> getSystemOverview();

    /**
     * Writes the same DcSystemBean shape that getInverterProperty reads from this path with GET,
     * so a read-modify-write round trip uses one type.
     */
    @POST("/iot-service/dc303/property/inverter")
    Observable<BaseResponse<Object>> updateInverterProperty(@Body DcSystemBean param);

    /**
     * Shares its path with setDeviceTimezone, which POSTs a TimezoneRequest; the read here returns
     * DCZOneData instead, so the two bodies are different types.
     */
    @GET("/iot-service/app/device/property/timezone")
    Observable<BaseResponse<DCZOneData>> getDeviceTimezone2(@Query("sn") String deviceSn);

    @GET("/provider-service/app/device/property")
    Observable<BaseResponse<DevicePropertyBean>> getDeviceProperty2(@Query("sn") String deviceSn);

    /**
     * Latitude and longitude go as strings exactly as the caller formats them; no numeric
     * conversion happens here.
     */
    @GET("/iot-service/enterprise-device/location")
    Observable<BaseResponse<LocationResponseBean>> getLocation(@Query("latitude") String latitude, @Query("longitude") String longitude, @Query("lang") String lang);

    @GET("/iot-service/enterprise-device/errorCode")
    Observable<BaseResponse<AllErrorCodeBean>> getErrorCodes(@Query("sn") String sn);

    @POST("/provider-service/app/device/unbind")
    Observable<BaseResponse<Object>> unbindDevice(@Body UnbindBean bean);

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's own path instead
     * of the host root, so the two differ whenever the base URL has a path segment.
     */
    @POST("iot-service/device/data/delete/provider/add")
    Observable<BaseResponse<Object>> addDeleteLog(@Body DeleteLogBean bean);

    /**
     * Forces the Content-type header for the ResetSysReq body; the body itself is still serialized
     * by the registered converter.
     */
    @Headers("Content-type:application/json")
    @POST("/iot-service/enterprise-device/data/clean")
    Observable<BaseResponse<Object>> cleanData(@Body ResetSysReq reset);

    /**
     * The element type is given with its full package, the wn device beans, rather than imported.
     */
    @GET("/iot-service/dc303/enterprise/moduleInfo")
    Observable<BaseResponse<List<com.galrador.common.bean.device.wn.Module>>> getModuleInfo(@Query("sn") String sn);

    @GET("/iot-service/dc303/property/inverter")
    Observable<BaseResponse<DcSystemBean>> getInverterProperty(@Query("sn") String sn);

    @GET("/provider-service/app/device/authCode")
    Observable<BaseResponse<AuthCodeBean>> getAuthCode(@Query("sn") String sn);

    /**
     * preBind and bindDevice take the same BindBean and return the same BindResponseBean, so one
     * request object can be built once and sent to both.
     */
    @POST("/provider-service/app/device/preBind")
    Observable<BaseResponse<BindResponseBean>> preBind(@Body BindBean bean);

    @POST("/provider-service/app/device/bind")
    Observable<BaseResponse<BindResponseBean>> bindDevice(@Body BindBean bean);

    /**
     * The device's current bind info (random code and encrypted user info), which the device must
     * accept before the cloud unbinds it.
     */
    @GET(BIND_INFO_PATH)
    Observable<BaseResponse<BindResponseBean>> getBindInfo(@Query("sn") String sn);

    /** Path guessed from the method name beside preBind/bind: no file names it. */
    String BIND_INFO_PATH = "/provider-service/app/device/bindInfo";

    /**
     * startTime and endTime are boxed Longs, so a caller can pass null and Retrofit omits that
     * bound; userType, page and size are primitives and are always sent.
     */
    @GET("/iot-service/user/device/behavior/page")
    Observable<BaseResponse<BasePagingLoadResponse<LogBean>>> getBehaviorLogs(@Query("sn") String sn,
                                                                              @Query("userType") int userType,
                                                                              @Query("startTime") Long startTime,
                                                                              @Query("endTime") Long endTime,
                                                                              @Query("page") int page,
                                                                              @Query("size") int size);

    /**
     * timestamp is likewise nullable and left out of the query when null, while the coordinates
     * and coordinateType are passed through as strings.
     */
    @GET("/general/location-api/timezone")
    Observable<BaseResponse<TimezoneBean>> getTimezoneByLocation(@Query("latitude") String latitude,
                                                                 @Query("longitude") String longitude,
                                                                 @Query("timestamp") Long timestamp,
                                                                 @Query("coordinateType") String coordinateType);

    /**
     * deviceStatus is an int and so is always sent, including 0; only search can be dropped, by
     * passing null.
     */
    @GET("/provider-service/app/device/list")
    Observable<BaseResponse<BasePagingLoadResponse<SystemDeviceBean>>> getDeviceList(@Query("page") int page,
                                                                                     @Query("size") int size,
                                                                                     @Query("deviceStatus") int deviceStatus,
                                                                                     @Query("search") String search);

    @GET("/provider-service/app/dataAnalysis/group/list")
    Observable<BaseResponse<List<DeviceConfigDataBean>>> getDataGroups();

    /**
     * Also a path without a leading slash, so it is resolved relative to the base URL's path.
     */
    @GET("iot-service/user/device/currency/list")
    Observable<BaseResponse<List<CurrencyUnit>>> getCurrencyList();

    @POST("/provider-service/app/device/feedUpperLimitConfig")
    Observable<BaseResponse<Object>> setFeedUpperLimitConfig(@Body FeedUpperLimitConfigBean bean);

    /**
     * Both countryCode and sn are query parameters; either one set to null is left out of the URL.
     */
    @GET("/provider-service/app/securityRule/list")
    Observable<BaseResponse<List<SafetyCodeBean>>> getSafetyRules(@Query("countryCode") String countryCode,@Query("sn") String sn);

    /**
     * Served from the usercenter prefix rather than the provider or iot services that most of
     * these endpoints use.
     */
    @POST("/usercenter/provider/user/addProviderRelAnonymous")
    Observable<BaseResponse<Object>> bindEnterprise(@Body BindEnterpriseReqBean data);

    @POST("/provider-service/app/securityRule/check")
    Observable<BaseResponse<List<SafetyParamsCheckResBean>>> checkSafetyParams(@Body SafetyParamsCheckReqBean bean);

    @GET("/provider-service/app/device/systemInfo/main")
    Observable<BaseResponse<SystemDeviceInfo>> getSystemInfo(@Query("sn") String mDeviceSn);

    @POST("/provider-service/app/device/initialization")
    Observable<BaseResponse<Object>> initializeDevice(@Body InitializationBean data);

    /**
     * Unlike the others, the response is not wrapped in BaseResponse: the body arrives as a plain
     * String, which needs a converter able to produce String.
     */
    @GET("/iot-auth/app/enterprise/certification")
    Observable<String> getEnterpriseCertification();

    @GET("/provider-service/app/securityRule/detail")
    Observable<BaseResponse<SafetyDetailBean>> getSafetyDetail(@Query("sn") String deviceSn);

    @POST("/provider-service/app/device/gridCode")
    Observable<BaseResponse<Object>> setGridCode(@Body SafetyGridCodeReqBean bean);

    /**
     * Keyed by ruleId rather than a device serial, and returns a list, where getSafetyDetail
     * returns one SafetyDetailBean for an sn.
     */
    @GET("/iot-service/security/rules/detail")
    Observable<BaseResponse<List<OldSafetyDetailBean>>> getOldSafetyDetail(@Query("ruleId") String param);

    @POST("/provider-service/app/device/moduleReplace")
    Observable<BaseResponse<Object>> replaceModule(@Body ModuleReplaceReqBean replaceReqBean);

    @POST("/provider-service/app/device/systemModel")
    Observable<BaseResponse<Object>> setSystemModel(@Body SystemModelBean bean);

    @POST("/provider-service/app/device/homeAddress")
    Observable<BaseResponse<Object>> setHomeAddress(@Body LocationBean bean);

    /**
     * The countryCode is substituted into the URL path segment, which Retrofit URL-encodes by
     * default; unlike the query parameters elsewhere, it must not be null.
     */
    @GET("/general/location-api/cities/countryCode/{countryCode}")
    Observable<BaseResponse<List<CityBean>>> getCitiesByCountry(@Path("countryCode") String countryCode);

    /**
     * Paged like the log and device lists, with page and size always sent; brandCode may be null
     * to omit it.
     */
    @GET("/iot-service/dc303/inverter/brand/list")
    Observable<BaseResponse<BrandInfoRsp>> getBrandList(@Query("brandCode") String brandCode, @Query("page") int page, @Query("size") int size);

    /**
     * Sent as a POST with a ModuleInfo body, and its payload is left untyped as Object, so callers
     * read its fields themselves.
     */
    @POST("/provider-service/app/device/moduleClusterInfo")
    Observable<BaseResponse<Object>> getModuleClusterInfo(@Body ModuleInfo bean);

    @POST("/iot-service/app/device/property/timezone")
    Observable<BaseResponse<Object>> setDeviceTimezone(@Body TimezoneRequest bean);

    @POST("/provider-service/app/device/eliminateErrorCode")
    Observable<BaseResponse<Object>> eliminateErrorCode(@Body EraseErrorCodeBean bean);

    /**
     * Returns BindInfoBean, a different type from the BindResponseBean that getBindInfo returns
     * for the same sn query.
     */
    @GET("/provider-service/app/device/userBindInfo")
    Observable<BaseResponse<BindInfoBean>> getUserBindInfo(@Query("sn") String snCode);

    /** The device data parameters the installer's screens show (kept as JSON by their callers). */
    @GET("/provider-service/app/device/configParam")
    Observable<BaseResponse<Object>> getDeviceConfigParam();
}
