package com.galrador.widget.efbattery

/**
 * What the battery header (BatteryHeaderViewModel) draws: state of charge, charge state, the
 * temperature badge and its thresholds, the low/high/backup limits and the sources on either side.
 * Percent values are 0..100; null means "not known" and is drawn as such.
 */
data class BatteryBean(
    var soc: Float? = null,
    var chargeType: BatteryChargeType = BatteryChargeType.NORMAL,
    var isJumpVisible: Boolean = false,
    var isHeaderVisible: Boolean = false,
    var headerValue: Float? = null,
    var lowThreshold: Float = 0f,
    var highThreshold: Float = 0f,
    var tempType: TempType = TempType.CELSIUS,
    var lowTemp: Float = 0f,
    var lowLimit: Float? = null,
    var highLimit: Float? = null,
    var backupLow: Float? = null,
    var leftExternal: ExternalBean? = null,
    var rightExternal: ExternalBean? = null
)
