package com.galrador.s1installer.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/** A titled group of the device status tree; its children are ItemTitleNode/ItemNode rows. */
class GroupTitleNode(
    val title: String?,
    override val childNode: MutableList<BaseNode>?
) : BaseNode()
