package com.galrador.electric.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One tier of a tiered tariff: consumption from start to end (an empty end is open-ended) at price.
 * needNotify only marks a tier the list should scroll past; it is not parcelled.
 */
data class ConsumptionRange(
    var startElectricityConsumption: String?,
    var endElectricityConsumption: String?,
    var price: String?,
    var needNotify: Boolean = false,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startElectricityConsumption)
        parcel.writeString(endElectricityConsumption)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumptionRange> {
        override fun createFromParcel(parcel: Parcel): ConsumptionRange {
            return ConsumptionRange(parcel)
        }

        override fun newArray(size: Int): Array<ConsumptionRange?> {
            return arrayOfNulls(size)
        }
    }
}
