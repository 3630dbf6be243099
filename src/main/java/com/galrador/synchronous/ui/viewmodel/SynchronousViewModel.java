/*
 * Runs the network and storage steps of the Wi-Fi synchronization screen and reports their
 * outcomes through LiveData fields that the screen observes. Server configuration (the OCPP
 * websocket domain and the TCP and OA domains) is written into MmkvStore. Device status and bind
 * results are posted as they arrive. synchronize hands the multi-device work to a lazily created
 * MultipleSynchronousModel, whose callbacks drive the loading state and progress. A step counter
 * lives in the WifiConfigModel repository: setProgress writes it, getPendingCount reads it, and
 * reset zeroes it before reloading saved SSIDs and purging failed local devices.
 */
package com.galrador.synchronous.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.bean.core.synchronous.DomainBean;
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.ac305.OcppUrlDomain;
import com.galrador.common.bean.device.common.BindDeviceResultBean;
import com.galrador.common.bean.device.common.DeviceStatusBean;
import com.galrador.common.bean.device.common.add.WifiStateBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.LogService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.synchronous.R;
import com.galrador.synchronous.model.MultipleSynchronousModel;
import com.galrador.synchronous.model.WifiConfigModel;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import app.util.DateUtils2;
import app.util.XlogLogger;
import app.util.MmkvStore;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import api.BaseResponseObserver;
import app.device.DeviceSnUtils;
import eco.packet.EcoPacket;

public class SynchronousViewModel extends BaseLifeViewModel {
    public static final String TAG = "SynchronousViewModel";
    /**
     * Shared by getPendingCount, setProgress, reset and parseWifiState, so its counter and saved
     * SSID list persist across calls.
     */
    public final WifiConfigModel repository = new WifiConfigModel();

    /**
     * Carries both real server replies and the placeholder with code "-1" that bindDevice builds
     * on failure, so observers check the code instead of expecting null.
     */
    public MutableLiveData<BindDeviceResultBean> bindResult = new MutableLiveData<>();
    /**
     * Posted only from the showResult callback in synchronize; setProgress writes the repository
     * counter and leaves this value alone.
     */
    public final MutableLiveData<Integer> progress = new MutableLiveData<Integer>();
    /**
     * Only ever posted true, and only after the domain has been stored; a failed or empty response
     * leaves it unchanged.
     */
    public MutableLiveData<Boolean> ocppUrlReady = new MutableLiveData<>();
    /**
     * Set to null when the status request fails, so null means the last request failed.
     */
    public MutableLiveData<DeviceStatusBean> deviceStatus = new MutableLiveData<>();

    /**
     * Handed to MultiConnectManager in connectMultiDevice; nothing in this class writes it
     * directly.
     */
    public MutableLiveData<EcoPacket> statusResult = new MutableLiveData<>();
    /**
     * Created on the first synchronize call and reused by later ones.
     */
    public MultipleSynchronousModel model;

    public SynchronousViewModel(@NonNull Application application) {
        super(application);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Runs the request on the io scheduler and ties it to this ViewModel through RxLife; only a
     * successful reply with non-null data stores the domain and signals readiness.
     */
    public void fetchOcppUrl() {
       DeviceInfoServiceImpl deviceInfoService = (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
        deviceInfoService.getOcppUrl()
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(SynchronousViewModel.this))
                .subscribe(new BaseResponseObserver<OcppUrlDomain>() {
                    @Override
                    public void onSuccess(BaseResponse<OcppUrlDomain> baseResponse) {
                        super.onSuccess(baseResponse);
                        if (baseResponse.isSuccess()) {
                            XlogLogger.debugTagged(TAG, "getOcppUrl baseResponse: " + baseResponse);
                            OcppUrlDomain data = baseResponse.getData();
                            if (data != null) {
                                // Stored before posting, so an observer that reacts to
                                // ocppUrlReady can read "_ocpp_url_domain" straight away.
                                MmkvStore.getInstance().putValue("_ocpp_url_domain", data.getWebsocketDomain());
                                ocppUrlReady.postValue(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        // Failure is only logged; ocppUrlReady is not posted, so observers keep
                        // their previous value.
                        XlogLogger.errorTagged(TAG, "getOcppUrl baseResponse throwable: " + t);
                    }
                });
    }

    /**
     * Writes both keys together, and only when the code is "0" and data is present; any other
     * reply or an error leaves the previously stored domains in place.
     */
    public void fetchDomainConfig() {
        repository.getDomain().subscribe(new DisposableObserver<DomainBean>() {
            @Override
            public void onNext(DomainBean response) {
                if (response.getCode().equals("0") && response.getData() != null)
                {
                    MmkvStore.getInstance().putValue("wifi_config",response.getData().getTcpDomain());
                    MmkvStore.getInstance().putValue("oa_url_config",response.getData().getOaDomain());
                }
            }


            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each reply is posted as is, and a failure posts null.
     */
    public void fetchDeviceStatus(String sn) {
        DeviceInfoServiceImpl deviceInfo = (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
        deviceInfo.getDeviceStatus(sn)
                .to(RxLife.to(SynchronousViewModel.this))
                .subscribe(new DisposableObserver<DeviceStatusBean>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull DeviceStatusBean response) {
                        deviceStatus.postValue(response);
                    }


                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        XlogLogger.error("getDeviceStatus:onError:" + e.getMessage());
                        deviceStatus.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Folds success and failure into bindResult: a reply is posted unchanged, while an error
     * becomes a new bean with code "-1" and the exception message.
     */
    public void bindDevice(String sn, String model, String name, int addType, long bindTime) {
        DeviceInfoServiceImpl deviceInfoService = (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
        deviceInfoService.bindDevice(sn,model,name,addType,bindTime).subscribe(new DisposableObserver<BindDeviceResultBean>() {
            @Override
            public void onNext(BindDeviceResultBean bindDeviceResultBean) {
                XlogLogger.debugTagged(TAG,"bindDevice onNext:"+bindDeviceResultBean);
                bindResult.postValue(bindDeviceResultBean);

            }

            @Override
            public void onError(Throwable e) {
                XlogLogger.errorTagged(TAG,"bindDevice onError:"+e.getMessage());
                BindDeviceResultBean resultBean=new BindDeviceResultBean();
                resultBean.setCode("-1");
                resultBean.setMessage(e.getMessage());
                bindResult.postValue(resultBean);

            }

            @Override
            public void onComplete() {
              XlogLogger.error("bindDevice:onCompleted");
            }
        });
    }



    /**
     * The callbacks map startLoading to postLoading, each result code to progress, and stopLoading
     * to postIdle; the model receives the ssid, the has2GSsid flag and this ViewModel.
     */
    public void synchronize(String ssid,boolean has2GSsid) {

        if (model==null){
            model=new MultipleSynchronousModel();
        }
        model.checkHasOtherSpace(ssid,has2GSsid,this,new MultipleSynchronousModel.LoadingCallback() {
            @Override
            public void startLoading() {
                postLoading();
            }

            @Override
            public void showResult(int code) {
                progress.postValue(code);
            }

            @Override
            public void stopLoading() {
                postIdle();
            }
        });

    }

    // 获取当前状态
    public int getPendingCount() {
        return repository.getCurrentState();
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    /**
     * Deletes the local devices whose add state is 4.
     */
    public void deleteFailedDevices() {
        // Looks up DeviceItemService for each matching item and deletes that item by serial
        // number; a failed read of local devices deletes nothing.
        repository.getLocalDevices().subscribe(new DisposableObserver<List<DeviceListItemBean>>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<DeviceListItemBean> response) {
                for (int i = 0; i < response.size(); i++) {
                    DeviceListItemBean item = response.get(i);
                    if (item.getAddState() == 4) {
                        DeviceItemService deviceItemService = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
                        deviceItemService.deleteData(item.getSn());
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Zeroes the counter first, then reloads the saved SSID list, and finally starts the
     * asynchronous purge of failed devices.
     */
    public void reset() {
        repository.setCurrentState(0);
        repository.loadSavedSsidList();
        deleteFailedDevices();
    }

    /**
     * Updates only the repository counter that getPendingCount reads.
     */
    public void setProgress(int progress) {
        repository.setCurrentState(progress);
    }

    /**
     * A null item is ignored; otherwise the item is converted to its BLE form and connected with a
     * fixed four-byte packet, with statusResult passed along.
     */
    public void connectMultiDevice(DeviceListItemBean itemBean) {
        if (itemBean != null) {
            MultiConnectManager.INSTANCE.connect(itemBean.toBleDeviceItemBean(), statusResult, new EcoPacket((byte) 33, (byte) 53, (byte) 53, (byte) 32));
        }
    }

    public WifiStateBean parseWifiState(byte[] value) {
        return repository.parseWifiState(value);
    }


    /**
     * Picks the 3_5G variant of the pairing error text for items that pass isProduct42, and the
     * plain variant otherwise.
     */
    public int getErrorTipResId(DeviceListItemBean itemBean) {
        if (DeviceSnUtils.isProduct42(itemBean.getProductType())) {

            return R.string.error_paring_step2_content_ap_new_3_5G;
        } else {

            return R.string.error_paring_step2_content_ap_new_3;
        }
    }

    /**
     * Returns the same string resource for every item.
     */
    public int getSystemErrorTipResId(DeviceListItemBean itemBean) {
        return R.string.space_add_system_error_tip;
    }


    /**
     * 记录wifi日志
     */
    public void uploadWifiLog(List<SSIDBean> ssidBeans,String curWifi, String sn,int step,SynchronousStatusBean synchronousStatusBean) {
        // Serializes the status bean with Gson as the sn info and stamps the log with the current
        // date-time; the sixth argument is passed as null.
        LogService logService = (LogService) ServiceLocator.getInstance().getService(LogService.TAG);
        String snInfo=new Gson().toJson(synchronousStatusBean);
        logService.postWifiLog(ssidBeans,curWifi,sn,step,snInfo,null, DateUtils2.Companion.getCurrentDateTime());
    }
}
