/*
 * Backs a device settings screen: it builds the list of settings rows and exposes three LiveData
 * flags that decide parts of that list and report the unlink outcome. The firmware check and the
 * battery-safety lookup fill their flags asynchronously, and buildSettingItems only reads those
 * flags, so the list must be rebuilt after they change. Unlinking runs as a chain: requestBindInfo
 * fetches bind data, unlinkWithBle sends a Bluetooth token command built from it, and only a zero
 * ack leads to the server unbind in unbindEnterpriseDevice. Every failure along that chain posts
 * false to the same unbind LiveData, and only a successful server unbind posts true.
 */
package com.galrador.s1installer.activity.viewmodel.devices

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.matter.ApiService
import app.api.ApiClientFactory
import app.ble.callback.BleCommand
import app.util.ExceptionFormatter
import app.util.XlogLogger
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.common.utils.AddressGenerator
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BindResponseBean
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.galrador.efsafety.api.BatterySafetyService
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectViewModel
import com.galrador.s1installer.bean.UnbindBean
import com.galrador.s1installer.bean.dc.DcSettingItemBean
import com.rxjava.rxlife.RxLife
import eco.packet.EcoPacket
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ble.packet.Packet
import api.BaseResponseObserver

class DcSettingViewModel(app: Application) : BaseConnectViewModel(app) {
    companion object {
        const val TAG = "DcSettingViewModel"
    }

    /**
     * Written by FirmwareUpgradeObserver and read once per buildSettingItems call to set the red
     * dot on the upgrade row.
     */
    var needUpgradeLiveData = MutableLiveData<Boolean>()
    /**
     * Single result channel for the whole unlink chain; failures at any stage post false here.
     */
    val unbindEnterpriseDeviceLiveData = MutableLiveData<Boolean>()
    val isShowBatterySafetyItemLiveData = MutableLiveData<Boolean>()

    /**
     * Null or empty serial returns at once, leaving the flag untouched, so the battery row stays
     * hidden unless a value was set earlier.
     */
    fun loadBatterySafetyVisibility(deviceSn: String?) {
        if (deviceSn.isNullOrEmpty()) return

        ApiService.create(BatterySafetyService::class.java)
            .getBatteryIsShowPro(deviceSn)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Boolean>() {
                // A successful response both publishes the flag and caches it per serial, which
                // gives onFailure something to fall back on.
                override fun onSuccess(response: BaseResponse<Boolean>?) {
                    if (response != null && response.isSuccess()) {
                        isShowBatterySafetyItemLiveData.value = response.data
                        //save
                        AddressGenerator.saveBatterySafetyShow(deviceSn, response.data)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    XlogLogger.errorTagged("DcSetting", "error $e")
                    // On a network error the last cached value for this serial is shown instead,
                    // so a failed request does not erase a previous answer.
                    isShowBatterySafetyItemLiveData.postValue(AddressGenerator.getBatterySafetyShow(deviceSn))
                }

            })
    }
    /**
     * Extra rows appended only in debug mode.
     */
    private fun getInitItems() : List<DcSettingItemBean>{
        return listOf(
            DcSettingItemBean(
                1,
                "unlink_plus",
                "UnLink plus"
            ),
            DcSettingItemBean(
                1,
                "init",
                "重置进度"
            )
        )
    }
    fun getFirmwareVersion(sn: String) {
        XlogLogger.debugTagged(TAG,"getFirmwareVersion sn: $sn")
        val deviceInfoService =
            ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        // retry(2) resubscribes up to twice on error, so the request is attempted at most three
        // times before the observer sees a failure.
        deviceInfoService.getProAppUpdateInfo(sn)
            .retry(2)
            .subscribeOn(Schedulers.io())
            .to(RxLife.toMain(this))
            .subscribe(FirmwareUpgradeObserver(sn, this))
    }


    /**
     * Type 3 rows with an empty key act as section headers (general, then other); type 1 rows are
     * normal entries and the unlink row uses type 2. Row order follows insertion order here.
     */
    fun buildSettingItems(systemDevice: SystemDeviceBean?): MutableList<DcSettingItemBean> {
        val list = mutableListOf<DcSettingItemBean>()

        list.add(DcSettingItemBean(3, "", StringUtils.getString(R.string.device_setting_general)))
        list.add(DcSettingItemBean(
            1, "modifyName",
            StringUtils.getString(R.string.device_setting_general_modify_devicename_title),
            systemDevice?.systemName ?: StringUtils.getString(R.string.devicename_dc303)
        ))
        list.add(DcSettingItemBean(
            1, "composition",
            StringUtils.getString(R.string.commission_system_device_components)
        ))
        list.add(DcSettingItemBean(
            1, "networkSettings",
            StringUtils.getString(R.string.pairing_step_2_tltle)
        ))

        // Null-safe: a null device gives false, so only a bound device with all setup complete
        // unlocks the home, inverter, wiring, debug and battery rows.
        val isSettingEnabled = systemDevice?.isBound() == true && systemDevice.isAllSetupComplete()
        if (isSettingEnabled) {
            list.add(DcSettingItemBean(1, "homeSettings",
                StringUtils.getString(R.string.common_set_general)))
            list.add(DcSettingItemBean(1, "generalSettings", StringUtils.getString(R.string.dc_settings_inverter_pagetittle)))
            list.add(DcSettingItemBean(1, "pvSetting", StringUtils.getString(R.string.dc_settings_wiring)))
        }

        list.add(DcSettingItemBean(1, "advanced",
            StringUtils.getString(R.string.pro_dc_setting_advance_set)))
        if (isSettingEnabled) {
            list.add(DcSettingItemBean(1, "debug", StringUtils.getString(R.string.pro_dc_initialization_optional_test)))
        }


        list.add(DcSettingItemBean(3, "",
            StringUtils.getString(R.string.device_setting_other)))

        list.add(DcSettingItemBean(1, "logSetting", StringUtils.getString(R.string.automation_log_title)))

        // Uses whatever upgrade flag is set at build time; before the firmware check returns the
        // value is null, which yields no red dot.
        list.add(DcSettingItemBean(
            1, "upgrade",
            StringUtils.getString(R.string.setting_firmware_upgrade),
            isRedDot = needUpgradeLiveData.value == true
        ))

        // Needs both the setup condition and a true battery-safety flag; a null flag from a
        // skipped or pending lookup hides the row.
        if (isSettingEnabled && isShowBatterySafetyItemLiveData.value == true) {
            list.add(DcSettingItemBean(1, "tag_battery_safety",
                StringUtils.getString(R.string.device_setting_battery_information)))
        }

        list.add(DcSettingItemBean(1, "reset",
            StringUtils.getString(R.string.pro_dc_setting_reset) ,null, false,true))

        list.add(DcSettingItemBean(2,"unlink", StringUtils.getString(R.string.device_setting_unbind_title)))

        if (ExceptionFormatter.isDebugMode()){
            list.addAll(getInitItems())
        }
        return list
    }

    /**
     * Receives the firmware update info and turns it into the needUpgrade flag; it holds the view
     * model to write that flag.
     */
    class FirmwareUpgradeObserver(
        private val deviceSn: String,
        private val model: DcSettingViewModel
    ) : BaseResponseObserver<UpgradeBean>() {

        override fun onNext(baseResponse: BaseResponse<UpgradeBean>) {
            super.onNext(baseResponse)
            if (baseResponse.isSuccess) {
                val upgradeBean = baseResponse.data
                // The version is cached per serial only when it is non-empty, so an empty or
                // missing version leaves the stored one untouched.
                if (upgradeBean.cPackInfo?.version.isNullOrEmpty().not()) {
                    AddressGenerator.setFirmwareVersion(deviceSn, upgradeBean.cPackInfo.version)
                }
                // Any Wi-Fi pack, or else any latest pack list, counts as an upgrade. Only when
                // both are null does the flag follow cPackInfo.isUpgrading. For example, both null
                // with isUpgrading true gives true, and a null cPackInfo gives false.
                if (upgradeBean.wifiPack != null) {
                    model.needUpgradeLiveData.value = true
                } else if (upgradeBean.latestPackList != null) {
                    model.needUpgradeLiveData.value = true
                } else {
                    model.needUpgradeLiveData.value = upgradeBean.cPackInfo?.isUpgrading == true
                }
            }
        }

        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
        }
    }

    /**
     * Final server-side step of the unlink chain, called only after the device acks the Bluetooth
     * token command with result 0.
     */
    fun unbindEnterpriseDevice(sn: String) {
        XlogLogger.debugTagged(TAG, "unbindEnterpriseDevice: sn = $sn")
        // There is no observeOn here, so callbacks run on the io thread; that is why results go
        // out through postValue.
        ApiClientFactory.createApi().unbindDevice(UnbindBean(sn))
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>) {
                    if (baseResponse.isSuccess()) {
                        unbindEnterpriseDeviceLiveData.postValue(true)
                    } else {
                        unbindEnterpriseDeviceLiveData.postValue(false)
                    }
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(TAG, "onError: unbindEnterpriseDevice" + e.message)
                    unbindEnterpriseDeviceLiveData.postValue(false)
                }
            })
    }

    /**
     * First step of unlinking. A failed response or error ends the chain with false, and success
     * hands the bind data to the Bluetooth step.
     */
    fun requestBindInfo(sn: String) {
        ApiService.getDeviceApi().getBindInfo(sn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<BindResponseBean>() {
                override fun onSuccess(baseResponse: BaseResponse<BindResponseBean>) {
                    XlogLogger.debugTagged(
                        TAG,
                        "onResponse: success baseResponse.data = ${baseResponse.data}"
                    )
                    if (baseResponse.isSuccess()) {
                        unlinkWithBle(sn, baseResponse.data)
                    } else {
                        unbindEnterpriseDeviceLiveData.postValue(false)
                    }
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(TAG, "onError: getSystemList" + e.message)
                    unbindEnterpriseDeviceLiveData.postValue(false)
                }
            })
    }

    private fun unlinkWithBle(sn: String, bindResponseBean: BindResponseBean?) {
        // The packet payload is a RefreshToken message carrying the random code and encrypted user
        // info from the bind response.
        bindResponseBean?.run {
            val por =
                IotComm.RefreshToken.newBuilder().setRandomCode(randomCode)
                    .setUserInfoEn(userInfoEn).build()
            val ecoPacket = EcoPacket(
                0x21.toByte(),
                '5'.toByte(),
                '5'.toByte(),
                0x84.toByte(),
                por.toByteArray(),
                1.toByte(),
                1.toByte(),
                0x13
            )
            XlogLogger.debugTagged(TAG, "unlinkWitBle $ecoPacket")

            // The listener gets either a reply packet or null. Null is logged and treated as
            // failure. A reply is parsed as RefreshTokenAck, and any non-zero result fails, while
            // zero proceeds to the server unbind.
            val bleCommand = BleCommand(ecoPacket, object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "unlinkWitBle onResult: code = $code packet = $packet")
                    packet?.run {
                        val ack =
                            IotComm.RefreshTokenAck.parseFrom(this.payload)
                        XlogLogger.debugTagged(TAG, "ack result " + ack)
                        if (ack.result != 0) {
                            unbindEnterpriseDeviceLiveData.postValue(false)
                        } else {
                            unbindEnterpriseDevice(sn)
                        }
                    } ?: run {
                        XlogLogger.debugTagged(TAG, "onResult: 解绑超时")
                        unbindEnterpriseDeviceLiveData.postValue(false)
                    }
                }
            })

            // The Bluetooth address is looked up by serial. Without a stored address no command is
            // sent and the unlink fails at once.
            val bleAddress = AddressGenerator.getBleAddress(sn)
            if (!bleAddress.isNullOrEmpty()) {
                EFBleManager.sendCommand(bleAddress, bleCommand)
            } else {
                unbindEnterpriseDeviceLiveData.postValue(false)
            }
        }
    }
}
