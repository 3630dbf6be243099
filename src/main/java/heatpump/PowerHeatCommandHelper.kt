package heatpump

import androidx.annotation.IntRange
import com.galrador.common.proto.JtS1Heatpump
import app.util.XlogLogger

/**
 * Command helpers for power heat products
 */
object PowerHeatCommandHelper {

    /**
     * Log tag shared by both builders, so every command logs under one name.
     */
    private const val TAG = "PowerHeatCommandHelper"

    /**
     * Builds an HPParamGet for a single RTU point
     */
    fun buildParamGet(sn: String, address: Int, value: Int, type: Int, funName: String = ""): JtS1Heatpump.HPParamGet {
        // One RTU point per request: address picks the register, while value and type pass through
        // unchanged.
        val point: JtS1Heatpump.HPRTUPoint = JtS1Heatpump.HPRTUPoint.newBuilder().setAddress(address).setUValue(value).setValueType(type).build()
        // Only this single point is added, so reading several addresses takes one request each.
        val hpParamGet: JtS1Heatpump.HPParamGet = JtS1Heatpump.HPParamGet.newBuilder().setHpSn(sn).addRtuPt(point).build()
        // funName only labels this debug line; it never reaches the built message.
        XlogLogger.debugTagged(TAG, "$funName getHPParamGet: hpParamGet = $hpParamGet")
        return hpParamGet
    }

    /**
     * Builds an HPParamSet for a single RTU point
     */
    fun buildParamSet(sn: String, address: Int, value: Int, type: Int, funName: String = ""): JtS1Heatpump.HPParamSet {
        // Same point layout as buildParamGet, but here value is what the device is asked to store.
        val point: JtS1Heatpump.HPRTUPoint = JtS1Heatpump.HPRTUPoint.newBuilder().setAddress(address).setUValue(value).setValueType(type).build()
        // A single point is sent, so each setter changes exactly one register per request.
        val hpParamSet: JtS1Heatpump.HPParamSet = JtS1Heatpump.HPParamSet.newBuilder().setHpSn(sn).addRtuPt(point).build()
        // The log prints the whole message, including the serial number, at debug level.
        XlogLogger.debugTagged(TAG, "$funName getHPParamSet: hpParamSet = $hpParamSet")
        return hpParamSet
    }

    /**
     * Ari Conditioner Type: reads the air conditioner type
     */
    fun getAriConditionerType(sn: String) = buildParamGet(sn, 6464, 0, 0, "getAriConditionerTypeCmd")

    /**
     * Hot Water: reads the hot water state
     * -- uValue: 0 off, 1 on
     */
    fun getHotWater(sn: String) = buildParamGet(sn, 6480, 0, 0, "getHotWaterCmd")

    /**
     * In Water Temp: inlet water temperature
     */
    fun getInWaterTemp(sn: String) = buildParamSet(sn, 1348, 0, 0, "getInWaterTempCmd")

    /**
     * Out Water Temp: outlet water temperature
     */
    fun getOutWaterTemp(sn: String) = buildParamSet(sn, 3357, 0, 0, "getOutWaterTempCmd")

    /**
     * In Water Temp: inlet water temperature
     */
    fun getInWaterTempAlt(sn: String) = buildParamSet(sn, 1348, 0, 0, "getInWaterTempCmd")

    /**
     * System Power: power on / off
     * -- address: 0 when powering on, 1 when powering off
     */
    fun setSystemPower(sn: String, powerOn: Boolean) = buildParamSet(sn, if (!powerOn) 1 else 0, 1, 1, "getSystemPowerCmd")

    /**
     * Zones: reads the single / dual zone mode
     */
    fun getZones(sn: String) = buildParamGet(sn, 6498, 0, 0, "getZonesCmd")

    // ---------------------------------------------------------------------------------------
    // 设置类
    // ---------------------------------------------------------------------------------------

    /**
     * Ari Conditioner Type: sets the air conditioner type
     * @param type air conditioner type, 0..2
     */
    fun setAriConditionerType(sn: String, @IntRange(from = 0, to = 2) type: Int) = buildParamSet(sn, 6464, type, 0, "setAriConditionerTypeCmd")

    /**
     * Hot Water: switches hot water on / off
     * -- enable: true writes 1, false writes 0
     */
    fun setHotWater(sn: String, enable: Boolean) = buildParamSet(sn, 6480, if (enable) 1 else 0, 0, "setHotWaterCmd")

    /**
     * Hot Water Temp: sets the hot water temperature (0..80)
     */
    fun setHotWaterTemp(sn: String, @IntRange(from = 0, to = 80) value: Int) = buildParamSet(sn, 6403, value, 0, "getSetHotWaterTemp")

    /**
     * Set Probe: true writes 1, false writes 0
     */
    fun setProbe(sn: String, enable: Boolean) = buildParamSet(sn, 7059, if (enable) 1 else 0, 0, "getSetProbeCmd")

    /**
     * Set Zone: single / dual zone mode
     * -- value: true single zone (0), false dual zone (2)
     */
    fun setZones(sn: String, isSingleZone: Boolean) = buildParamSet(sn, 6498, if (isSingleZone) 0 else 2, 0, "getSetZonesCmd")
}
