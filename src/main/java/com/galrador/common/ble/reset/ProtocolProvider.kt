/*
 * Supplier that returns a fresh EcoProtocol, imported as Protocol, per call.
 */
package com.galrador.common.ble.reset

import protocol.EcoProtocol as Protocol

internal object ProtocolProvider : () -> Protocol {
    override fun invoke(): Protocol = Protocol()
}
