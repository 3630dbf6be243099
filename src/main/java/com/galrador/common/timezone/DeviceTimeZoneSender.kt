/*
 * Sends the phone's current time zone offset and id to a device addressed by MAC, only for product
 * types where isProduct29 holds.
 */
package com.galrador.common.timezone

import app.command.DeviceCommandSender
import app.device.DeviceSnUtils
import app.util.DateUtils2
import java.util.TimeZone

object DeviceTimeZoneSender {

    fun sendTimezone(productType: Int, model: Int, mac: String) {
        if (DeviceSnUtils.isProduct29(productType)) {
            val timeZoneOffset = DateUtils2.getCurrentTimeZoneOffset()
            val timeZoneID = TimeZone.getDefault().id

            // The offset is scaled by 100 and truncated to an Int, so 5.5 becomes 550.
            DeviceCommandSender.setTimezoneCommand(true, (timeZoneOffset * 100).toInt(), mac)
            DeviceCommandSender.setTimezoneIdCommand(timeZoneID, mac)
        }
    }
}
