package com.galrador.common.ble.reset

import packet.DeviceProtocol
import function.NullaryFunction

/**
 * Returns a fresh DeviceProtocol on every call; nothing is cached or shared.
 */
object ProtocolFactory : NullaryFunction<DeviceProtocol> {
    override fun invoke(): DeviceProtocol {
        return DeviceProtocol()
    }
}
