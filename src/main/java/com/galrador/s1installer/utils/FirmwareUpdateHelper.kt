package com.galrador.s1installer.utils

import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.device.DeviceListItemBean

/**
 * The installer's firmware helpers: the number typed into a settings dialog, and the firmware
 * upgrade page of a system's device.
 */
object FirmwareUpdateHelper {

    /** The whole number in [text] (spaces trimmed); anything else, or nothing, counts as 0. */
    @JvmStatic
    fun parseValue(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun parseInt(text: String?): Int = parseValue(text)

    /** Opens the device's firmware upgrade page; nothing opens without a device. */
    @JvmStatic
    fun openFirmwarePage(deviceListItemBean: DeviceListItemBean?, showSkip: Boolean) {
        if (deviceListItemBean == null) {
            return
        }
        ARouterJumpHelper.toOnlyIotUpgrade(deviceListItemBean, showSkip)
    }
}
