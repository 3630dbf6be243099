package com.galrador.s1installer.adapter

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.galrador.corebiz.bluetooth.proto.IotComm

/**
 * The row type of a module in the module tree (TreeModuleListAdapter): 0 for the EMS (bus address
 * 0x60), whose row lists its battery packs, 2 for every other module.
 */
class ModuleTypeDelegate : BaseMultiTypeDelegate<IotComm.ModuleInfo>() {

    override fun getItemType(data: List<IotComm.ModuleInfo>, position: Int): Int =
        if (data[position].addr == ADDR_EMS) TYPE_EMS else TYPE_MODULE

    companion object {
        private const val ADDR_EMS = 0x60
        const val TYPE_EMS = 0
        const val TYPE_MODULE = 2
    }
}
