/*
 * Fetches store data through a StoreRepository and publishes the outcome through three LiveData
 * fields for the screen to observe. loadLockStatus and loadDeviceList post a loading state when
 * they subscribe and an idle state when the stream ends, whether it succeeded or failed.
 * bindDeviceToOrder posts neither state. Each subscription is handed to addDisposable. Results are
 * sent with postValue, so the observers can be fed from whatever thread the repository emits on.
 */
package com.galrador.webmodule.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.pay.OrderBindDeviceRequest;
import com.galrador.common.bean.common.pay.StoreLockStatus;
import com.galrador.common.bean.device.common.DeviceLockStatus;
import com.galrador.webmodule.bean.StoreCanEffectiveDeviceInfo;

import app.util.XlogLogger;

import repository.StoreRepository;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StoreMainViewModel extends BaseLifeViewModel {
    public StoreRepository storeApi = new StoreRepository();
    public MutableLiveData<List<StoreCanEffectiveDeviceInfo>> deviceList = new MutableLiveData<>();
    public MutableLiveData<Boolean> orderBindResult = new MutableLiveData<>();

    /**
     * Receives one DeviceLockStatus per loadLockStatus call, from either onNext or onError.
     * showToast is false in every value posted here.
     */
    public final MutableLiveData<DeviceLockStatus> lockStatus = new MutableLiveData<>();

    public StoreMainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载锁定状态信息
     * @param isXstream 是否为Xstream设备
     * @param sn 设备SN码
     */
    public void loadLockStatus(boolean isXstream, String sn) {
        // Success is true only when the unlock field for the chosen device kind equals 3. For
        // example, with isXstream true and xstreamUnlock 3, the posted status has success true
        // whatever xboostUnlock holds. A failed response or null data gives false.
        addDisposable(storeApi.getLockStatus(sn)
                .doOnSubscribe(this::showLockStatusLoading)
                .doFinally(this::postIdle)
                .subscribeWith(new DisposableObserver<BaseResponse<StoreLockStatus>>() {
                    @Override
                    public void onNext(@NotNull BaseResponse<StoreLockStatus> response) {
                        DeviceLockStatus status = new DeviceLockStatus();
                        status.setShowToast(false);

                        if (response.isSuccess() && response.getData() != null) {
                            XlogLogger.debug("Store--> lockStatus" + response.getData().toString());
                            if (isXstream) {
                                status.setSuccess(response.getData().getXstreamUnlock() == 3);
                            } else {
                                status.setSuccess(response.getData().getXboostUnlock() == 3);
                            }
                        } else {
                            status.setSuccess(false);
                        }

                        // 更新LiveData中的值
                        lockStatus.postValue(status);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // A request error is reported the same way as an unsuccessful response, so
                        // observers see success false and cannot tell the two apart.
                        DeviceLockStatus status = new DeviceLockStatus();
                        status.setShowToast(false);
                        status.setSuccess(false);

                        // 更新LiveData中的值
                        lockStatus.postValue(status);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 加载可生效功能的设备列表
     * @param commodityId 商品 id
     * @param orderId 订单 id
     */
    public void loadDeviceList(long commodityId, long orderId) {
        // Only a successful response with non-null data reaches deviceList. On a failed response
        // or an error nothing is posted, so observers keep whatever list they last received, and
        // an error is only logged.
        addDisposable(storeApi.getDeviceListWithEffectiveFunction(commodityId, orderId)
                .doOnSubscribe(this::showDeviceListLoading)
                .doFinally(this::postIdle)
                .subscribeWith(new DisposableObserver<BaseResponse<List<StoreCanEffectiveDeviceInfo>>>() {
                    @Override
                    public void onNext(@NotNull BaseResponse<List<StoreCanEffectiveDeviceInfo>> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            XlogLogger.debug("StoreDeviceListWithEffectiveFunction = " + response.getData().toString());
                            deviceList.postValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        XlogLogger.debug("StoreDeviceListWithEffectiveFunction = " + (e != null ? e.getMessage() : ""));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Both loading hooks ignore the Disposable and post the same loading state. They differ only
     * in which load method's doOnSubscribe uses them.
     */
    public final void showDeviceListLoading(Disposable disposable) throws Throwable {
        postLoading();
    }

    public final void showLockStatusLoading(Disposable disposable) throws Throwable {
        postLoading();
    }

    /**
     * 绑定设备到订单
     * @param request 订单绑定设备请求
     */
    public void bindDeviceToOrder(OrderBindDeviceRequest request) {
        // Unlike the load methods, this call posts no loading or idle state; the outcome arrives
        // solely through orderBindResult.
        addDisposable(storeApi.setOrderBindDevice(request)
                .subscribeWith(new DisposableObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(@NotNull BaseResponse<String> response) {
                        XlogLogger.debug("setStoreOrderBindDevice = " + response.getCode());

                        // The value is true only when the response reports success; the response
                        // data itself is not read.
                        orderBindResult.postValue(response.isSuccess());
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // A request error posts false, the same value as a rejected bind.
                        orderBindResult.postValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
