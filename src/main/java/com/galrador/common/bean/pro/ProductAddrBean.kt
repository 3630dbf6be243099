/*
 * Defines numeric device-type addresses and maps three of them to display resources. The
 * annotation class marks Int parameters that should hold one of these addresses. The three lookup
 * functions each branch on the same POWER_GLOW, POWER_HEAT and EV_CHARGING cases and return an
 * icon, a name or a note resource. Any other address gets a fallback: 0 for the icon, and the
 * unknown-device string for the name and the note.
 */
package com.galrador.common.bean.pro

import com.galrador.common.R

/**
 * 设备地址定义
 */
annotation class ProductAddrBean {
    companion object {
        /**
         * 304协议 蓝牙透传
         */
        const val BLE = 50

        /**
         * 303协议 APP指令透传
         */
        const val WIRELESS = 53

        /**
         * 适配器
         */
        const val ADAPTER = 2

        /**
         * BMS
         */
        const val BMS = 3

        /**
         * DCDC
         */
        const val DCDC = 23

        /**
         * EMS
         */
        const val EMS = 96

        /**
         * PCS
         */
        const val PCS = 4

        // DIY-Max Dev Type Map
        // <DIY-Max设备类型, 实际设备类型>
        /** AC Meter */
        const val AC_METER = 106

        /** PV Meter */
        const val PV_METER = 107

        /** DAB */
        const val DAB = 7

        /** AC-EV     Device */
        const val EV_CHARGING = 209

        /** Heat Pump */
        const val HEAT_PUMP = 208

        /** 加热棒 PowerHeat */
        const val POWER_HEAT = 211

        /** 电表 Power Glow */
        const val POWER_GLOW = 212


        /** 全屋系统合并 */
        const val SYSTEM_MERGE = 1000

        /**
         * 获取当前设备的Type对应的设备图标
         */
        fun getDeviceDrawableResId(@ProductAddrBean typeAddr: Int): Int {
            // Only the three addresses listed here have icons; for example, DAB (7) or BMS (3)
            // reaches the else branch.
            return when (typeAddr) {
                POWER_GLOW -> {
                    R.drawable.ic_device_power_glow
                }

                POWER_HEAT -> {
                    R.drawable.ic_device_power_heat
                }

                EV_CHARGING -> {
                    R.drawable.ic_device_ev_charging
                }

                else -> {
                    // Android resource IDs are never 0, so a caller should test for 0 before
                    // trying to load a drawable.
                    0
                }
            }
        }

        /**
         * 获取当前设备的Type 对应的设备名称
         */
        fun getDeviceNameStrResId(@ProductAddrBean typeAddr: Int): Int {
            // Handles the same three cases as the icon lookup, but an unmatched address such as
            // SYSTEM_MERGE (1000) gets a readable unknown-device name instead of 0.
            return when (typeAddr) {
                POWER_GLOW -> {
                    R.string.devicename_ft308
                }

                POWER_HEAT -> {
                    R.string.jt303_powerheat
                }

                EV_CHARGING -> {
                    R.string.device_ac305_product_name
                }

                else -> {
                    R.string.devicename_unknow
                }
            }
        }

        /**
         * Returns a note string resource for each address; an unmatched address reuses the
         * unknown-device string from getDeviceNameStrResId, so the name and the note show the same
         * label.
         */
        fun getDeviceNoteStrResId(@ProductAddrBean typeAddr: Int): Int {
            return when (typeAddr) {
                POWER_GLOW -> {
                    R.string.device_ac305_product_name
                }

                POWER_HEAT -> {
                    R.string.jt303_powerheat_add_ph_note
                }

                EV_CHARGING -> {
                    R.string.jt303_ev_charger_add_note
                }

                else -> {
                    R.string.devicename_unknow
                }
            }
        }
    }
}
