package com.galrador.common.bean.device.wn

/**
 * A module of a device as the cloud lists it: its bus address and serial number.
 */
class Module {
    var addr: Int = 0
    var moduleSn: String = ""
}
