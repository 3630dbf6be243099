/*
 * Wraps the home-screen requests: banners and closing them, device list paging, user points, a
 * flag query, function entrances, subscription status, remote config and device-status correction.
 * Most calls go through NetworkModule's token service, while getConfig alone uses
 * ApiService.getInstance(). Only getDeviceList, getBanners, getConfig, getUserPoints and
 * correctDeviceStatus are composed with IoMainTransformer; the others return the raw Observable
 * and leave scheduling to the caller.
 */
package com.galrador.ui.model;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.AppGetFunctionEntranceRequest;
import com.galrador.bean.BannerResultBean;
import com.galrador.bean.CloseBannerRequest;
import com.galrador.bean.FunctionEntranceItemBean;
import com.galrador.bean.UserPointDetailBean;
import com.galrador.common.bean.device.common.DeviceInfoCorrectionBean;
import com.galrador.common.bean.device.common.UpdDeviceResponse;
import com.galrador.common.bean.user.UserSubscribeStatus;
import com.galrador.common.utils.RxSchedulerUtils;

import app.matter.ApiService;
import app.module.NetworkModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeRepository {

    /**
     * Copies only the response code, as a string, and the message into a new bean; for example,
     * code 200 becomes "200" and the payload is dropped. It is declared to throw Throwable so it
     * fits as an Rx map function.
     */
    public static DeviceInfoCorrectionBean toDeviceInfoCorrection(BaseResponse baseResponse) throws Throwable {
        DeviceInfoCorrectionBean bean = new DeviceInfoCorrectionBean();
        bean.setCode(String.valueOf(baseResponse.getCode()));
        bean.setMessage(baseResponse.getMessage());
        return bean;
    }

    public Observable<BaseResponse<Object>> closeBanner(CloseBannerRequest request) {
        return NetworkModule.INSTANCE.getTokenService().closeBanner(request);
    }

    public Observable<BaseResponse<UpdDeviceResponse>> getDeviceList(int page, int pageSize) {
        return NetworkModule.INSTANCE.getTokenService().getUpdDeviceList(page, pageSize)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public Observable<BaseResponse<List<BannerResultBean>>> getBanners(String client) {
        // The first argument is always the empty string; only client varies.
        return NetworkModule.INSTANCE.getTokenService().getBanners("", client)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /**
     * Posts a fixed body with type "api2" and an empty args array, and returns the reply as a raw
     * string rather than a BaseResponse.
     */
    public Observable<String> getConfig() {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("type", "api2");
        jsonParams.put("args", new ArrayList<>());

        String json = GsonUtils.toJson(jsonParams).toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json);
        return ApiService.getInstance().getConfig(requestBody)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public Observable<BaseResponse<UserPointDetailBean>> getUserPoints() {
        return NetworkModule.INSTANCE.getTokenService().getUserPointDetail()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public Observable<BaseResponse<Boolean>> queryFlag() {
        return NetworkModule.INSTANCE.getTokenService().queryFlag();
    }

    public Observable<BaseResponse<List<FunctionEntranceItemBean>>> getFunctionEntrances(
            AppGetFunctionEntranceRequest request) {
        return NetworkModule.INSTANCE.getTokenService().getFunctionEntrance(request);
    }

    public Observable<BaseResponse<UserSubscribeStatus>> getUserSubscribeStatus(String deviceId) {
        return NetworkModule.INSTANCE.getTokenService().getUserSubscribeStatus(deviceId);
    }

    /**
     * Posts id and status as JSON; for example, "abc" and 1 give {"id":"abc","status":1}, with key
     * order not fixed because a HashMap is used. The reply is then mapped to a
     * DeviceInfoCorrectionBean before the scheduler transformer is applied.
     */
    public Observable<DeviceInfoCorrectionBean> correctDeviceStatus(String deviceId, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", deviceId);
        map.put("status", status);

        String json = GsonUtils.toJson(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return NetworkModule.INSTANCE.getTokenService().correctDeviceInfo(requestBody)
                .map(baseResponse -> toDeviceInfoCorrection(baseResponse))
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
}
