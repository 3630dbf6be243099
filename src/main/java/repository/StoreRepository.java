package repository;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.pay.OrderBindDeviceRequest;
import com.galrador.common.bean.common.pay.StoreLockStatus;
import com.galrador.webmodule.bean.StoreCanEffectiveDeviceInfo;

import java.util.List;

import app.matter.ApiService;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The store's cloud calls (StoreMainViewModel): a device's function unlock state, the devices a
 * purchased function can take effect on, and binding an order to a device. Requests run on the io
 * scheduler; callers post their results.
 */
public class StoreRepository {

    public Observable<BaseResponse<StoreLockStatus>> getLockStatus(String sn) {
        return ApiService.getInstance().getDeviceLockStatus(sn).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<StoreCanEffectiveDeviceInfo>>> getDeviceListWithEffectiveFunction(long commodityId, long orderId) {
        return ApiService.getInstance().getDeviceListWithEffectiveFunction(commodityId, orderId).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<String>> setOrderBindDevice(OrderBindDeviceRequest request) {
        return ApiService.getInstance().bindOrderDevice(request).subscribeOn(Schedulers.io());
    }
}
