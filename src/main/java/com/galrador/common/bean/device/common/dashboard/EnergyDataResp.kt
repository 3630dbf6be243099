/*
 * Holds an energy reading (an rtc value, a watth type and an array of watth values) with a deep
 * clone and with equality over all three.
 */
package com.galrador.common.bean.device.common.dashboard

data class EnergyDataResp(
        var rtc: Int = 0,
        var watthType: Int = 0,
        var watth: IntArray = intArrayOf()
) : Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): EnergyDataResp {
        // super.clone copies fields shallowly, so the array is copied here to keep the clone from
        // sharing it with the original.
        return (super.clone() as EnergyDataResp).apply {
            watthType = this@EnergyDataResp.watthType
            rtc = this@EnergyDataResp.rtc
            watth = this@EnergyDataResp.watth.copyOf()
        }
    }

    // Compares the array by content instead of by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EnergyDataResp

        if (rtc != other.rtc) return false
        if (watthType != other.watthType) return false
        if (!watth.contentEquals(other.watth)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rtc
        result = 31 * result + watthType
        // Uses the array's content hash, so objects that equals treats as equal also hash alike.
        result = 31 * result + watth.contentHashCode()
        return result
    }
}
