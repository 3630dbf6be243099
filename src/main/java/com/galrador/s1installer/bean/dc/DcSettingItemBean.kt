package com.galrador.s1installer.bean.dc

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the DC settings list: itemType 1 a navigation row, 2 a single button, 3 a section
 * title; tag names the action of the row, rightTitle is the value shown at its right, the red
 * point marks an available update and redText a destructive action.
 */
class DcSettingItemBean(
    override val itemType: Int,
    val tag: String,
    val title: String,
    var rightTitle: String? = null,
    isRedDot: Boolean = false,
    val redText: Boolean = false
) : MultiItemEntity {
    var showRedPoint: Boolean = isRedDot
}
