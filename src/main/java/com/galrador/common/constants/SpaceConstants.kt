/*
 * Holds tab indexes, entry-source codes, list item view types and placeholder strings. Several are
 * var rather than const, so any code can reassign them at runtime.
 */
package com.galrador.common.constants

object SpaceConstants {

    var TAB_DEVICELIST = 0

    var TAB_SPACE = 1

    var TAB_ME = 2

    /** 空间-设备覆盖安装包 入口：系统内部 */
    var FROM_SYSTEM = 1
    /** 空间-设备覆盖安装包 入口：系统设置 */
    var FROM_SETTING = 2
    /** 空间-设备覆盖安装包 入口：双击mm100 */
    var FROM_MM100 = 3

    /**
     * 用于标识List展示的数组是设置UI还是普通ListUI
     */
    const val SPACE_ITEM_WN_TYPE = 1
    /**
     * The item types 1 to 5 are all different, so each row kind gets its own value.
     */
    const val SPACE_ITEM_MM_TYPE = 2
    const val SPACE_ITEM_HEADER_SINGER_MM100 = 3
    const val SPACE_ITEM_HEADER_MULTIUE = 4

    const val SPACE_ITEM_YJ751_TYPE = 5

    const val SPACE_ZERO = "0"

    const val SPACE_HOLDER = "--"

    var TAB_CHANGE = "tab_change"

}
