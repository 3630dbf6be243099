package model;

import app.matter.ApiService;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;

/**
 * The firmware upgrade screens' cloud calls (OnlyIoTUpgradeViewModel, ApUpgradeVieModel): the timed
 * upgrade config over the cloud API's silence-upgrade endpoints, and the start of a device or Wi-Fi
 * module upgrade. Each answer arrives on the main thread.
 */
public class UpgradeApi {

    public Observable<BaseResponse<Object>> getTimingUpgradeConfig(String sn) {
        return ApiService.getInstance().getSilenceUpgradeConfig(sn)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public Observable<BaseResponse<Object>> configTimingUpgrade(RequestBody body) {
        return ApiService.getInstance().setSilenceUpgradeConfig(body)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /** Body: the timed upgrade's id and status (1 on, 0 off). */
    public Observable<BaseResponse<Object>> switchTimingUpgradeState(RequestBody body) {
        return ApiService.getInstance().setSilenceUpgradeStatusBean(body)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public Observable<BaseResponse<Object>> switchTimingUpgrade(RequestBody body) {
        return switchTimingUpgradeState(body);
    }

    /** Starts the upgrade of the device to the firmware pack id. */
    public Observable<BaseResponse<Object>> queryUpgradeRecord(long id, String sn) {
        return ApiService.getInstance().upgrade(body(id, sn))
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    /** Starts the upgrade of the device's Wi-Fi module to the Wi-Fi firmware id. */
    public Observable<BaseResponse<Object>> queryUpgradeDetail(long wifiFirmwareId, String sn) {
        return ApiService.getInstance().upgradeWifi(body(wifiFirmwareId, sn))
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    private static RequestBody body(long id, String sn) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sn", sn);
        return ApiService.toRequestBody(params);
    }
}
