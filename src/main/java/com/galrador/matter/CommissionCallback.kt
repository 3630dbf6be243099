package com.galrador.matter

/**
 * Hears the stages of commissioning a Matter device (the controller's completion listener): the
 * commissioning info read over PASE, pairing done, the device connected, each status update, or an
 * error. Every method does nothing by default; subclasses take the ones they need.
 */
abstract class CommissionCallback {
    open fun onReadCommissioningInfo(vendorId: Int, productId: Int, wifiEndpointId: Int, threadEndpointId: Int) {}

    /** code 0: paired. */
    open fun onPairingComplete(code: Int) {}

    open fun onConnectDeviceComplete() {}

    open fun onCommissioningStatusUpdate(nodeId: Long, stage: String?, errorCode: Int) {}

    open fun onError(error: Throwable) {}
}
