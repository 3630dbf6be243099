/*
 * Holds repeat weeks, a time list, a weeks label and a notify flag, and moves the first three
 * through a Parcel. Equality and hashing look only at the sum of repeatWeeks and the time list
 * contents, so weekNames and needNotify never affect them.
 */
package com.galrador.electric.bean

import android.os.Parcel
import android.os.Parcelable

data class TimeRange(
        var repeatWeeks: MutableList<Int>?,
        var timeList: MutableList<Time>?,
        var weekNames: String? = null,
        var needNotify: Boolean = false
) : Parcelable {

    // needNotify is not parcelled and always restores as false
    constructor(parcel: Parcel) : this(
            parcel.createIntArray()?.toMutableList(),
            parcel.createTypedArrayList(Time.CREATOR),
            parcel.readString()
    )

    /**
     * The write order (int array, typed list, string) must match the read order in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(repeatWeeks?.toIntArray())
        parcel.writeTypedList(timeList)
        parcel.writeString(weekNames)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TimeRange) return false
        // Only sums are compared, so weeks [1, 2] match weeks [3].
        if (repeatWeeks?.sum() != other.repeatWeeks?.sum()) return false
        if (timeList?.size != other.timeList?.size) return false
        // Each time needs some equal element in the other list, with no counting, so [a, a]
        // matches [a, b].
        timeList?.forEach { time ->
            other.timeList?.find { it == time } ?: return false
        }
        return true
    }

    /**
     * Built from the same sum and size that equals checks, so equal ranges hash alike.
     */
    override fun hashCode(): Int {
        return 31 * (repeatWeeks?.sum() ?: 0) + (timeList?.size ?: 0)
    }

    companion object CREATOR : Parcelable.Creator<TimeRange> {
        override fun createFromParcel(parcel: Parcel): TimeRange {
            return TimeRange(parcel)
        }

        override fun newArray(size: Int): Array<TimeRange?> {
            return arrayOfNulls(size)
        }
    }
}
