package com.galrador.s1installer.bean

/** Request to bind the installer's account to an enterprise ID with a role. */
data class BindEnterpriseReqBean(
    val account: String?,
    val enterpriseId: String,
    val roleId: Int
)
