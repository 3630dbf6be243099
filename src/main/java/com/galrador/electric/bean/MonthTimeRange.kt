package com.galrador.electric.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A season of a time-of-use tariff: the months startMonth to endMonth and, for them, the week-day
 * groups with their time slots.
 */
data class MonthTimeRange(
    var startMonth: Int,
    var endMonth: Int,
    var timeRange: MutableList<TimeRange>?,
) : Parcelable {
    /** Whether the editor shows this season's week rules; not parcelled, restores as false. */
    var isExpand: Boolean = false


    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(TimeRange.CREATOR),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(startMonth)
        parcel.writeInt(endMonth)
        parcel.writeTypedList(timeRange)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthTimeRange> {
        override fun createFromParcel(parcel: Parcel): MonthTimeRange {
            return MonthTimeRange(parcel)
        }

        override fun newArray(size: Int): Array<MonthTimeRange?> {
            return arrayOfNulls(size)
        }
    }
}
