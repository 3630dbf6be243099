package com.galrador.matter

/**
 * The stored parameters of one Matter fabric: the group it belongs to, the fabric id, its root
 * CA certificate and the IPK. MatterManager keeps it in MMKV as JSON under
 * "fabric_noc_ca_ipk_<fabricId><userId>".
 */
data class EfParams(
    val groupId: String?,
    val fabricId: String?,
    val rootCa: String?,
    val ipk: String?,
)
