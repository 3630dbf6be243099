package direct

import protocol.EcoProtocol

/**
 * The protocol of a device reached directly by its MAC address (product 1001, EFBleManager.connectDirect):
 * the plain ECO frames of [EcoProtocol], read back into EcoPackets for the command replies.
 */
class DirectBleProtocol : EcoProtocol()
