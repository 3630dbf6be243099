/*
 * Builds a list of the EleTypes values whose id shares any set bit with supportId, in declaration
 * order.
 */
package com.galrador.electric.bean

fun getEleTypeList(supportId: Int): MutableList<EleTypes> {
    val eleTypeList = mutableListOf<EleTypes>()
    EleTypes.values().forEach {
        if (supportId and it.id != 0) {
            eleTypeList.add(it)
        }
    }
    return eleTypeList
}
