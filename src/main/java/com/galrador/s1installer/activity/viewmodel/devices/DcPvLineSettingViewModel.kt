package com.galrador.s1installer.activity.viewmodel.devices

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.XlogLogger
import ble.ResultCallback
import com.galrador.s1installer.activity.base.BaseConnectViewModel
import com.galrador.s1installer.bean.dc.DcEMSSettingBean
import com.galrador.s1installer.utils.DcCommandSender

/**
 * The DC PV wiring screen's settings (PV and inverter wiring, PV straight to the inverter), read
 * from the EMS with [DcCommandSender.getDcEmsConfig]; [settingData] gets null when they can't be
 * read. Shared by the screen and its pages (activity scope).
 */
class DcPvLineSettingViewModel(app: Application) : BaseConnectViewModel(app) {

    val settingData = MutableLiveData<DcEMSSettingBean?>()

    /** Points the DC command sender at the system (its BLE address and SN). */
    fun updateDeviceInfo(bleAddress: String?, sn: String?) {
        DcCommandSender.setDeviceAddresses(bleAddress, sn)
    }

    /** Reads the wiring settings from the EMS again. */
    fun refresh() {
        DcCommandSender.getDcEmsConfig(object : ResultCallback<DcEMSSettingBean> {
            override fun onSuccess(result: DcEMSSettingBean?) {
                settingData.postValue(result)
            }

            override fun onError(code: Int, msg: String?) {
                XlogLogger.errorTagged(TAG, "refresh: $code $msg")
                settingData.postValue(null)
            }
        }, DcCommandSender.EMS_CONFIG_PV_CONFIG)
    }

    /** The retry of the empty state: the same read as [refresh]. */
    fun reloadSettings() = refresh()

    companion object {
        const val TAG = "DcPvLineSettingViewModel"
    }
}
