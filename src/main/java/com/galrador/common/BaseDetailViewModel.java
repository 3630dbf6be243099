/*
 * ViewModel that asks the device-info service for a device's upgrade status and firmware update
 * info and publishes the outcome through LiveData. checkUpgradeStatus decides which request to
 * make. fetchDeviceUpgradeStatus either posts a status for the screen or marks the serial
 * do-not-remind and falls through to fetchFirmwareVersion. That request posts the update info and,
 * when a reminder is due, a firmware prompt bean that BaseDetailActivity shows. Reminder
 * suppression is stored in MmkvStore under keys built from serial number and version.
 */
package com.galrador.common;

import app.device.DeviceContext;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.core.upgrade.NewFirmwarePopBean;
import com.galrador.common.bean.core.upgrade.UpdateStatusBean;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.ServiceLocator;

import app.util.XlogLogger;
import app.util.MmkvStore;

import app.device.DeviceSnUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Calendar;

import api.BaseResponseObserver;

public class BaseDetailViewModel extends BaseLifeViewModel {

  public static final String TAG = BaseDetailViewModel.class.getSimpleName();

  /**
   * Holds only the latest firmware-version request, which onCleared disposes; a second call
   * replaces the reference to the first.
   */
  public Disposable requestDisposable;

  public BaseDetailViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Values are set with postValue, so the service callbacks may deliver them from any thread.
   */
  public MutableLiveData<NewFirmwarePopBean> firmwarePopLiveData = new MutableLiveData<>();
  public MutableLiveData<Integer> upgradeStatusLiveData = new MutableLiveData<>();

  public MutableLiveData<UpgradeBean> upgradeLiveData = new MutableLiveData<>();

  /**
   * Returns false when the permanent do-not-remind flag for this serial and version is set.
   * Otherwise it returns true only when more than 86,400,000 ms (24 hours) have passed since the
   * stored timestamp. A missing timestamp reads as 0 and passes; one stored an hour ago fails.
   */
  public final boolean shouldRemind(String sn, String version) {
    boolean notRemind = MmkvStore.getInstance().getValue("firmware_do_not_remind" + sn+version, Boolean.FALSE).booleanValue();
    if (notRemind) {
      return false;
    }
    long remindTime = MmkvStore.getInstance()
        .getValue("firmware_do_not_remind_today" + sn+version, 0L).longValue();
    Calendar.getInstance().setTimeInMillis(remindTime);
    return Calendar.getInstance().getTimeInMillis() - remindTime > (1000 * 60 * 60 * 24);
  }

  /**
   * 检查设备升级状态，按需获取固件版本信息
   */
  public void checkUpgradeStatus(String sn, int connectType, int productType, boolean checkAleRetry) {
    // Devices for which isProduct30 is true go straight to the firmware request. Others are
    // checked only while connected with request type 4: a serial already marked do-not-remind
    // skips the status request. In any other case nothing is requested.
    if (DeviceSnUtils.isProduct30(productType)) {
      fetchFirmwareVersion();
    } else {
      if (DeviceContext.getInstance().isConnected()
          && DeviceContext.getInstance().getRequestType() == 4) {
        if (MmkvStore.getInstance()
            .hasKey("device_upgrade_status_do_not_remind" + sn)) {
          fetchFirmwareVersion();
        } else {
          fetchDeviceUpgradeStatus(sn, checkAleRetry);
        }
      }
    }
  }

  /**
   * 获取设备升级信息
   */
  public void fetchDeviceUpgradeStatus(@NonNull String sn, boolean checkAleRetry) {
    // This request is bound to the ViewModel through RxLife.to(this) rather than being kept in
    // requestDisposable.
    XlogLogger.debugTagged(TAG, "getDeviceUpgradeStatus checkAleRetry: "+checkAleRetry);
    ((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG))
        .getDeviceUpgradeStatus(sn).to(com.rxjava.rxlife.RxLife.to(this)).subscribe(
        new BaseResponseObserver<UpdateStatusBean>() {
          @Override
          public void onSuccess(BaseResponse<UpdateStatusBean> data) {
            super.onSuccess(data);
            if (data.getData() != null) {
                int upgradeStatus = data.getData().getDeviceUpgradeStatus();
                boolean ableRetry;
                // Without checkAleRetry the server's retry flag is ignored and retry counts as
                // allowed.
                if (checkAleRetry) {
                  ableRetry = data.getData().isAbleRetry();
                } else {
                  ableRetry = true;
                }
                // && binds tighter than ||, so the serial is marked do-not-remind and firmware
                // info is fetched when the status is neither 1 nor -1, or when retry is refused.
                // For example, status 1 with retry allowed posts 1, while status 1 with retry
                // refused, or status 0, takes this branch.
                if (upgradeStatus != 1 && upgradeStatus != -1 || !ableRetry) {
                  MmkvStore.getInstance().putValue("device_upgrade_status_do_not_remind" + sn, true);
                  fetchFirmwareVersion();
                } else {
                  XlogLogger.debugTagged(TAG,
                      "getDeviceUpgradeStatus upgradeStatus=" + upgradeStatus + " isAbleRetry=" + ableRetry);
                  upgradeStatusLiveData.postValue(upgradeStatus);
                }
            } else {
              // A response without data is only logged, and no LiveData changes.
              XlogLogger.debugTagged(TAG, "getDeviceUpgradeStatus error: " + data.getMessage());
            }
          }
          @Override
          public void onFailure(Throwable throwable) {
            super.onFailure(throwable);
          }
        });
  }

  public void fetchFirmwareVersion() {
    XlogLogger.debug("getFirmwareVersion");
    // Uses the serial from DeviceContext, not one supplied by the caller.
    requestDisposable = ((DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG))
        .getUpdateInfo(DeviceContext.getInstance().getSn())
        .subscribeWith(new BaseResponseObserver<UpgradeBean>() {
          @Override
          public void onNext(BaseResponse<UpgradeBean> data) {
            super.onNext(data);
            if (data.isSuccess()) {
              UpgradeBean upgradeBean = data.getData();
              // The update info is posted on every successful response, whatever the prompt
              // decision below.
              upgradeLiveData.postValue(upgradeBean);
              // The Wi-Fi pack takes precedence: latestPackList is consulted only when wifiPack is
              // null. Either one prompts only with remind way 1 and shouldRemind true.
              if (upgradeBean.getWifiPack() != null ) {
                if (upgradeBean.getWifiPack().getRemindWay() == 1
                    && shouldRemind(upgradeBean.getSn(), upgradeBean.getWifiPack().getVersion())) {
                  NewFirmwarePopBean newFirmwarePopBean = new NewFirmwarePopBean("",
                      upgradeBean.getWifiPack().getVersion(), upgradeBean.getWifiPack().getNote());
                  firmwarePopLiveData.postValue(newFirmwarePopBean);
                }
              } else {
                  if (upgradeBean.getLatestPackList() != null) {
                      if (upgradeBean.getLatestPackList().getRemindWay() == 1
                          && shouldRemind(upgradeBean.getSn(), upgradeBean.getLatestPackList().getVersion())) {
                          NewFirmwarePopBean newFirmwarePopBean = new NewFirmwarePopBean("",
                              upgradeBean.getLatestPackList().getVersion(),
                              upgradeBean.getLatestPackList().getNote());
                          firmwarePopLiveData.postValue(newFirmwarePopBean);
                      }
                  }
              }
            }
          }

          @Override
          public void onFailure(Throwable throwable) {
            super.onFailure(throwable);
          }
    });
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // Disposes the version request if it is still active; the status request is bound through
    // RxLife instead.
    if (requestDisposable != null && !requestDisposable.isDisposed()) {
      requestDisposable.dispose();
    }
  }
}
