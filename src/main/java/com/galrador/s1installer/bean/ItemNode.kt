package com.galrador.s1installer.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * One value row of the device status tree: its title, the report it is read from ([itemModule],
 * e.g. "emsheartbeat", "bpheartbeat" for the battery pack [itemSn]) and the value's path in that
 * report ([itemKey]), the unit shown after the value ([itemDesc]), and, for enumerated values, the
 * texts by raw value and language tag ([itemValueMap]). [itemValue] is filled as reports arrive.
 */
class ItemNode(
    val itemTitle: String?,
    val itemModule: String? = null,
    val itemKey: String? = null,
    val itemDesc: String = "",
    val itemSn: String? = null,
    val itemEnable: Boolean = true,
    val itemValueMap: Map<String, Map<String, String>> = emptyMap(),
    var itemValue: String? = null
) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
