/*
 * One space type row: name, type number, selection flag and two icon resources.
 */
package com.galrador.common.bean.common.space

data class SpaceTypeBean(
    var name: String = "",
    var type: Int = 0,
    var isSelected: Boolean = false,
    var iconRes: Int = 0,
    var selectedIconRes: Int = 0
)
