package callback

import com.galrador.common.bean.pro.SystemDeviceBean

/**
 * What a system's host screen (S1DeviceMainActivity) tells the page it shows (S1DeviceStatusFragment):
 * a new SystemDeviceBean, the link state, the config data to load or refresh, and device events
 * (8 and 10: data changed, 9: parameters changed).
 */
interface DeviceCallback {

    fun onDataUpdate(deviceBean: SystemDeviceBean?)

    fun onLoadConfigData()

    fun onUpdateConfigData()

    fun setConnected(isConne: Boolean)

    /** A device event; pages that don't react to events leave it. */
    fun onDeviceEvent(eventType: Int) {}
}
