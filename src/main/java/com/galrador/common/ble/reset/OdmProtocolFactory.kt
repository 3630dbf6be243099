/*
 * Supplies a new OdmProtocol on each invoke, for callers that expect a NullaryFunction.
 */
package com.galrador.common.ble.reset

import protocol.OdmProtocol
import function.NullaryFunction

object OdmProtocolFactory : NullaryFunction<OdmProtocol> {
    override fun invoke(): OdmProtocol {
        return OdmProtocol()
    }
}
