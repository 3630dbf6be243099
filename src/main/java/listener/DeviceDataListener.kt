package listener

import com.galrador.common.bean.pro.SystemDeviceBean

/**
 * What a device page (the DC detail) hears from its host screen: the system bean changed, a
 * refresh from the device's data, the data cleared, the link state, and which data was updated
 * (1: system values, 2: energy flow, 3: energy flow and module list).
 */
interface DeviceDataListener {
    fun onSystemDeviceChanged(bean: SystemDeviceBean?)

    fun onRefresh()

    fun onClear()

    fun onConnectChanged(connect: Boolean)

    fun onDataUpdate(updateType: Int)
}
