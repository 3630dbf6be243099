package com.galrador.upgrade.activity;

import app.device.DeviceContext;
import app.matter.ApiService;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * The firmware upgrade screen's cloud calls: the start of a device upgrade to a firmware pack and
 * the report of how the upgrade ended. Each answer arrives on the main thread.
 */
public class UpgradeResultRequest {

    /** Starts the upgrade of the device to the firmware pack id. */
    public Observable<BaseResponse<Object>> upgrade(long id, String sn) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sn", sn);
        return ApiService.getInstance().upgrade(ApiService.toRequestBody(params))
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /** Reports the current device's upgrade outcome: status 1 success, -1 failure. */
    public Observable<BaseResponse<Object>> postUpgradeResult(int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", DeviceContext.getInstance().getSn());
        params.put("status", status);
        return ApiService.getInstance().postUpgradeResult(ApiService.toRequestBody(params))
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
}
