package com.galrador.s1installer.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/** A sub-title row of the device status tree (no children). */
class ItemTitleNode(val title: String?) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
