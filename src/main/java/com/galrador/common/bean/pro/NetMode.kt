package com.galrador.common.bean.pro

/**
 * 网络模式
 */

object NetMode {
    /**
     * DHCP
     */
    const val DHCP = 0x00.toByte()

    /**
     * 手动配置
     */
    const val MANUAL = 0x01.toByte()
}
