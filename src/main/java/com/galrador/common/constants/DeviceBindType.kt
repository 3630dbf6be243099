/*
 * Source-retained annotation listing the ways a device can be bound, as codes 1 to 6: QR scan,
 * manual entry, nearby scan, front page, hotspot network and sharing.
 */
package com.galrador.common.constants

/**
 * 设备绑定的时候绑定的类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceBindType {
    companion object {
        const val BIND_TYPE_SCAN_SN = 1 //扫码绑定
        const val BIND_TYPE_MANUAL = 2 //手动输入绑定
        const val BIND_TYPE_SCAN_NEARBY = 3 //扫描附近绑定
        const val BIND_TYPE_FRONT_PAGE = 4
        const val BIND_TYPE_AP_NETWORK = 5 //热点入网
        const val BIND_TYPE_SHARING = 6
    }
}
