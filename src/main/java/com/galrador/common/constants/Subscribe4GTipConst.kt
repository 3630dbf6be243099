/*
 * Integer codes for the 4G tip state; NONE and FLAG_CLOSE both equal 1.
 */
package com.galrador.common.constants

/**
 * 4G蓝牙刀订阅提示类型常量
 */
object Subscribe4GTipConst {

    const val FLAG_CLOSE = 1

    //订阅过期
    const val EXPIRED = 2

    //再次购买
    const val MORE_DEVICE = 3

    //隐藏状态
    const val NONE = 1

    //开启状态
    const val FLAG_OPEN = 0

}
