package com.galrador.widget.efdevicecard.bean

/**
 * One point of the time-of-use charge history. The value comes as a string with an optional
 * "extra" marker (such as "fill:empty"), as EFDevicePowerScheduleModel.parseValue reads them.
 */
data class EFDeviceTOUChargeHistoryResponse(
    val time: String? = null,
    val indexName: String? = null,
    val value: String? = null,
    val extra: String? = null
)
