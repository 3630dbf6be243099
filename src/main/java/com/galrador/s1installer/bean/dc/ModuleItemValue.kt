/*
 * Holds the display state of one module row in a multi-type list; layoutType picks the row layout,
 * and the show and first/last flags tune how that row is drawn.
 */
package com.galrador.s1installer.bean.dc

import com.chad.library.adapter.base.entity.MultiItemEntity

class ModuleItemValue : MultiItemEntity {
    /**
     * Must be one of the three LAYOUT_TYPE constants, since itemType returns it unchanged to
     * choose the layout.
     */
    var layoutType = LAYOUT_TYPE_WITH_DESC
    var itemTag = ""
    var itemTitle = ""
    var itemSn = ""
    var itemDesc = ""
    var itemState = false
    /**
     * Null until a list is assigned, so readers must handle null.
     */
    var childItems: MutableList<ModuleItemChildValue>? = null
    var isChildExpanded = true
    var isChildRefreshAnim = false

    var showItemSnFlag = true
    var showItemDesc = true
    var showItemState = true
    var showItemArrow = true

    var itemLastFlag = true
    var itemFirstFlag = true

    override val itemType: Int
        get() = layoutType

    companion object {
        const val LAYOUT_TYPE_WITH_DESC = 0
        const val LAYOUT_TYPE_WITH_ITEMS = 1
        const val LAYOUT_TYPE_WITH_STATE = 2

        /**
         * Values for itemTag, naming which module a row represents.
         */
        const val ITEM_TAG_PCS = "tag_pcs"
        const val ITEM_TAG_BP = "tag_bp"
        const val ITEM_TAG_EMS = "tag_ems"
        const val ITEM_TAG_DC_METER = "tag_dc_meter"
        const val ITEM_TAG_AC_METER = "tag_ac_meter"
        const val ITEM_TAG_SG_PUMP = "tag_sg_pump"
        const val ITEM_TAG_EV_CHARGER = "tag_charger"
        const val ITEM_TAG_POWERHEAT = "tag_powerheat"
    }
}
