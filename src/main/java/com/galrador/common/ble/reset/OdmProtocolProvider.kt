/*
 * Supplier that builds a new OdmProtocol on every invoke call.
 */
package com.galrador.common.ble.reset

import protocol.OdmProtocol

internal object OdmProtocolProvider : () -> OdmProtocol {
    override fun invoke(): OdmProtocol = OdmProtocol()
}
