package com.galrador.widget.efdevicecard.bean

/** One summary figure of the time-of-use charge summary: its key, value and extra text. */
data class EFDeviceTOUChargeSummaryResponse(
    val indexName: String? = null,
    val indexValue: Double? = null,
    val extra: String? = null
)
