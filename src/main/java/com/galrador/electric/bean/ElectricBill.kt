package com.galrador.electric.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A device's (or space's) electricity price settings as the cloud keeps them: the plan ranges
 * ([dateRangeList], each with its validity and prices), the currency [symbol], and the keys it is
 * stored under (sn, spaceId, plan [type]). [operationType] tells the cloud what a save does (3:
 * a range was deleted). Cached locally as a Parcelable.
 */
@Parcelize
data class ElectricBill(
    var sn: String? = null,
    var spaceId: String? = null,
    var type: Int = 0,
    var symbol: String? = null,
    var dateRangeList: MutableList<DateRange>? = null,
    var operationType: Int = 0
) : Parcelable
