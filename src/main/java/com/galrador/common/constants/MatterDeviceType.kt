/*
 * Matter device type IDs written as 16-bit hex values, with UNKNOWN as 0x0000 for any unmatched
 * type.
 */
package com.galrador.common.constants

object MatterDeviceType {
    const val UNKNOWN = 0x0000
    const val LIGHT = 0x0100
    const val DIMMER_LIGHT = 0x0101
    const val COLOR_TEMPERATURE_LIGHT = 0x010C
    const val EXTENDED_COLOR_LIGHT = 0x010D
    const val SMART_PLUG = 0x010A
    const val THERMOSTAT = 0x0301
    const val monitor = 0xFC01
}
