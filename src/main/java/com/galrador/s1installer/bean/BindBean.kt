/*
 * Carries the signature, random code and SN that SystemBindViewModel sends to preBind and
 * bindDevice.
 */
package com.galrador.s1installer.bean

data class BindBean(
    var signature: String? = null,
    var randomCode: String? = null,
    var sn: String? = null
)
