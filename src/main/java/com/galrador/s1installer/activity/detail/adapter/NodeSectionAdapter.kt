/*
 * Maps each node of the status tree to a view type and draws the two title kinds itself;
 * BaseNodeAdapter then hands each row to the provider registered for the type that getItemType
 * returns. The numbers in the companion object tie the two sides together: getItemType returns
 * them, and GroupTitleProvider and ItemTitleProvider report them as their itemViewType.
 */
package com.galrador.s1installer.activity.detail.adapter

import app.installer.node.ItemNodeProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.pro.R
import com.galrador.s1installer.bean.GroupTitleNode
import com.galrador.s1installer.bean.ItemNode
import com.galrador.s1installer.bean.ItemTitleNode

/**
 * The device status tree (DC detail, S1 status): group titles (view type 0, full width), item
 * titles (1) and value rows (2, [ItemNodeProvider]); a group's children follow it in the list.
 */
class NodeSectionAdapter(data: MutableList<BaseNode>?) : BaseNodeAdapter(data) {

    /**
     * Providers are registered once, at construction; the group title provider is added as
     * full-span, so it takes the whole row when the list is laid out in a grid.
     */
    init {
        addFullSpanNodeProvider(GroupTitleProvider())
        addNodeProvider(ItemTitleProvider())
        addNodeProvider(ItemNodeProvider())
    }

    /**
     * A node of any other class gets -1, and no provider here is registered for that type.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int = when (data[position]) {
        is GroupTitleNode -> TYPE_GROUP
        is ItemTitleNode -> TYPE_ITEM_TITLE
        is ItemNode -> TYPE_ITEM
        else -> -1
    }

    private class GroupTitleProvider : BaseNodeProvider() {
        override val itemViewType: Int get() = TYPE_GROUP
        override val layoutId: Int get() = R.layout.node_group_title_layout

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            // The cast holds only because getItemType maps GroupTitleNode, and nothing else, to
            // TYPE_GROUP; any other node given this type would throw ClassCastException here.
            helper.setText(R.id.tvNodeGroupTitle, (item as GroupTitleNode).title)
        }
    }

    private class ItemTitleProvider : BaseNodeProvider() {
        override val itemViewType: Int get() = TYPE_ITEM_TITLE
        override val layoutId: Int get() = R.layout.node_item_title_layout

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            helper.setText(R.id.tvNodeItemTitle, (item as ItemTitleNode).title)
        }
    }

    /**
     * getItemType and the providers' itemViewType share these values; changing one side alone
     * sends rows to the wrong layout.
     */
    companion object {
        const val TYPE_GROUP = 0
        const val TYPE_ITEM_TITLE = 1
        const val TYPE_ITEM = 2
    }
}
