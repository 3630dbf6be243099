package com.galrador.common.utils

object FilterUtils {
    inline fun <reified T : Enum<T>> isTypeValid(type: Int): Boolean = false

    /** True when one of the supported entries has this type number. */
    fun filter(type: Int, supported: Array<out com.galrador.common.bean.common.space.IType>): Boolean =
        supported.any { it.getType() == type }
}
