/*
 * Three nullable strings, each null by default, with Kotlin's generated equals, copy and toString.
 */
package com.galrador.bean

data class ModifyAccountParams(
    var accountPassword: String? = null,
    var newAccount: String? = null,
    var accountCode: String? = null
)
