/*
 * Holds nullable sn and dataType values, which default to an empty string and 0.
 */
package com.galrador.s1installer.bean

class ResetSysReq (
    val sn: String? = "",
    val dataType: Int? = 0
)
