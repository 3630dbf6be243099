/*
 * Holds a state code and its display name, both nullable and mutable.
 */
package com.galrador.electric.bean

data class StateInfo(
    var state: String? = null,
    var stateName: String? = null
)
