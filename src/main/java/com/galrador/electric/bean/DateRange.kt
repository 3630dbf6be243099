/*
 * Holds one date span of an electricity tariff (charge type, flat price, consumption steps and
 * per-month time ranges) and carries it across a Parcel. Equality first compares the scalar
 * fields, then the steps by their rendered text in order, then the month ranges by count and
 * membership. hashCode mixes the same fields, but takes only the size of the month list. showType
 * takes no part in equality or parceling.
 */
package com.galrador.electric.bean

import android.os.Parcel
import android.os.Parcelable
import com.galrador.electric.view.data.DateBean
import com.google.gson.annotations.Expose

data class DateRange(
    /** 开始时间  */
    var startDate: String,
    /** 结束时间 */
    var endDate: String,
    /**
     * 电价类型
     */
    var electricityChargeType: Int,
    /**
     * 电价
     */
    var price: String?,
    /**
     * 阶梯电量实体类
     */
    var consumptionRangeList: List<ConsumptionRange>?,
    /**
     * 分时类型
     */
    var electricityTimeType: Int,
    /**
     * 阶梯时间段和费率
     */
    var monthTimeRanges: List<MonthTimeRange>?,
    @Expose(serialize = false, deserialize = false)
    var showType: String?=null,
): Parcelable, Cloneable {
    override fun equals(other: Any?): Boolean {
        if (other is DateRange) {
            // showType is left out, so two spans that differ only in it are equal.
            val sameScalars = other.startDate == startDate
                &&other.endDate == endDate
                &&other.electricityChargeType == electricityChargeType
                &&other.price == price
                &&other.electricityTimeType == electricityTimeType
            if(!sameScalars){
                return false
            }
            // Each step becomes text such as "0-100,0.5". A null list prints "null" and an empty
            // one prints "[]", so a null list and an empty list never match.
            val stepTexts = consumptionRangeList?.map {
                "${it.startElectricityConsumption}-${it.endElectricityConsumption},${it.price}"
            }
            val otherStepTexts = other.consumptionRangeList?.map {
                "${it.startElectricityConsumption}-${it.endElectricityConsumption},${it.price}"
            }
            val sameSteps = stepTexts.toString() == otherStepTexts.toString()
            if (!sameSteps){
                return false
            }

            val sameMonthCount = monthTimeRanges?.size == other.monthTimeRanges?.size
            if (!sameMonthCount){
                return false
            }



            // Order is ignored: each entry here only needs an equal entry somewhere in other,
            // found through MonthTimeRange equality.
            monthTimeRanges?.forEach {time ->
                val hasEqualMonth = other.monthTimeRanges?.firstOrNull {
                    it == time
                } != null
                if (!hasEqualMonth){
                    return false
                }
            }
            return true

        }
        return false
    }

    override fun hashCode(): Int {
        var result = startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + electricityChargeType
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (consumptionRangeList?.hashCode() ?: 0)
        result = 31 * result + electricityTimeType
        // Only the size is mixed in, so spans whose month ranges differ in content or order can
        // still hash alike, matching equals ignoring their order.
        result = 31 * result + (monthTimeRanges?.size ?: -1)
        return result
    }

    override fun toString(): String {
        return "DateRange(startDate=$startDate, endDate=$endDate, electricityChargeType=$electricityChargeType, price=$price, consumptionRangeList=$consumptionRangeList, electricityTimeType=$electricityTimeType, monthTimeRanges=$monthTimeRanges, showType=$showType)"
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Keeps only the time type and the two dates; prices and ranges are dropped.
     */
    fun convertToDateBean():DateBean{
        return DateBean(electricityTimeType,startDate,endDate)
    }


    /**
     * Reads in exactly the order writeToParcel writes. A null price comes back as "", and
     * showType, which is never written, comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(ConsumptionRange.CREATOR),
        parcel.readInt(),
        parcel.createTypedArrayList(MonthTimeRange.CREATOR),
        ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeInt(electricityChargeType)
        parcel.writeString(price)
        parcel.writeTypedList(consumptionRangeList)
        parcel.writeInt(electricityTimeType)
        parcel.writeTypedList(monthTimeRanges)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the CREATOR name to rebuild a DateRange from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DateRange> {
        override fun createFromParcel(parcel: Parcel): DateRange {
            return DateRange(parcel)
        }

        override fun newArray(size: Int): Array<DateRange?> {
            return arrayOfNulls(size)
        }
    }
}
