package com.galrador.s1installer.bean.dc

import com.galrador.s1installer.proto.dc303.Dc303Sys

/**
 * The DC303's EMS configuration as the DC screens edit it: MPPT voltage range, rated power and
 * withstand voltage, the inverter brand, the PV and inverter wiring (WiringTypedef numbers, -1
 * while unknown), whether PV goes to the inverter directly, and the charge/discharge start
 * powers. isLocalChanged marks settings edited but not yet sent.
 */
class DcEMSSettingBean {
    var mpptMin: Float = 0f
    var mpptMax: Float = 0f
    var mpptWithStand: Float = 0f
    var mpptRatePower: Float = 0f
    var brandCode: String = ""
    @JvmField
    var pvWiringType: Int = -1
    @JvmField
    var invWiringType: Int = -1
    var isPvToInvDirectly: Boolean? = null
    var autoDetectStartChargePowerEn: Boolean? = null
    var manualSetStartChargePower: Float? = null
    var startDischargePower: Float? = null
    var isLocalChanged: Boolean = false

    fun getPvWiringType(): Dc303Sys.WiringTypedef =
        Dc303Sys.WiringTypedef.forNumber(pvWiringType) ?: Dc303Sys.WiringTypedef.WIRING_TYPE_NONE

    fun getInvWiringType(): Dc303Sys.WiringTypedef =
        Dc303Sys.WiringTypedef.forNumber(invWiringType) ?: Dc303Sys.WiringTypedef.WIRING_TYPE_NONE

    override fun toString(): String =
        "DcEMSSettingBean(mpptMin=$mpptMin, mpptMax=$mpptMax, mpptWithStand=$mpptWithStand, " +
            "mpptRatePower=$mpptRatePower, brandCode=$brandCode, pvWiringType=$pvWiringType, " +
            "invWiringType=$invWiringType, isPvToInvDirectly=$isPvToInvDirectly, " +
            "isLocalChanged=$isLocalChanged)"
}
