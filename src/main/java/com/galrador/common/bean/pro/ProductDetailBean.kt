/*
 * Runtime-retained annotation whose companion object holds integer codes for device kinds, such as
 * meters, chargers and adapters; the codes skip 12, so they are not contiguous.
 */
package com.galrador.common.bean.pro

@Retention(AnnotationRetention.RUNTIME)
annotation class ProductDetailBean {

    companion object {
        const val EMS = 1
        const val PCS = 2
        const val BMS = 3
        const val WIRELESS = 4 //无线充
        const val BLE = 5 //蓝牙
        const val ADAPTER = 6 //电源适配器
        const val DAB = 7
        const val AC_METER = 8 //交流电表
        const val PV_METER = 9 //光伏电表
        const val HEAT_PUMP = 10 //热泵头
        const val EV_CHARGING = 11 // 电动汽车充电桩
        const val POWER_HEAT = 13
        const val POWER_GLOW = 14 // 光环
    }
}
