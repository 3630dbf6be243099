/*
 * Holds one mutable, nullable serial number, which is null when constructed without arguments.
 */
package com.galrador.s1installer.bean

data class UnbindBean(
    var sn: String? = null
)
