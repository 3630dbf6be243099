package com.galrador.common.bean.device.wn

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One device of a bound group ([GroupBoundBean.deviceInfoList]), passed in a Bundle with it.
 */
@Parcelize
data class DeviceInfo(
    var sn: String?
) : Parcelable
