package com.galrador.common.utils

object FilterUtils {
    inline fun <reified T : Enum<T>> isTypeValid(type: Int): Boolean = false
}
