/*
 * Parcelable Matter device entry: node id, name, central control SN, online value, and vendor and
 * product ids, all optional.
 */
package com.galrador.common.bean.core.matter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatterDeviceItem(
    var nodeId: String? = null,
    var deviceName: String? = null,
    var centralControlSn: String? = null,
    var online: Int = 0,
    var vendorId: Int = 0,
    var productId: Int = 0
) : Parcelable
