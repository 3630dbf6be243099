package com.galrador.s1installer.activity.devices.dc.component

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.dc.DcChargerDataUtil
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.helper.JT303DataHelper
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectViewModel
import com.galrador.s1installer.bean.dc.ModuleItemChildValue
import com.galrador.s1installer.bean.dc.ModuleItemValue

/**
 * The DC system's components (DcComponentActivity): the DC module, the battery packs (one
 * collapsible row with a child per pack) and the bound EV chargers with their online state, built
 * from the module list of [JT303DataHelper] and the bind list of [DcChargerDataUtil].
 */
class DcComponentViewModel(app: Application) : BaseConnectViewModel(app) {

    val moduleItems = MutableLiveData<List<ModuleItemValue>>()

    private var connected = false

    /** Expanded state of the collapsible rows, by their itemSn. */
    private val childExpanded = mutableMapOf<String, Boolean>()

    fun isDeviceConnected(): Boolean = connected

    /** Keeps the system's link state and posts the component rows anew. */
    fun updateConnected(connected: Boolean) {
        this.connected = connected
        moduleItems.postValue(buildItems())
    }

    fun updateChildExpanded(sn: String, expanded: Boolean) {
        childExpanded[sn] = expanded
    }

    /** The EV charger rows take the chargers' latest online state; only changed rows are rebound. */
    fun sendModuleParams(adapter: ModuleItemAdapter?) {
        adapter ?: return
        adapter.data.forEachIndexed { index, item ->
            if (item.itemTag == ModuleItemValue.ITEM_TAG_EV_CHARGER) {
                val online = connected && DcChargerDataUtil.isChargerOnline(item.itemSn)
                if (online != item.itemState) {
                    item.itemState = online
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun buildItems(): List<ModuleItemValue> {
        val items = mutableListOf<ModuleItemValue>()
        val modules = JT303DataHelper.getModulesData().modulesList
        modules.filter { it.addr == ADDR_DC }.forEach { module ->
            items.add(ModuleItemValue().apply {
                layoutType = ModuleItemValue.LAYOUT_TYPE_WITH_DESC
                itemTag = ModuleItemValue.ITEM_TAG_PCS
                itemTitle = StringUtils.getString(R.string.device_dc_pro_detail_system_dc)
                itemSn = module.moduleSn
            })
        }
        val packs = modules.filter { it.addr == ADDR_BP }
        if (packs.isNotEmpty()) {
            items.add(ModuleItemValue().apply {
                layoutType = ModuleItemValue.LAYOUT_TYPE_WITH_ITEMS
                itemTag = ModuleItemValue.ITEM_TAG_BP
                itemTitle = StringUtils.getString(R.string.device_dc_pro_detail_system_battery, packs.size)
                itemSn = ModuleItemValue.ITEM_TAG_BP
                isChildExpanded = childExpanded[itemSn] ?: true
                childItems = packs.mapIndexed { index, pack ->
                    ModuleItemChildValue(
                        StringUtils.getString(R.string.device_dc_pro_detail_system_battery, index + 1),
                        pack.moduleSn
                    )
                }.toMutableList()
            })
        }
        DcChargerDataUtil.getChargerSnList().forEach { sn ->
            items.add(ModuleItemValue().apply {
                layoutType = ModuleItemValue.LAYOUT_TYPE_WITH_STATE
                itemTag = ModuleItemValue.ITEM_TAG_EV_CHARGER
                itemTitle = StringUtils.getString(R.string.device_ac305_product_name)
                itemSn = sn
                itemDesc = sn
                itemState = connected && DcChargerDataUtil.isChargerOnline(sn)
            })
        }
        items.forEachIndexed { index, item ->
            item.itemFirstFlag = index == 0
            item.itemLastFlag = index == items.lastIndex
        }
        return items
    }

    companion object {
        /** Bus address of the battery packs. */
        private const val ADDR_BP = 0x03

        /** Bus address of the DC module. */
        private const val ADDR_DC = 0x17
    }
}
