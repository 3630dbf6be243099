package com.galrador.s1installer.bean

/** Request to replace a module of the system [sn]: the old and new module serial numbers. */
data class ModuleReplaceReqBean(
    val sn: String,
    val transferData: Boolean,
    val replaceType: Int,
    val newSn: String?,
    val oldSn: String?,
    val productType: Int,
    val moduleName: String?
)
