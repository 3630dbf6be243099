package com.galrador.common.helper

import com.galrador.common.bean.pro.ProductAddrBean
import com.galrador.corebiz.bluetooth.proto.IotComm

/**
 * The inverters (PCS modules) of the connected JT303 system, by serial number in the order the
 * system lists its modules; read from JT303DataHelper's module list. A system of several parallel
 * inverters has more than one entry.
 */
object DeviceDataHelper {

    fun getDeviceMap(): Map<String, IotComm.ModuleInfo> {
        val map = LinkedHashMap<String, IotComm.ModuleInfo>()
        JT303DataHelper.getModuleList()
            .filter { it.addr == ProductAddrBean.PCS && it.moduleSn.isNotEmpty() }
            .forEach { map[it.moduleSn] = it }
        return map
    }
}
