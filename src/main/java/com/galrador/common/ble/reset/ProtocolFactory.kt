/*
 * Supplies a new EcoProtocol, imported here as DeviceProtocol, on each invoke through the
 * NullaryFunction interface.
 */
package com.galrador.common.ble.reset

import protocol.EcoProtocol as DeviceProtocol
import function.NullaryFunction

object ProtocolFactory : NullaryFunction<DeviceProtocol> {
    override fun invoke(): DeviceProtocol {
        return DeviceProtocol()
    }
}
