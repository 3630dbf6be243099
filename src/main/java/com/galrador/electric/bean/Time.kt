/*
 * Makes a priced time slot Parcelable: writeToParcel writes the three nullable strings in a fixed
 * order.
 */
package com.galrador.electric.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One time slot of a day ("HH:mm" to "HH:mm", "24:00" ends the day) and its price.
 */
data class Time(
    var startTime: String?,
    var endTime: String?,
    var price: String?,
) : Parcelable {

    /**
     * Reads startTime, endTime and price in the same order writeToParcel writes them; reordering
     * either side alone swaps values across fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(price)
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            return Time(parcel)
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }
}
