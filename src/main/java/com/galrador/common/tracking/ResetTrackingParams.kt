package com.galrador.common.tracking

/**
 * The tracked fields that name the device a settings page works on: its serial under
 * "product_sn" (empty when unknown).
 */
object ResetTrackingParams {

    @JvmStatic
    fun build(sn: String?): MutableMap<String, Any> = hashMapOf("product_sn" to (sn ?: ""))

    @JvmStatic
    fun buildParams(sn: String?): MutableMap<String, Any> = build(sn)

    @JvmStatic
    fun buildSnParams(sn: String?): MutableMap<String, Any> = build(sn)

    @JvmStatic
    fun create(sn: String?): MutableMap<String, Any> = build(sn)

    @JvmStatic
    fun createParams(sn: String?): MutableMap<String, Any> = build(sn)

    @JvmStatic
    fun getCommParams(sn: String?): MutableMap<String, Any> = build(sn)

    @JvmStatic
    fun getMapBySn(sn: String?): MutableMap<String, Any> = build(sn)
}
