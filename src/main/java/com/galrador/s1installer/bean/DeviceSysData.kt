package com.galrador.s1installer.bean

/**
 * What a system's status screen shows: work state, the power flows as text (PV, grid, battery,
 * load, EV charging), the grid power as a number, battery state of charge and charge state
 * (1 charging, 0 discharging, -1 idle), and the bound sub-devices.
 */
class DeviceSysData {
    var sysState: Int = 0
    var pvToInvDirectly: Boolean = false
    var pvPwr: String = ""
    var gridPwr: String = ""
    var gridPwrNum: Float = 0f
    var isGridOff: Boolean = false
    var batPwr: String = ""
    var loadPwr: String = ""
    var hasEvCharging: Boolean = false
    var evChargingPwr: String = ""
    var batSoc: String = ""
    var batState: Int = -1
    var batPreconditioning: Boolean = false
    var bindSubDeviceList: List<BindSubDeviceBean> = emptyList()
}
