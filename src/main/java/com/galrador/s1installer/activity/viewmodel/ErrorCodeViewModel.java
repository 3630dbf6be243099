package com.galrador.s1installer.activity.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.DeviceErrorBean;
import com.galrador.common.helper.JT303DataHelper;
import com.galrador.s1installer.bean.EraseErrorCodeBean;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import api.BaseResponseObserver;
import app.api.ApiClientFactory;
import app.util.XlogLogger;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The JT303 system's error codes (ErrorCodeListActivity, ErrorCodeDetailActivity): the errors the
 * system reported (JT303DataHelper), filtered by the selected tab's level, and the clearing of one
 * error through the cloud while the system is online.
 */
public class ErrorCodeViewModel extends BaseLifeViewModel {
    private static final String TAG = "ErrorCodeViewModel";

    /** Tab positions and the levels they filter by: 0 all, 1 errors, 2 warnings, 3 info. */
    private int tabPosition = 0;

    /** The module address whose error report this screen follows (the EMS, 0x60, by default). */
    private int errorCodeAddr = 0x60;

    private String deviceAddress = "";
    private String sn = "";
    private boolean online = false;
    private DeviceErrorBean curDeviceErrorBean;

    /** The cloud's answer to a clear request: true when the errors were cleared. */
    public final MutableLiveData<Boolean> eraseResult = new MutableLiveData<>();

    public ErrorCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public void setErrorCodeAddr(int errorCodeAddr) {
        this.errorCodeAddr = errorCodeAddr;
    }

    /** The error code type this screen refreshes on (JT303DataHelper's onErrorCodeChange): the module address. */
    public int getErrorCodeType() {
        return errorCodeAddr;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    /** The level the selected tab shows: 0 all, 1 errors, 2 warnings, 3 info and unknown. */
    public int getFilterLevel() {
        return tabPosition;
    }

    /** The errors the system reported last. */
    public List<DeviceErrorBean> getErrorList() {
        return JT303DataHelper.INSTANCE.getErrorList();
    }

    public DeviceErrorBean getCurDeviceErrorBean() {
        return curDeviceErrorBean;
    }

    public void setCurDeviceErrorBean(DeviceErrorBean curDeviceErrorBean) {
        this.curDeviceErrorBean = curDeviceErrorBean;
    }

    /** Asks the cloud to clear the error codes of [bean]; the answer goes to eraseResult. */
    public void eraseErrorCode(EraseErrorCodeBean bean) {
        ApiClientFactory.createApi().eliminateErrorCode(bean)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(this))
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onResponse(BaseResponse<Object> baseResponse) {
                        eraseResult.postValue(baseResponse != null && baseResponse.isSuccess());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XlogLogger.errorTagged(TAG, "eraseErrorCode: " + e.getMessage());
                        eraseResult.postValue(false);
                    }
                });
    }
}
