package com.galrador.s1installer.utils

import app.util.MmkvStore
import com.chad.library.adapter.base.entity.node.BaseNode
import com.galrador.common.constants.MmkvConstants
import com.galrador.common.helper.JT303DataHelper
import com.galrador.s1installer.bean.GroupTitleNode
import com.galrador.s1installer.bean.ItemNode
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * Builds the status tree of a system's page (the DC detail, the S1 status) from the cloud's
 * display configuration (kept as JSON under DEVICE_CONFIG_SHOW_PARAM by the detail view models):
 * for the system's product type, each group with its value rows. A row of the "bpheartbeat"
 * report is repeated for each battery pack of the module list, with the pack's SN. The
 * configuration's JSON shape is a guess: no file names it ([ProductConfig]).
 */
object NodeListHelper {

    /** Told each time a node list is built. */
    fun interface Callback {
        fun onNodeListBuilt(list: List<BaseNode>)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** The configured display of one product type (guessed shape). */
    class ProductConfig(
        @SerializedName("productType") val productType: Int = 0,
        @SerializedName("groups") val groups: List<GroupConfig>? = null,
    )

    class GroupConfig(
        @SerializedName("title") val title: String? = null,
        @SerializedName("items") val items: List<ItemConfig>? = null,
    )

    class ItemConfig(
        @SerializedName("title") val title: String? = null,
        @SerializedName("module") val module: String? = null,
        @SerializedName("key") val key: String? = null,
        @SerializedName("unit") val unit: String? = null,
        @SerializedName("valueMap") val valueMap: Map<String, Map<String, String>>? = null,
    )

    /** The status tree of [productType]; empty when no configuration of it is kept. */
    fun buildNodeList(productType: Int): List<BaseNode> {
        val json = MmkvStore.getInstance().getStringOrDefault(MmkvConstants.DEVICE_CONFIG_SHOW_PARAM, "")
        val configs: List<ProductConfig> = try {
            Gson().fromJson(json, object : TypeToken<List<ProductConfig>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        val packs = JT303DataHelper.getModulesData().modulesList.filter { it.addr == ADDR_BP }.map { it.moduleSn }
        val list = mutableListOf<BaseNode>()
        configs.firstOrNull { it.productType == productType }?.groups?.forEach { group ->
            val children = mutableListOf<BaseNode>()
            group.items?.forEach { item ->
                val sns = if (item.module == MODULE_BP) packs else listOf<String?>(null)
                sns.forEach { sn ->
                    children.add(
                        ItemNode(
                            itemTitle = item.title,
                            itemModule = item.module,
                            itemKey = item.key,
                            itemDesc = item.unit ?: "",
                            itemSn = sn,
                            itemValueMap = item.valueMap ?: emptyMap(),
                        )
                    )
                }
            }
            list.add(GroupTitleNode(group.title, children))
        }
        callback?.onNodeListBuilt(list)
        return list
    }

    private const val ADDR_BP = 0x03
    private const val MODULE_BP = "bpheartbeat"
}
