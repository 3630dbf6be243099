/*
 * Every property is mutable and has a default, so construction with no arguments works.
 */
package com.galrador.s1installer.bean.dc

data class AddModuleItemValue(
    var itemType: Int = 0,
    var itemImg: Int = 0,
    var itemTitle: String? = null,
    var itemDesc: String? = null,
    var itemEnable: Boolean = false
)
