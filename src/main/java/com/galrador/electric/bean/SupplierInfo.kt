/*
 * Holds a utility's id, name and numeric electricity type, each optional and mutable.
 */
package com.galrador.electric.bean

data class SupplierInfo(
    var utilityId: String? = null,
    var utilityName: String? = null,
    var electricityType: Int? = null
)
