/*
 * Mutable holder for itemTitle, itemSn and itemModel, each nullable and defaulting to an empty
 * string.
 */
package com.galrador.s1installer.bean.dc

class ModuleItemChildValue (
    var itemTitle: String? = "",
    var itemSn: String? = "",
    var itemModel: String? = ""
)
