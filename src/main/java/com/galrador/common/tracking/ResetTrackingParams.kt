package com.galrador.common.tracking

/**
 * The common parameters of a device screen's tracking events: the device's serial number.
 */
object ResetTrackingParams {

    @JvmStatic
    fun build(sn: String?): MutableMap<String, Any> {
        return hashMapOf("product_sn" to (sn ?: ""))
    }
}
