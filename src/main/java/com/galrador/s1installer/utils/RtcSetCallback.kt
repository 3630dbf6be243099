/*
 * Logs the result code and packet of an RTC time-set command under Dc303Cmd's tag, and does
 * nothing else.
 */
package com.galrador.s1installer.utils

import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.util.XlogLogger

class RtcSetCallback : BleCommand.BleCommandListener {
    override fun onResult(code: Int, packet: Packet?) {
        XlogLogger.debugTagged(Dc303Cmd.TAG, "setRtc $code ,packge: $packet")
    }
}
