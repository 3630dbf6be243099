package com.galrador.efsafety.bean

/**
 * A battery pack's safety details as the device reports them: state of health (%), accumulated
 * charge/discharge capacity (thousandths of an Ah) and energy (Wh), deep-discharge count, time
 * spent hot or cold in use and in charge (seconds), launch date, cycles, power capability,
 * round-trip efficiency and self-discharge rate (%), internal resistance, and the reset and
 * launch-date flags by name. A null field is one the device did not report.
 */
data class EFBatteryDetailInfoBean(
    val bpSn: String? = null,
    val soh: Int? = null,
    val accuChgCap: Int? = null,
    val accuDsgCap: Int? = null,
    val accuChgEnergy: Int? = null,
    val accuDsgEnergy: Int? = null,
    val deepDsgCnt: Int? = null,
    val highTempUseTime: Int? = null,
    val lowTempUseTime: Int? = null,
    val highTempChgTime: Int? = null,
    val lowTempChgTime: Int? = null,
    val bpLaunchDate: Long? = null,
    val bmsCycles: Int? = null,
    val bmsPowerCapability: Int? = null,
    val bmsRoundTripEff: Float? = null,
    val bmsSelfDsgRate: Float? = null,
    val bmsOhmRes: Float? = null,
    val bpResetFlag: String? = null,
    val bpLaunchDateFlag: String? = null
)
