/*
 * A 4G APN setting: apn, user, pwd, and byte-valued auth and ipType, all defaulting to empty or
 * zero.
 */
package com.galrador.synchronous.bean

data class Mobile4GApnInfo(
    var apn: String = "",
    var user: String = "",
    var pwd: String = "",
    var auth: Byte = 0,
    var ipType: Byte = 0
)
