/*
 * Holds the state behind an IoT firmware upgrade screen and fetches that state from the network.
 * Request methods subscribe to UpgradeApi or to the DeviceInfoServiceImpl found through
 * ServiceLocator. Where a serial number is needed, they use the one DeviceContext holds at call
 * time, and they push each outcome into a MutableLiveData, usually null or false when the request
 * fails. Callers feed in device snapshots through setDeviceCurBean and the public iotData field,
 * and the derived readers (getDeviceSoc, getBatterySoc, isMatchUpdateCondition, updateDeviceFlags)
 * only give meaningful results after that. Because the callbacks use LiveData.setValue, the
 * observables must deliver on the main thread.
 */
package com.galrador.upgrade.activity;

import app.device.DeviceContext;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.device.DeviceSnUtils;
import app.util.XlogLogger;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.core.upgrade.TimingUpgradeBean;
import com.galrador.common.bean.core.upgrade.UpdateStatusBean;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.DeviceCurBean;
import com.galrador.common.bean.device.common.DeviceCurDataStatusBean;
import com.galrador.common.bean.device.common.DeviceCurDataStatusPdBean;
import com.galrador.common.bean.device.mr330.IOTDataBean;
import com.galrador.common.bean.device.oil.OilBean;
import com.galrador.common.bean.pro.UpgradeProgressBean;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.utils.FirmwareVersionCache;
import com.galrador.common.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import model.UpgradeApi;

import api.BaseResponseObserver;
import api.RequestBodies;

public class OnlyIoTUpgradeViewModel extends BaseLifeViewModel {
    public static final String TAG = "OnlyIoTUpgradeViewModel";
    public static final int MAX_RETRIES = 5;
    public final UpgradeApi api = new UpgradeApi();
    public MutableLiveData<UpgradeBean> upgradeLiveData = new MutableLiveData<>(); //升级数据
    public MutableLiveData<UpgradeProgressBean> progressLiveData = new MutableLiveData<>(); //更新进度
    public MutableLiveData<UpdateStatusBean> updateStatusLiveData = new MutableLiveData<>(); //升级状态,是否最新，正在更新，等待更新
    /**
     * getCurrentProgress reads this field, but requestUpgradeProgress only posts to
     * progressLiveData, so the field holds whatever a caller last assigned.
     */
    public UpgradeProgressBean upgradeProgress;
    /**
     * Null makes getDeviceSoc return 0 and isMatchUpdateCondition return false.
     */
    public DeviceCurBean deviceCurBean;
    /**
     * When null, getBatterySoc falls back to the list item's rounded soc for ordinary products and
     * updateDeviceFlags does nothing.
     */
    public IOTDataBean iotData; // IOT 数据缓存
    public MutableLiveData<TimingUpgradeBean> timingUpgradeLiveData = new MutableLiveData<>(); //定时升级数据
    public MutableLiveData<Boolean> timingConflictLiveData = new MutableLiveData<>(); //定时升级时间段冲突
    public MutableLiveData<Boolean> timingResultLiveData = new MutableLiveData<>(); //定时升级操作结果
    /**
     * Only stored and returned by setUpgradeState and getUpgradeState; nothing in this class
     * interprets its values.
     */
    public int upgradeState = 0; // 当前升级状态
    /**
     * These three flags are written only by updateDeviceFlags and stay false until it runs with
     * iotData present on a supported product.
     */
    public boolean acEnabled = false;
    public boolean carEnabled = false;
    public boolean dcOutEnabled = false;

    public OnlyIoTUpgradeViewModel(@NonNull Application application) {
        super(application);
    }

    /** The percent of the last polled progress report, 0 before the first one. */
    public int getCurrentProgress() {
        return upgradeProgress == null ? 0 : upgradeProgress.getProgress();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 设置定时升级
     * configTimingUpgrade
     */
    public void configTimingUpgrade(String startTime, String endTime, boolean enable) {
        // An empty start or end time returns without sending a request or posting to any LiveData,
        // so observers of timingResultLiveData get no answer in that case.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return;
        }
        TimingUpgradeBean timingUpgradeBean = new TimingUpgradeBean();
        timingUpgradeBean.setSn(DeviceContext.getInstance().getSn());
        if (!TextUtils.isEmpty(startTime)) {
            timingUpgradeBean.setFromTime(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            timingUpgradeBean.setToTime(endTime);
        }
        // Status is sent as 1 to enable the schedule and 0 to disable it.
        timingUpgradeBean.setStatus(enable ? 1 : 0);
        //时区偏移
        int offsetFromUtc = 0;
        // The offset is fixed at 0 here, so the from and to times are sent with a zero zone
        // offset.
        timingUpgradeBean.setZoneOffset(offsetFromUtc);
        RequestBody jsonBody = RequestBodies.createJsonBody(JsonUtils.getInstance().toJson(timingUpgradeBean));
        api.configTimingUpgrade(jsonBody)
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        if (response != null) {
                            if (response.isSuccess()) {
                                timingResultLiveData.setValue(true);
                            } else {
                                // Code 7067 posts only to timingConflictLiveData and leaves
                                // timingResultLiveData untouched; every other failure code posts
                                // false to the result.
                                if (response.getCode() == 7067) {
                                    //时间段有冲突
                                    timingConflictLiveData.setValue(true);
                                }else {
                                    timingResultLiveData.setValue(false);
                                }
                            }
                        }else {
                            timingResultLiveData.setValue(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        // Errors post false first, then log the message when a throwable is
                        // present.
                        timingResultLiveData.setValue(false);
                        if (t != null) {
                            XlogLogger.errorTagged(getTag(), "configTimingUpgrade err:" + t.getMessage());
                        }
                    }
                });
    }

    /**
     * 检查升级结果
     */
    public Observable<BaseResponse<Object>> queryUpgradeRecord(long jobId) {
        // Returns the Observable without subscribing; the caller subscribes and reads the untyped
        // response data.
        return api.queryUpgradeRecord(jobId, DeviceContext.getInstance().getSn());
    }

    /**
     * Calls api.queryUpgradeDetail with the same job id and current serial number, and also leaves
     * subscribing to the caller.
     */
    public Observable<BaseResponse<Object>> queryUpgradeDetail(long jobId) {
        return api.queryUpgradeDetail(jobId, DeviceContext.getInstance().getSn());
    }

    /**
     * 升级成功与否上报
     */
    public void trackUpgradeResult(boolean isSuccess, String errorCode, String type) {
        Map<String, Object> map = new HashMap<>();
        // Failure events carry fw_upgrade_error as an int. "503" becomes 503 and null becomes 0,
        // while a non-numeric code such as "E1" throws NumberFormatException, which is caught, and
        // the key is left out entirely.
        if (isSuccess) {
            map.put("fw_upgrade_result", "success");
        } else {
            map.put("fw_upgrade_result", "failure");
            if (errorCode != null) {
                try {
                    int errorCodeInt = Integer.parseInt(errorCode);
                    map.put("fw_upgrade_error", errorCodeInt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                map.put("fw_upgrade_error", 0); // 默认错误码
            }
        }
        // These two keys are added for both outcomes; type is passed through unchanged, even when
        // null.
        map.put("firmware_method", "iot_upgrade");
        map.put("firmware_type", type);
        EFEventTrackManager.getInstance().trackEvent("pp", "fw_upgrade", map);
    }

    /**
     * 获取设备当前electric的电量soc
     */
    public float getDeviceSoc() {
        // Walks deviceCurBean, then its status, then its pd block; the first null link returns 0
        // with a debug log, so a result of 0 can also mean that no data was present.
        if (deviceCurBean == null) {
            XlogLogger.debugTagged(TAG, "getDeviceSoc deviceCurBean null");
            return 0f;
        }
        DeviceCurDataStatusBean status = deviceCurBean.getStatus();
        if (status == null) {
            XlogLogger.debugTagged(TAG, "getDeviceSoc status null");
            return 0f;
        }
        DeviceCurDataStatusPdBean dataStatusPdBean = status.getPd();
        if (dataStatusPdBean == null) {
            XlogLogger.debugTagged(TAG, "getDeviceSoc dataStatusPdBean null");
            return 0f;
        }
        float socSum = dataStatusPdBean.getSoc_sum();
        XlogLogger.debugTagged(TAG, "getDeviceSoc socSum: " + socSum);
        return socSum;
    }

    /**
     * Picks a battery percentage by product family. Products matched by any of the four
     * DeviceSnUtils checks read pd soc_sum through deviceCurBean, and others read iotData's pdsoc.
     * Either falls back to the list item's soc rounded by Math.round when its snapshot is null, so
     * 57.6 becomes 58.
     */
    public float getBatterySoc(DeviceListItemBean deviceBean) {
        if (deviceBean == null) {
            return 0f;
        }

        float batterySoc;

        // 定义产品类型判断
        boolean isSpecialProduct = DeviceSnUtils.isProduct14(deviceBean.getProductType()) ||
                DeviceSnUtils.isProductRange13To15(deviceBean.getProductType()) ||
                DeviceSnUtils.isAnyModeProduct(deviceBean.getProductType(), deviceBean.getModel()) ||
                DeviceSnUtils.isProduct17(deviceBean.getProductType());

        if (isSpecialProduct) {
            // A non-null deviceCurBean with a missing status or pd still goes through getDeviceSoc
            // and yields 0, not the list soc.
            if (deviceCurBean != null) {
                batterySoc = getDeviceSoc();
            } else {
                // 这里使用四舍五入
                batterySoc = Math.round(deviceBean.getSoc());
            }
        } else {
            if (iotData != null) {
                batterySoc = iotData.getPdsoc();
            } else {
                batterySoc = Math.round(deviceBean.getSoc());
            }
        }

        return batterySoc;
    }

    /**
     * IOT设备升级状态查询
     */
    public void requestUpdateStatus() {
        ((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG)).getDeviceUpgradeStatus(DeviceContext.getInstance().getSn())
                .subscribe(new BaseResponseObserver<UpdateStatusBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UpdateStatusBean> response) {
                        super.onSuccess(response);
                        // A response without data, and any failure, leave updateStatusLiveData at
                        // its previous value rather than clearing it.
                        if (response.getData() != null) {
                            updateStatusLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                    }
                });
    }

    /**
     * IOT 获取升级进度
     */
    public void requestUpgradeProgress() {
        ((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG)).getHttpUpdateProgress()
                .subscribe(new BaseResponseObserver<UpgradeProgressBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UpgradeProgressBean> response) {
                        super.onSuccess(response);
                        // A non-success response and a failure both post null, so observers cannot
                        // tell the two apart from the value alone.
                        if (response.isSuccess()) {
                            progressLiveData.setValue(response.getData());
                        } else {
                            progressLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        progressLiveData.setValue(null);
                    }
                });
    }

    /**
     * 获取定时升级配置
     */
    public void requestTimingUpgradeConfig() {
        api.getTimingUpgradeConfig(DeviceContext.getInstance().getSn())
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        if (response != null) {
                            if (response.isSuccess()) {
                                // The data arrives as an untyped Object, so it is serialised to
                                // JSON and parsed back into TimingUpgradeBean. An empty JSON
                                // string, a non-success response, a null response and a failure
                                // all post null.
                                String json = JsonUtils.getInstance().toJson(response.getData());
                                if (!TextUtils.isEmpty(json)) {
                                    TimingUpgradeBean timingUpgradeBean = JsonUtils.getInstance().fromJson(json, TimingUpgradeBean.class);
                                    timingUpgradeLiveData.setValue(timingUpgradeBean);
                                } else {
                                    timingUpgradeLiveData.setValue(null);
                                }
                            } else {
                                timingUpgradeLiveData.setValue(null);
                            }
                        } else {
                            timingUpgradeLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        timingUpgradeLiveData.setValue(null);
                        if (t != null) {
                            XlogLogger.errorTagged(getTag(), "getTimingUpgradeConfig err:" + t.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取IOT产品升级包信息
     */
    public void requestUpdateInfo() {
        ((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG)).getUpdateInfo().subscribe(new BaseResponseObserver<UpgradeBean>() {
            @Override
            public void onSuccess(BaseResponse<UpgradeBean> response) {
                super.onSuccess(response);
                if (response.isSuccess()) {
                    XlogLogger.debug("Upgrade:getUpdateInfo");
                    UpgradeBean upgradeBean = response.getData();
                    // The version is cached for the current serial number only when the bean, its
                    // pack info and the version are all non-null; the LiveData receives the data
                    // either way, even when it is null.
                    if (upgradeBean != null && upgradeBean.getcPackInfo() != null && upgradeBean.getcPackInfo().getVersion() != null) {
                        FirmwareVersionCache.saveVersion(DeviceContext.getInstance().getSn(), upgradeBean.getcPackInfo().getVersion());
                    }
                    upgradeLiveData.setValue(response.getData());
                } else {
                    upgradeLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                upgradeLiveData.setValue(null);
            }
        });
    }

    public int getUpgradeState() {
        return upgradeState;
    }

    /**
     * 检查升级条件
     */
    public boolean isMatchUpdateCondition() {
        // Returns true when the oil block reports num above 0 or motor_state equal to 1. For
        // example, num 0 with motor_state 1 gives true and num 0 with motor_state 0 gives false,
        // while a missing deviceCurBean, status or oil gives false.
        if (deviceCurBean == null
                || deviceCurBean.getStatus() == null
                || deviceCurBean.getStatus().getOil() == null) {
            XlogLogger.errorTagged(TAG, "isMatchUpdateConditionForDG200 params invalid");
            return false;
        }

        OilBean oilBean = deviceCurBean.getStatus().getOil();
        if (oilBean.getNum() > 0) {
            return true;
        } else if (oilBean.getMotor_state() == 1) {
            return true;
        } else {
            return false;
        }
    }


    public void checkDeviceStatus() {
        int productType = DeviceContext.getInstance().getProductType();
        if (!DeviceSnUtils.supportsOutputFlags(productType)) {
            return;
        }
    }

    /**
     * 更新设备状态标记（从 IOT 数据）
     */
    public void updateDeviceFlags() {
        // Unsupported products and a null iotData leave all three flags at their previous values.
        int productType = DeviceContext.getInstance().getProductType();
        if (!DeviceSnUtils.supportsOutputFlags(productType) || iotData == null) {
            return;
        }

        // Each flag is true only when its source field equals 1, so a value such as 2 reads as
        // disabled. Depending on the product type, the AC flag comes from the inverter config or
        // the MPPT config, and the car flag comes from the pd or the MPPT block.
        if (DeviceSnUtils.usesInverterAcConfig(productType)) {
            acEnabled = iotData.getInvcfgAcEnabled() == 1;
        } else {
            acEnabled = iotData.getMpptcfgAcEnabled() == 1;
        }

        if (DeviceSnUtils.isProduct82(productType)) {
            carEnabled = iotData.getPdcarState() == 1;
        } else {
            carEnabled = iotData.getMpptcarState() == 1;
        }

        dcOutEnabled = iotData.getPddcOutState() == 1;
    }


    /**
     * 设置设备数据
     */
    public void setDeviceCurBean(DeviceCurBean deviceCurBean) {
        // The nested checks only guard the log line; the assignment below runs for any input, so
        // passing null clears the snapshot.
        if (deviceCurBean != null) {
            if (deviceCurBean.getStatus() != null) {
                if (deviceCurBean.getStatus().getOil() != null) {
                    XlogLogger.infoTagged(TAG, "setDeviceCurBean: " + deviceCurBean.getStatus().getOil().toString());
                }
            }
        }
        this.deviceCurBean = deviceCurBean;
    }

    public void setUpgradeState(int state) {
        this.upgradeState = state;
    }

    /**
     * 开启关闭定时升级
     */
    public void switchTimingUpgradeState(String id, boolean isEnable) {
        // An empty id posts false at once and sends nothing.
        if (TextUtils.isEmpty(id)) {
            timingResultLiveData.setValue(false);
            return;
        }

        // The body holds only the id and a status of 1 or 0; for example, enabling id "42" sends
        // id "42" with status 1.
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("status", isEnable ? 1 : 0);
        RequestBody jsonBody = RequestBodies.createJsonBody(JsonUtils.getInstance().toJson(body));
        api.switchTimingUpgradeState(jsonBody)
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        // Unlike configTimingUpgrade there is no conflict code here; a null or
                        // non-success response posts false.
                        if (response != null && response.isSuccess()) {
                            timingResultLiveData.setValue(true);
                        } else {
                            timingResultLiveData.setValue(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        timingResultLiveData.setValue(false);
                        if (t != null) {
                            XlogLogger.errorTagged(getTag(), "switchTimingUpgradeState err:" + t.getMessage());
                        }
                    }
                });
    }
}
