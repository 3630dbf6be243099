package listener

import com.galrador.common.bean.pro.SystemDeviceBean

/**
 * What the DC system's setup guide (DcInitFragment) hears from its host screen (DcMainActivity):
 * the system bean changed, the system was removed, the link state, a refresh, and the page type.
 */
interface DeviceStateListener {
    fun onDeviceChanged(deviceBean: SystemDeviceBean?)

    fun onDeviceRemoved()

    fun onConnectChanged(connect: Boolean)

    fun onRefresh()

    /** The host switched the page type; nothing to do unless a page cares. */
    fun onTypeChanged(type: Int) {}
}
